/*
 * Exposes a SwipeRefreshLayout and a RecyclerView inside a FrameLayout root for the story list
 * screen, with no variables to bind. Both child views are found by id, and only the root's tag is
 * cleared. Construction sets one dirty bit and requests a rebind. executeBindings() only zeroes
 * that bit and writes nothing to the views.
 */
package jp.priviro.teller.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import jp.priviro.teller.R;

public final class StoryListFragmentBinding extends android.databinding.ViewDataBinding {
    private long mDirtyFlags;
    public final RecyclerView recyclerView;
    private final FrameLayout rootLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;

    private StoryListFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // There are three slots: root 0, swipeRefreshLayout 1 and recyclerView 2, with the indices
        // fixed by sViewsWithIds below.
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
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
     * Returns true until the first executeBindings() pass has cleared the constructor's flag.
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

    public static StoryListFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; otherwise, a null tag included, a RuntimeException
        // is thrown.
        if ("layout/fragment_story_list_0".equals(view.getTag())) {
            return new StoryListFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
}
