package jp.priviro.teller.databinding;

import android.a.d;
import android.a.g;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

/**
 * Binds activity_history. Its only child binding is the included app_bar_main, and it has no
 * variables of its own.
 */
public final class ActivityHistoryBinding extends g {
    private static final g.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarMainBinding appBarMain;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = new g.b_2(
                2);
        // app_bar_main goes in bindings[1] and the CoordinatorLayout in bindings[0]. Both must fit
        // the array size 2 passed in the constructor.
        sIncludes.a(0, new String[]{"app_bar_main"},
                new int[]{1},
                new int[]{R.layout.app_bar_main});
        sViewsWithIds = null;
    }

    private ActivityHistoryBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 2,
                sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[1];
        b(this.appBarMain);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        a(root);
        synchronized (this) {
            // Any nonzero value makes c() report pending work until b() clears it.
            this.dirtyFlags = 2;
        }
        this.appBarMain.markDirty();
        e();
    }

    /**
     * Pending work is reported if this binding or its included app bar is dirty. The lock covers
     * only this binding's own flags.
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
        return false;
    }

    @Override
    protected final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        a(this.appBarMain);
    }

    /**
     * A missing or different tag throws a RuntimeException instead of binding the wrong layout.
     */
    public static ActivityHistoryBinding bind(View view, d bindingComponent) {
        if ("layout/activity_history_0".equals(view.getTag())) {
            return new ActivityHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
