/*
 * Binds the fragment_calling_screen layout to a HangUpListener presenter and a status message.
 * setPresenter() sets bit 1 and setStatusMessage() sets bit 2, and each requests a rebind. The
 * constructor seeds bit 4 so that the first pass covers both. executeBindings() takes and clears
 * the flags. Under mask 5 it attaches a cached ClickListener that points at the presenter to the
 * accept button, or detaches it when the presenter is null. Under mask 6 it writes the message
 * text.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.priviro.teller.R;
import jp.priviro.teller.ui.story.CallingDialogFragment.HangUpListener;

public final class FragmentCallingScreenBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton acceptButton;
    public final TextView callerNameText;
    public final TextView statusText;
    private final ConstraintLayout root;
    private long dirtyFlags = -1;
    private HangUpListener presenter;
    private String statusMessage;
    /**
     * Created lazily on the first pass that has a presenter, then reused; only its presenter field
     * is updated.
     */
    private FragmentCallingScreenBinding.ClickListener clickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The status TextView is found by id into slot 3; acceptButton (slot 2) and callerNameText
        // (slot 1) come from binding tags.
        sViewsWithIds.put(R.id.statusText, 3);
    }

    private FragmentCallingScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.acceptButton = (ImageButton) bindings[2];
        this.acceptButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.callerNameText = (TextView) bindings[1];
        this.callerNameText.setTag(null);
        this.statusText = (TextView) bindings[3];
        setRootTag(root);
        synchronized (this) {
            // 4 is neither setter bit. The masks 5 (4|1) and 6 (4|2) in executeBindings() both
            // include it, so
            // the first pass binds everything.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: calling this with flags at 0 sets them to 1. In the next pass 1 & 5 = 1 rebinds the
     * listener, and 1 & 6 = 0 leaves the text untouched.
     */
    public final void setPresenter(HangUpListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public final HangUpListener getPresenter() {
        return this.presenter;
    }

    /**
     * Example: setting a message sets bit 2. Then 2 & 6 = 2 rewrites the text, while 2 & 5 = 0
     * leaves the button listener alone.
     */
    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        FragmentCallingScreenBinding.ClickListener androidViewViewOnClickListener = null;
        synchronized (this) {
            // Swapping the flags out under the lock means a setter call that arrives during the
            // pass marks work for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HangUpListener presenter = this.presenter;
        String statusMessage = this.statusMessage;
        // the click listener is reused and only points at the current presenter
        if ((dirtyFlags & 5) != 0 && presenter != null) {
            androidViewViewOnClickListener =
                    (this.clickListener == null) ?
                            (this.clickListener =
                                    new FragmentCallingScreenBinding.ClickListener()) :
                            this.clickListener;
            // Reusing one listener and updating its presenter avoids allocating a new one per
            // pass.
            androidViewViewOnClickListener.presenter = presenter;
        }
        boolean androidViewViewOnClickListenerJavaLangObjectNull = presenter == null;
        // When the presenter is null, the listener is replaced with null, so the accept button
        // loses any earlier click handler.
        if ((dirtyFlags & 5) != 0) {
            if (!androidViewViewOnClickListenerJavaLangObjectNull) {
                androidViewViewOnClickListener = this.clickListener;
            } else {
                androidViewViewOnClickListener = null;
            }
            this.acceptButton.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // The status message is written to callerNameText, not statusText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.callerNameText, statusMessage);
        }
    }

    public static FragmentCallingScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_calling_screen_0".equals(view.getTag())) {
            return new FragmentCallingScreenBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }

    /**
     * executeBindings() attaches this only while its presenter is non-null, so onClick has a
     * presenter to call.
     */
    public static final class ClickListener implements View.OnClickListener {
        /**
         * Written only by executeBindings() before the listener is attached.
         */
        HangUpListener presenter;

        @Override
        public final void onClick(View view) {
            this.presenter.onHangUp(view);
        }
    }
}
