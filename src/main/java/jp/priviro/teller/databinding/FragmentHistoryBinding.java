/*
 * Holds the views of fragment_history: a FrameLayout root, a RecyclerView and an empty-message
 * TextView. bind() verifies the root tag and calls the private constructor. The constructor maps
 * three slots by tag and id, sets the flag to 1 and schedules a rebind whose pass resets it to 0.
 * Callers use the exposed views directly.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.priviro.teller.R;

/**
 * Binds fragment_history. It has no variables, so executeBindings() only clears flags.
 */
public final class FragmentHistoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView emptyMessage;
    private final FrameLayout recyclerContainer;
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both children are found by their ids; slot 0 is left for the tagged root.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyMessage, 2);
    }

    private FragmentHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.emptyMessage = (TextView) bindings[2];
        this.recyclerContainer = (FrameLayout) bindings[0];
        // The root's binding tag is removed once it has been located.
        this.recyclerContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        synchronized (this) {
            // A nonzero flag keeps hasPendingBindings() true until the requested pass clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is the only state checked, so this is false after the first pass and stays
            // false.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static FragmentHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or one that names another layout makes bind() throw.
        if ("layout/fragment_history_0".equals(view.getTag())) {
            return new FragmentHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
