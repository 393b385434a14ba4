/*
 * Wraps a loading row that holds a progress bar inside a FrameLayout, with no variables to bind.
 * The constructor maps two views, takes the progress bar by its id, and clears the root's tag. It
 * then sets one dirty bit and requests a rebind. executeBindings() only clears that bit, so the
 * binding reports pending work until that single pass has run.
 */
package jp.priviro.teller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import jp.priviro.teller.R;

public final class LoadingViewBinding extends android.databinding.ViewDataBinding {
    private long mDirtyFlags;
    public final ProgressBar progressBar;
    private final FrameLayout rootLayout;

    public static LoadingViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/list_loading_view_0".equals(view.getTag())) {
            return new LoadingViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private LoadingViewBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Slot 0 is the root and slot 1 the progress bar, the index given to R.id.progressBar
        // below; the progress bar keeps its tag because it is found by id.
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * True until executeBindings() has run once after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
    }
}
