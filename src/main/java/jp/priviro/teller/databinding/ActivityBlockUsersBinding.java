/*
 * Binds the activity_block_users layout, which holds a root CoordinatorLayout and an included
 * app_bar_main layout exposed as appBarMain. bind() checks the root's layout tag before it calls
 * the private constructor. The constructor maps the view tree into slots, marks both this binding
 * and the child dirty, and requests a rebind. This binding has no variables, so executeBindings()
 * only clears its own flags and passes the pass on to appBarMain. hasPendingBindings() reports
 * work while either binding is dirty.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

public final class ActivityBlockUsersBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarMainBinding appBarMain;
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1;

    static {
        // There are two slots in all: slot 0 is the root, and include index 0 puts the
        // app_bar_main layout into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                2);
        sIncludes.setIncludes(0, new String[]{"app_bar_main"},
                new int[]{1},
                new int[]{R.layout.app_bar_main});
        sViewsWithIds = null;
    }

    private ActivityBlockUsersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the tree and fills an array of size 2 indexed by slot, so bindings[1]
        // holds the child binding, not a plain View.
        final Object[] bindings = mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) bindings[1];
        setContainedBinding(this.appBarMain);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The layout tag is only needed for the check in bind(), so it is cleared once the root
        // has been found.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until
            // executeBindings() clears it.
            this.dirtyFlags = 2;
        }
        // The child is marked too, so its own hasPendingBindings() also reports pending work.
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
        // The child is asked second, so a dirty parent returns true without querying it.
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

    public static ActivityBlockUsersBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag is rejected with the exception
        // rather than a NullPointerException.
        if ("layout/activity_block_users_0".equals(view.getTag())) {
            return new ActivityBlockUsersBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
