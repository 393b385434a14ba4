/*
 * Binds a UserModel into one row of a blocked-user list: the user's name goes into a text view and
 * the user's thumbnail into a round avatar image, while the unblock button is only exposed for
 * callers to wire up. bind() checks the layout tag and builds the object, and the constructor maps
 * the views and marks bit 2 so the first executeBindings() pass fills the views even before any
 * user is set. setUser() marks bit 1 and requests a rebind. executeBindings() later reads and
 * clears the flags under the same lock that the setter and hasPendingBindings() use.
 */
package jp.priviro.teller.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.priviro.teller.R;
import jp.priviro.teller.data.glide.ServingUrl;
import jp.priviro.teller.domain.model.UserModel;
import jp.priviro.teller.ui.common.binding.BindingAdapters;

public final class BlockUserItemBinding extends android.databinding.ViewDataBinding {
    public final ImageView avatarImage;
    private long mDirtyFlags;
    public final TextView nameText;
    private final ConstraintLayout rootLayout;
    public final Button unblockButton;
    private UserModel user;

    public static BlockUserItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; any other tag, including none, ends in
        // a RuntimeException whose message shows the tag found.
        if ("layout/list_block_user_item_0".equals(view.getTag())) {
            return new BlockUserItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private BlockUserItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Returns four views, with slot 0 the root; slot 3 is looked up through its id entry in
        // sViewsWithIds, and the tagged views have their tags cleared after mapping.
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        // unblockButton is never written by executeBindings(), so unlike the views above it keeps
        // its tag.
        this.unblockButton = (Button) bindings[3];
        setRootTag(view);
        synchronized (this) {
            // Bit 2 stands for the initial full pass, so the bindings run once with whatever user
            // is set, null included.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ServingUrl servingUrl;
        // Reading and clearing the flags in one locked step means a setUser() that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String name = null;
        UserModel userModel = this.user;
        // Mask 3 covers bit 1 (user set) and bit 2 (initial pass). On the first pass with no user,
        // both values stay null, so the avatar loader gets a null url and the name text is set to
        // null.
        if ((dirtyFlags & 3) == 0 || userModel == null) {
            servingUrl = null;
        } else {
            name = userModel.getName();
            servingUrl = userModel.getThumbnailUrl();
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.loadCircleImage(this.avatarImage, servingUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    public void setUser(UserModel userModel) {
        this.user = userModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public UserModel getUser() {
        return this.user;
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
        sViewsWithIds.put(R.id.unblockButton, 3);
    }
}
