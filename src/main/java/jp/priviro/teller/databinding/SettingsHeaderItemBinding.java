/*
 * Binds a header title string into the single text view of a settings list header. The constructor
 * maps two tagged views and sets bit 2, so the header text is written once even before setTitle()
 * is called. setTitle() sets bit 1 and requests a rebind. executeBindings() takes and clears the
 * flags under lock before copying the current title into the view.
 */
package jp.priviro.teller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SettingsHeaderItemBinding extends android.databinding.ViewDataBinding {
    public final TextView headerText;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    private String title;

    public static SettingsHeaderItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/list_header_settings_0".equals(view.getTag())) {
            return new SettingsHeaderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private SettingsHeaderItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared in the same locked step that reads them, so a setTitle()
            // during the pass schedules its own pass instead of being dropped.
            this.mDirtyFlags = 0;
        }
        String currentTitle = this.title;
        // Mask 3 covers bit 1 (title set) and bit 2 (first pass). A null title is passed through
        // unchanged to the text adapter.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, currentTitle);
        }
    }

    public void setTitle(String title) {
        // The field is written outside the lock, and only the dirty bit is guarded.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public String getTitle() {
        return this.title;
    }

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
    /**
     * No view is found by id; both slots come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
}
