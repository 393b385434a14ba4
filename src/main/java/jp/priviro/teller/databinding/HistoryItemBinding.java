/*
 * Fills one story row of a history list from a PartialStoryModel: the author's name, like count,
 * description, round thumbnail and title. The constructor maps six views and sets bit 2 so the
 * first pass binds even without a story. All six views are found through their layout tags, since
 * sViewsWithIds is null. setStory() sets bit 1 and requests a rebind. executeBindings() snapshots
 * and clears the flags under lock, derives every value from the current story, and writes all five
 * content views whenever bit 1 or 2 is set.
 */
package jp.priviro.teller.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.aakira.compoundicontextview.CompoundIconTextView;

import jp.priviro.teller.data.glide.ServingUrl;
import jp.priviro.teller.domain.model.PartialStoryModel;
import jp.priviro.teller.domain.model.UserModel;
import jp.priviro.teller.ui.common.binding.BindingAdapters;

public final class HistoryItemBinding extends android.databinding.ViewDataBinding {
    public final CompoundIconTextView countText;
    public final TextView titleText;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private PartialStoryModel story;
    public final TextView descriptionText;
    public final ImageView avatarImage;
    public final TextView authorText;

    private HistoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // All bits are set while the views are mapped; the locked write below narrows this to bit
        // 2 before the first rebind is requested.
        this.mDirtyFlags = -1;
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.authorText = (TextView) bindings[3];
        this.authorText.setTag(null);
        this.countText = (CompoundIconTextView) bindings[4];
        this.countText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.titleText = (TextView) bindings[2];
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
        String userName = null;
        // Snapshot and clear happen in one locked step, so a setStory() racing with this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PartialStoryModel partialStoryModel = this.story;
        String title;
        ServingUrl imageUrl;
        String description;
        String countString;
        // Mask 3 is bit 1 (story set) or bit 2 (first pass). With a null story every text is null
        // but the count is 0, so countText shows 0 rather than nothing; a story with 12 likes
        // gives the string 12.
        if ((dirtyFlags & 3) != 0) {
            int count;
            UserModel userModel;
            if (partialStoryModel != null) {
                count = partialStoryModel.getLikeCount();
                userModel = partialStoryModel.getUser();
                title = partialStoryModel.getTitle();
                imageUrl = partialStoryModel.getThumbnailUrl();
                description = partialStoryModel.getDescription();
            } else {
                imageUrl = null;
                title = null;
                userModel = null;
                count = 0;
                description = null;
            }
            countString = Integer.toString(count);
            // The author name stays null when the story has no user as well as when there is no
            // story.
            if (userModel != null) {
                userName = userModel.getName();
            }
        } else {
            // These nulls never reach the views, because the writes below test the same mask.
            description = null;
            imageUrl = null;
            title = null;
            countString = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // Each view gets exactly the value in its call: authorText gets the user's name,
            // titleText the story title, and avatarImage the story image url.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            BindingAdapters.loadCircleImage(this.avatarImage, imageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public void setStory(PartialStoryModel partialStoryModel) {
        // Only the dirty bit is guarded by the lock; the field is written before it.
        // notifyPropertyChanged informs property listeners and requestRebind asks for
        // executeBindings() to run.
        this.story = partialStoryModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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

    public static HistoryItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout name is accepted; anything else, including a null
        // tag, throws.
        if ("layout/list_item_history_0".equals(view.getTag())) {
            return new HistoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no view is looked up by id; every slot comes from a layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
}
