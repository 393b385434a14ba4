/*
 * Data binding for a layout whose one mapped view is a NavigationView, exposed as navigationView.
 * bind checks the root's layout tag, and the constructor maps the view and marks the binding
 * dirty. executeBindings then only clears the dirty flags; it evaluates no binding expressions and
 * sets no view values.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.util.SparseIntArray;
import android.view.View;

public final class NavigationViewBinding extends ViewDataBinding  {
  
  private final static ViewDataBinding.IncludedLayouts sIncludes = null;
  private final static SparseIntArray sViewsWithIds = null;

  public final NavigationView navigationView;

  private NavigationViewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Maps a single view with no included layouts and no id lookup table, so bindings[0] is the
    // NavigationView.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    
    this.navigationView = (NavigationView) bindings[0];
    this.navigationView.setTag(null);

    setRootTag(root);
    markDirty();
  }

  /**
   * All bits are set until the constructor's markDirty() narrows the flags to 0x1.
   * hasPendingBindings() reports
   * true while any bit remains, and executeBindings() clears them.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Resets the flags to the single bit and requests a rebind, so hasPendingBindings reports true
   * until executeBindings runs.
   */
  public final void markDirty() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public static NavigationViewBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view that lacks this layout's tag, throwing a RuntimeException that names the
    // tag actually found.
    if (!"layout/navigation_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new NavigationViewBinding(bindingComponent, view);
  }
}
