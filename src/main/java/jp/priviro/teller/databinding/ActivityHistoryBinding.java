/*
 * Binds the activity_history layout: a root CoordinatorLayout plus an included app_bar_main layout
 * exposed as appBarMain. bind() accepts the root only when its tag names this layout. The
 * constructor then maps the tree, marks itself and the child dirty, and schedules a rebind. The
 * binding holds no data of its own, so executeBindings() resets its flags and runs the child's
 * pending bindings. hasPendingBindings() stays true until both are clean.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

public final class ActivityHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarMainBinding appBarMain;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(
                2);
        // The array sizes follow the slot count of 2: index 0 is the root, and its included
        // app_bar_main occupies slot 1.
        sIncludes.setIncludes(0, new String[]{"app_bar_main"},
                new int[]{1},
                new int[]{R.layout.app_bar_main});
        sViewsWithIds = null;
    }

    private ActivityHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The returned array is indexed by slot, so slot 1 must be cast to AppBarMainBinding and
        // slot 0 to the root CoordinatorLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[1];
        setContainedBinding(this.appBarMain);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root's layout tag has served its purpose in bind() and is removed here.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until
            // executeBindings() clears it.
            this.dirtyFlags = 2;
        }
        // The child's constructor has already marked it dirty; calling markDirty() again keeps it
        // dirty, and so does any rebind it ran before this point.
        this.appBarMain.markDirty();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.appBarMain);
    }

    public static ActivityHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or with a null tag, reaches the throw; equals on
        // the literal avoids a NullPointerException.
        if ("layout/activity_history_0".equals(view.getTag())) {
            return new ActivityHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
