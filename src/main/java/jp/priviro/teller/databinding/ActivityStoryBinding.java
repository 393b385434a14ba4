package jp.priviro.teller.databinding;

import android.a.d;
import android.a.g;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jp.priviro.teller.R;

/**
 * Binds activity_story with one included app bar and a container found by id.
 */
public final class ActivityStoryBinding extends g {
    private static final g.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarForStoryBinding appBarForStory;
    public final FrameLayout container;
    private final RelativeLayout root;
    private long dirtyFlags = -1;

    static {
        sIncludes = new g.b_2(
                3);
        sIncludes.a(0, new String[]{"app_bar_for_story"},
                new int[]{1},
                new int[]{R.layout.app_bar_for_story});
        // container is read from slot 2, next to the include in slot 1 and the root in slot 0. All
        // three fit the size 3 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }

    private ActivityStoryBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = a(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.appBarForStory = (AppBarForStoryBinding) bindings[1];
        b(this.appBarForStory);
        this.container = (FrameLayout) bindings[2];
        // This is the field; the parameter named root shadows it elsewhere in the constructor.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the View parameter, not the RelativeLayout field of the same name.
        a(root);
        synchronized (this) {
            // Any nonzero value makes c() report pending work until b() clears it.
            this.dirtyFlags = 2;
        }
        this.appBarForStory.markDirty();
        e();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBarForStory.c()) {
            return true;
        }
        return false;
    }

    @Override
    protected final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        a(this.appBarForStory);
    }

    /**
     * A missing or different tag throws a RuntimeException.
     */
    public static ActivityStoryBinding bind(View view, d bindingComponent) {
        if ("layout/activity_story_0".equals(view.getTag())) {
            return new ActivityStoryBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
