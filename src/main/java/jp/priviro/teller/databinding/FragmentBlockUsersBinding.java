package jp.priviro.teller.databinding;

import android.a.d;
import android.a.g;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.priviro.teller.R;

/**
 * Binds fragment_block_users. It has no variables, so b() only clears flags.
 */
public final class FragmentBlockUsersBinding extends g {
    private static final b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView emptyMessage;
    private final FrameLayout recyclerContainer;
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recyclerView is in slot 1 and emptyMessage in slot 2. The container in slot 0 makes
        // three, matching the size below.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.emptyMessage, 2);
    }

    private FragmentBlockUsersBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.emptyMessage = (TextView) bindings[2];
        this.recyclerContainer = (FrameLayout) bindings[0];
        this.recyclerContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        a(root);
        synchronized (this) {
            // 1 is only a nonzero marker; there are no setter bits to combine it with.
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

    @Override
    protected final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * A missing or different tag throws a RuntimeException.
     */
    public static FragmentBlockUsersBinding bind(View view, d bindingComponent) {
        if ("layout/fragment_block_users_0".equals(view.getTag())) {
            return new FragmentBlockUsersBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
