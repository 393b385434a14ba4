/*
 * Binds a title string into the text view of one settings row. Bit 2, set in the constructor,
 * makes the first executeBindings() pass write the text even when no title is set yet. setTitle()
 * adds bit 1 and requests another pass. Flags are read and zeroed in one locked step, so a title
 * set during a pass is not missed.
 */
package jp.priviro.teller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SettingsItemBinding extends android.databinding.ViewDataBinding {
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    private String title;
    public final TextView titleText;

    public static SettingsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; a mismatch or a null tag throws, with the tag
        // in the message.
        if ("layout/list_item_settings_0".equals(view.getTag())) {
            return new SettingsItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private SettingsItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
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
            this.mDirtyFlags = 0;
        }
        String currentTitle = this.title;
        // Any pass with bit 1 or 2 set rewrites the text; for example, the first pass with no
        // title sets it to null.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, currentTitle);
        }
    }

    public void setTitle(String title) {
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
     * Null means both views are located through layout tags rather than ids.
     */
    private static final SparseIntArray sViewsWithIds = null;
}
