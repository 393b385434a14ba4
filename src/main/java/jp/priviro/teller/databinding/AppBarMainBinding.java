/*
 * Binds the app_bar_main layout: an AppBarLayout root and a Toolbar found by id. The constructor
 * maps two slots and marks the binding dirty. With no variables, executeBindings() only resets the
 * flag, and hasPendingBindings() just tests it. Parent activity bindings include this layout and
 * drive its passes through markDirty() and executeBindingsOn().
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

public final class AppBarMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout appBar;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar, having no binding tag, is resolved by id into slot 1.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    private AppBarMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[0];
        // The root's binding tag is only needed for lookup and is cleared afterwards.
        this.appBar.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        markDirty();
    }

    /**
     * Overwrites the flags with 1 and requests a rebind; parents call this from their constructors
     * after mapping.
     */
    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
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

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No views depend on data, so clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    public static AppBarMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag names another layout, or is null, throws.
        if ("layout/app_bar_main_0".equals(view.getTag())) {
            return new AppBarMainBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
