/*
 * Exposes the list view of the settings screen, which sits in a ConstraintLayout root, with no
 * bound variables. The constructor maps two views, sets one dirty bit and requests a rebind.
 * executeBindings() does nothing beyond clearing that bit.
 */
package jp.priviro.teller.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import jp.priviro.teller.R;

public final class SettingsFragmentBinding extends android.databinding.ViewDataBinding {
    public final ListView listView;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    public static SettingsFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; otherwise, including when the tag is
        // missing, it throws a RuntimeException.
        if ("layout/fragment_settings_0".equals(view.getTag())) {
            return new SettingsFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private SettingsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        // Slot 1 is resolved from R.id.listView, so the list view keeps its tag while the root's
        // tag is cleared.
        this.listView = (ListView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
     * True from construction until the first executeBindings() pass zeroes the flag.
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
        sViewsWithIds.put(R.id.listView, 1);
    }
}
