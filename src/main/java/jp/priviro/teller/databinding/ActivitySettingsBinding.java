package jp.priviro.teller.databinding;

import android.a.d;
import android.a.g;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

/**
 * Binds activity_settings with included navigation_view and app_bar_main. No view is looked up by
 * id alone.
 */
public final class ActivitySettingsBinding extends g {
    private static final g.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarMainBinding appBarMain;
    public final NavigationViewBinding navigationView;
    public final DrawerLayout drawerLayout;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = new g.b_2(
                4);
        // navigation_view ends up in bindings[3] and app_bar_main in bindings[2]. The drawer and
        // coordinator take slots 0 and 1, four slots in all, matching the 4 below.
        sIncludes.a(0, new String[]{"navigation_view"},
                new int[]{3}, new int[]{R.layout.navigation_view});
        sIncludes.a(1, new String[]{"app_bar_main"},
                new int[]{2}, new int[]{R.layout.app_bar_main});
        sViewsWithIds = null;
    }

    private ActivitySettingsBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = a(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[2];
        b(this.appBarMain);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.navigationView = (NavigationViewBinding) bindings[3];
        b(this.navigationView);
        a(root);
        synchronized (this) {
            // Any nonzero value makes c() report pending work until b() clears it.
            this.dirtyFlags = 4;
        }
        // Both includes are marked dirty, so either one alone also makes c() return true.
        this.appBarMain.markDirty();
        this.navigationView.markDirty();
        e();
    }

    /**
     * Returns true if this binding or either included binding has pending work.
     */
    @Override
    public final boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBarMain.c()) {
            return true;
        }
        if (this.navigationView.c()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        a(this.appBarMain);
        a(this.navigationView);
    }

    /**
     * A missing or different tag throws a RuntimeException.
     */
    public static ActivitySettingsBinding bind(View view, d bindingComponent) {
        if ("layout/activity_settings_0".equals(view.getTag())) {
            return new ActivitySettingsBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
