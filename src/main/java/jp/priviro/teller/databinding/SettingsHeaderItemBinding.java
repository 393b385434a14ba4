package jp.priviro.teller.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Header row of the settings list. title is its only variable: bit 1 marks a new title and bit 2
 * the first pass.
 */
public final class SettingsHeaderItemBinding extends android.a.g {
    public final TextView headerText;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    private String title;

    public static SettingsHeaderItemBinding bind(View view, android.a.d bindingComponent) {
        if ("layout/list_header_settings_0".equals(view.getTag())) {
            return new SettingsHeaderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private SettingsHeaderItemBinding(android.a.d bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = android.a.g.a(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        a(view);
        synchronized (this) {
            // Bit 2 makes the first pass write headerText even if setTitle was never called,
            // passing a null title.
            this.mDirtyFlags = 2;
        }
        e();
    }

    @Override
    protected void b() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset together. A title set during the write below sets bit 1 again for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String currentTitle = this.title;
        if ((dirtyFlags & 3) != 0) {
            android.a.a.b_2.a(this.headerText, currentTitle);
        }
    }

    public void setTitle(String title) {
        // Assign before setting bit 1, so the pass that sees the bit reads this title.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        a(9);
        super.e();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private static final android.a.g.b_2 sIncludes = null;
    /**
     * There is no id map here. headerText still comes from slot 1 above.
     */
    private static final SparseIntArray sViewsWithIds = null;
}
