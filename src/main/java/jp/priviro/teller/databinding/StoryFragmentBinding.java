/*
 * Exposes the touch-detecting web view of the story screen inside a FrameLayout root, with nothing
 * to bind. The constructor maps two views, clears only the root's tag, sets one dirty bit and
 * requests a rebind. executeBindings() just zeroes the flag.
 */
package jp.priviro.teller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import jp.priviro.teller.R;
import jp.priviro.teller.ui.common.TouchDetectionWebview;

public final class StoryFragmentBinding extends android.databinding.ViewDataBinding {
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    public final TouchDetectionWebview webView;

    public static StoryFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout with a RuntimeException that names the tag
        // found.
        if ("layout/fragment_story_0".equals(view.getTag())) {
            return new StoryFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private StoryFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is found through the R.id.webView entry in sViewsWithIds, so its tag is left in
        // place.
        this.webView = (TouchDetectionWebview) bindings[1];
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
     * Reports true while any bit is set, which is from the constructor until executeBindings()
     * runs.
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
        sViewsWithIds.put(R.id.webView, 1);
    }
}
