package jp.priviro.teller.databinding;

import android.a.d;
import android.a.g;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import jp.priviro.teller.R;

/**
 * Leaf binding with no includes and no variables. Only the toolbar is exposed by id.
 */
public final class AppBarMainBinding extends g {
    private static final b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout appBar;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is in slot 1 and the app bar layout in slot 0, matching the array size 2
        // below.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    private AppBarMainBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2,
                sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        a(root);
        markDirty();
    }

    /**
     * Public so an enclosing binding can mark this one after building it. It assigns 1, replacing
     * any earlier flags.
     */
    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        e();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is bound from variables, so clearing the flags is the whole rebind.
     */
    @Override
    protected final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * A missing or different tag throws a RuntimeException.
     */
    public static AppBarMainBinding bind(View view, d bindingComponent) {
        if ("layout/app_bar_main_0".equals(view.getTag())) {
            return new AppBarMainBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
