/*
 * Binds the app_bar_for_story layout: an AppBarLayout root with a toolbar and a title TextView,
 * both found by id. The constructor maps three slots and calls markDirty(), which sets the flag
 * and requests a rebind. The layout has no variables, so executeBindings() only zeroes the flag. A
 * parent that includes this layout calls markDirty() and then runs this binding's pass through its
 * own executeBindings().
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import jp.priviro.teller.R;

public final class AppBarForStoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout appBar;
    public final TextView title;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        // The layout has no includes, so both children come from the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    private AppBarForStoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the tagged root; slots 1 and 2 are the toolbar and title.
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.title = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // The constructor relies on markDirty(), so hasPendingBindings() is true right after
        // construction.
        markDirty();
    }

    /**
     * Assigns rather than ORs. Any earlier flags are replaced by 1, which is still nonzero, so
     * hasPendingBindings()
     * keeps reporting pending work.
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
            // Zeroing the flag is all a pass does here; no view is touched.
            this.dirtyFlags = 0;
        }
    }

    public static AppBarForStoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is compared against the view's tag, so a null tag ends in the exception
        // rather than a NullPointerException.
        if ("layout/app_bar_for_story_0".equals(view.getTag())) {
            return new AppBarForStoryBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
