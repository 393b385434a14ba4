/*
 * Binds the activity_main layout. A DrawerLayout root holds a CoordinatorLayout, which includes
 * app_bar_with_tab and contains a ViewPager found by id; the drawer also includes navigation_view.
 * The constructor maps the five slots, registers both child bindings, marks all three dirty and
 * requests a rebind. executeBindings() holds no variables, so it clears its flags and runs each
 * child's bindings in turn. hasPendingBindings() ORs the parent's flags with both children's
 * state.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

public final class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarWithTabBinding appBarWithTab;
    public final NavigationViewBinding navigationView;
    public final ViewPager viewPager;
    public final DrawerLayout drawerLayout;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1;

    static {
        // Five slots: 0 is the drawer root and 1 the coordinator. navigation_view, included under
        // slot 0, fills slot 3. app_bar_with_tab, included under slot 1, fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                5);
        sIncludes.setIncludes(0, new String[]{"navigation_view"},
                new int[]{3},
                new int[]{R.layout.navigation_view});
        sIncludes.setIncludes(1, new String[]{"app_bar_with_tab"},
                new int[]{2},
                new int[]{R.layout.app_bar_with_tab});
        sViewsWithIds = new SparseIntArray();
        // The ViewPager carries no binding tag, so it is located by its id and stored in slot 4.
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.appBarWithTab = (AppBarWithTabBinding) bindings[2];
        setContainedBinding(this.appBarWithTab);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The drawer and coordinator were matched by their binding tags, which are cleared once
        // they are found.
        this.drawerLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.navigationView = (NavigationViewBinding) bindings[3];
        setContainedBinding(this.navigationView);
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings() true until executeBindings() resets it to
            // 0.
            this.dirtyFlags = 4;
        }
        // Both included bindings are marked dirty, so their own hasPendingBindings() reports
        // pending work as well.
        this.appBarWithTab.markDirty();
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
        // The checks short-circuit, so navigationView is asked only when the parent and the app
        // bar are both clean.
        if (this.appBarWithTab.hasPendingBindings()) {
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
        // The app bar is rebound before the navigation view; each child runs its own
        // executeBindings(), which resets its own flags.
        executeBindingsOn(this.appBarWithTab);
        executeBindingsOn(this.navigationView);
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
