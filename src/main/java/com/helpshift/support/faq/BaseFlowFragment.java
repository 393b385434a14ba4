/*
 * A base fragment for screens inside a support flow. It asks to retain its instance when attached.
 * If setRetainInstance throws, a static flag switches every instance to caching its child fragment
 * manager, and that manager is written back into the private field of Fragment by reflection on
 * the next attach. Subclasses that opt in through shouldRegisterWithParent add their flowTag to
 * the enclosing SupportFragment between onStart and onStop. onPause records whether the host
 * activity is changing configuration. It also gives helpers for the title, the clipboard and the
 * exit animation.
 */
package com.helpshift.support.faq;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.helpshift.R;
import com.helpshift.model.ModelFactory;
import com.helpshift.support.util.NavigationHelper;
import com.helpshift.util.ContextHelper;
import com.helpshift.util.Logger;
import com.helpshift.util.Platform;
import com.helpshift.views.Toaster;

import java.lang.reflect.Field;

public abstract class BaseFlowFragment extends Fragment {
    private static final String TAG = SupportFragment.class.getSimpleName();
    /**
     * Static, so once one instance fails to retain, every later instance in the process uses the
     * caching path.
     */
    private static boolean retainInstanceUnsupported;
    private FragmentManager cachedChildFragmentManager;
    protected boolean isConfigChanging;
    /**
     * The key this fragment adds to and removes from the SupportFragment's flowTags; by default it
     * is the concrete subclass name.
     */
    protected String flowTag = this.getClass().getName();

    /**
     * Returns the child fragment manager, caching it when retaining
     * the instance is unsupported.
     */
    public final FragmentManager getChildManager() {
        // On the caching path the first call stores the manager and later calls return that same
        // object. onAttach can then restore it into a re-attached fragment.
        if (retainInstanceUnsupported) {
            if (cachedChildFragmentManager == null) {
                cachedChildFragmentManager = getChildFragmentManager();
            }
            return cachedChildFragmentManager;
        }

        return getChildFragmentManager();
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        // While detached, super.getContext() returns null, so this falls back to the application
        // context held by Platform.
        return context == null ? Platform.getApplicationContext() : context;
    }

    boolean isScreenLarge;

    @Override
    public void onAttach(Context context) {
        // The context is wrapped before the fragment is attached to it.
        super.onAttach(ContextHelper.wrap(context));
        try {
            setRetainInstance(true);
        } catch (Exception e) {
            // Failure here does not stop attachment; it only turns on the caching and reflection
            // path below.
            retainInstanceUnsupported = true;
        }

        // Sets the process-wide application context only if none is set yet, so an earlier value
        // is never replaced.
        if (Platform.getApplicationContext() == null) {
            Platform.setApplicationContext(context.getApplicationContext());
        }

        // true when the large-screen layout resources are in use
        isScreenLarge = getResources().getBoolean(R.bool.is_screen_large);

        // Put the cached child fragment manager back when the instance could not be retained.
        if (retainInstanceUnsupported) {
            // Runs only on re-attach, since the cache is filled by getChildManager after the first
            // attach.
            if (cachedChildFragmentManager != null) {
                try {
                    // The private field name of the support Fragment class; if it is absent, the
                    // error is logged and the fragment keeps a fresh child manager.
                    Field mChildFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                    mChildFragmentManager.setAccessible(true);
                    mChildFragmentManager.set(this, cachedChildFragmentManager);
                } catch (NoSuchFieldException e) {
                    Logger.error(TAG, "NoSuchFieldException", e, null);
                } catch (IllegalAccessException e) {
                    Logger.error(TAG, "IllegalAccessException", e, null);
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering also refreshes the parent's action bar, so it can reflect the new set of
        // flow tags.
        if (shouldRegisterWithParent()) {
            SupportFragment supportFragment = NavigationHelper.findSupportFragment(this);
            if (supportFragment != null) {
                supportFragment.flowTags.add(flowTag);
                supportFragment.updateActionBar();
            }
        }
    }

    @Override
    public void onPause() {
        // Read before super.onPause. It walks to the root fragment's activity, so nested fragments
        // see the real host's state.
        isConfigChanging = getHostActivity(this).isChangingConfigurations();
        super.onPause();
    }

    /**
     * Climbs getParentFragment until the top-level fragment and returns its activity; it returns
     * null for a null fragment.
     */
    public static Activity getHostActivity(Fragment fragment) {
        if (fragment == null) {
            return null;
        }

        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }

        return fragment.getActivity();
    }

    public final void setActionBarTitle(String title) {
        SupportFragment supportFragment = NavigationHelper.findSupportFragment(this);
        if(supportFragment != null) {
            // A toolbar owned by the SupportFragment takes priority. Otherwise the title goes to
            // the host activity's support action bar, which needs that activity to be an
            // AppCompatActivity.
            if (supportFragment.toolbar != null) {
                supportFragment.toolbar.setTitle(title);
            } else {
                AppCompatActivity activity = (AppCompatActivity) SupportFragment.getHostActivity(supportFragment);
                ActionBar actionBar = activity.getSupportActionBar();
                if(actionBar != null) {
                    actionBar.setTitle(title);
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Mirrors onStart so the tag is present only while this fragment is started.
        if (shouldRegisterWithParent()) {
            SupportFragment supportFragment = NavigationHelper.findSupportFragment(this);
            if (supportFragment != null) {
                supportFragment.flowTags.remove(flowTag);
            }
        }
        super.onStop();
    }

    protected final void copyToClipboard(final String text) {
        ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copy Text" is only the clip's label; the copied content is text. A short toast then
        // confirms the copy.
        ClipData clip = ClipData.newPlainText( "Copy Text", text );
        clipboard.setPrimaryClip( clip );

        Toaster.make( getContext(), getString(R.string.hs__copied_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = null;
        // It acts only when animations are enabled in the SDK config and the fragment exits
        // without being removed itself. The view then stays fully opaque (alpha 1 to 1) for
        // hs_animation_duration instead of vanishing at once. Entering or removal uses the default
        // animation.
        if (!ModelFactory.instance.sdkInfo.config.disableAnimations && !enter && !isRemoving()) {
            anim = new AlphaAnimation(1f, 1f);
            anim.setDuration(getResources().getInteger(R.integer.hs_animation_duration));
        } else {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anim;
    }

    /**
     * Whether this fragment adds its flow tag to the parent support fragment while started.
     *
     * @return
     * true: Fragment registers its flow tag with the parent
     * false: Fragment does not register its flow tag
     */
    public abstract boolean shouldRegisterWithParent();

}
