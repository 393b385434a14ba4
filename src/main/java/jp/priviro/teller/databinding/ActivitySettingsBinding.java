/*
 * Binds the activity_settings layout: a DrawerLayout root with a CoordinatorLayout that includes
 * app_bar_main, plus an included navigation_view. bind() checks the root tag, then the constructor
 * maps four slots, registers both includes as contained bindings, marks everything dirty and
 * requests a rebind. No variables are bound here, so executeBindings() only clears the flags and
 * runs the app bar's bindings and then the navigation view's. hasPendingBindings() checks the
 * parent first and then each include.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

public final class ActivitySettingsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarMainBinding appBarMain;
    public final NavigationViewBinding navigationView;
    public final DrawerLayout drawerLayout;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1;

    static {
        // Four slots: 0 is the drawer and 1 the coordinator. navigation_view, included under slot
        // 0, goes to slot 3. app_bar_main, included under slot 1, goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                4);
        sIncludes.setIncludes(0, new String[]{"navigation_view"},
                new int[]{3}, new int[]{R.layout.navigation_view});
        sIncludes.setIncludes(1, new String[]{"app_bar_main"},
                new int[]{2}, new int[]{R.layout.app_bar_main});
        sViewsWithIds = null;
    }

    private ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // No views are looked up by id (sViewsWithIds is null), so every slot is reached through a
        // binding tag or an include.
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[2];
        setContainedBinding(this.appBarMain);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Both layout roots were found by their binding tags; the tags are cleared once they have
        // been read.
        this.drawerLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.navigationView = (NavigationViewBinding) bindings[3];
        setContainedBinding(this.navigationView);
        setRootTag(root);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until
            // executeBindings() clears it.
            this.dirtyFlags = 4;
        }
        // Both includes are marked dirty, so either one alone also makes hasPendingBindings()
        // return true.
        this.appBarMain.markDirty();
        this.navigationView.markDirty();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include alone is enough to make the parent report pending work, even after the
        // parent's flags are 0.
        if (this.appBarMain.hasPendingBindings()) {
            return true;
        }
        if (this.navigationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Resetting the parent's flags first and then passing the pass to each include leaves all
        // three bindings clean afterwards.
        executeBindingsOn(this.appBarMain);
        executeBindingsOn(this.navigationView);
    }

    public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including null, throws.
        if ("layout/activity_settings_0".equals(view.getTag())) {
            return new ActivitySettingsBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
