/*
 * Binds the activity_story layout: a RelativeLayout root holding an included app_bar_for_story and
 * a FrameLayout container found by id. bind() accepts only a correctly tagged root. The
 * constructor maps three slots, registers the app bar as a contained binding, marks both bindings
 * dirty and requests a rebind. With nothing of its own to bind, executeBindings() clears the flags
 * and runs the app bar's bindings. hasPendingBindings() covers both.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.priviro.teller.R;

public final class ActivityStoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarForStoryBinding appBarForStory;
    public final FrameLayout container;
    private final RelativeLayout root;
    private long dirtyFlags = -1;

    static {
        // Three slots: the root in slot 0, and the app_bar_for_story include in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                3);
        sIncludes.setIncludes(0, new String[]{"app_bar_for_story"},
                new int[]{1},
                new int[]{R.layout.app_bar_for_story});
        // The container has no binding tag and is resolved by its id into slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }

    private ActivityStoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.appBarForStory = (AppBarForStoryBinding) bindings[1];
        setContainedBinding(this.appBarForStory);
        this.container = (FrameLayout) bindings[2];
        // The private field root (slot 0) and the constructor parameter root are the same view.
        // Its binding tag is cleared here, and setRootTag then receives the parameter.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() report pending work until
            // executeBindings() clears it.
            this.dirtyFlags = 2;
        }
        this.appBarForStory.markDirty();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when the app bar still has work, even if this binding's own flags are 0.
        if (this.appBarForStory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.appBarForStory);
    }

    public static ActivityStoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this exact layout; a mismatch or a null tag throws.
        if ("layout/activity_story_0".equals(view.getTag())) {
            return new ActivityStoryBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
