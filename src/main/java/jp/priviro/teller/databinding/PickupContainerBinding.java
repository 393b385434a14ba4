/*
 * Holds the views of a pickup container: a ViewPager and a circle page indicator in a FrameLayout
 * root, with no bound variables. It can be built from an existing tagged root through bind() or
 * from a fresh inflation through inflate(). Either way, the constructor maps three views and
 * schedules one empty binding pass that just clears the dirty flag.
 */
package jp.priviro.teller.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.priviro.teller.R;

import me.relex.circleindicator.CircleIndicator;

public final class PickupContainerBinding extends android.databinding.ViewDataBinding {
    public final CircleIndicator indicator;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    public final ViewPager pickupPager;

    public static PickupContainerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/list_pickup_container_0".equals(view.getTag())) {
            return new PickupContainerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static PickupContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching to viewGroup and with the default binding component; the cast
        // relies on DataBindingUtil returning the binding class for this layout.
        return (PickupContainerBinding) android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.list_pickup_container, viewGroup, false, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    private PickupContainerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        // Slot 2 comes from R.id.indicatorView and slot 1 from R.id.pickupPager, per
        // sViewsWithIds; only the root's tag is cleared, so both id-found views keep theirs.
        this.indicator = (CircleIndicator) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pickupPager = (ViewPager) bindings[1];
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
        sViewsWithIds.put(R.id.pickupPager, 1);
        sViewsWithIds.put(R.id.indicatorView, 2);
    }
}
