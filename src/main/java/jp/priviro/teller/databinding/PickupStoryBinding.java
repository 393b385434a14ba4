/*
 * Shows one picked-up story as a card: title, description and a thumbnail loaded through
 * BindingAdapters.loadImage, with a divider view that is exposed but never bound. Views are mapped
 * once in the constructor, which sets bit 2 so the first pass runs with whatever story is present.
 * setStory() sets bit 1, notifies listeners and requests a rebind. executeBindings() reads and
 * clears the flags under lock and rewrites the three bound views whenever either bit is set.
 * inflate() and bind() are the two ways in, and bind() requires the layout tag on the root.
 */
package jp.priviro.teller.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.priviro.teller.R;
import jp.priviro.teller.data.glide.ServingUrl;
import jp.priviro.teller.domain.model.StoryModel;
import jp.priviro.teller.ui.common.binding.BindingAdapters;

public final class PickupStoryBinding extends android.databinding.ViewDataBinding {
    public final View divider;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private StoryModel story;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView descriptionText;

    public static PickupStoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/list_pickup_story_0".equals(view.getTag())) {
            return new PickupStoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static PickupStoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The new view is not attached to viewGroup, so the caller adds the root view itself.
        return (PickupStoryBinding) android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.list_pickup_story, viewGroup, false, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    private PickupStoryBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // There are five slots: root 0, thumbnail 1, title 2, description 3, and the divider at 4
        // through the R.id.view entry; the divider alone keeps its tag.
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.divider = (View) bindings[4];
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        ServingUrl servingUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String description = null;
        StoryModel storyModel = this.story;
        // Mask 3 is bit 1 (story set) or bit 2 (first pass). If neither bit is set, or no story is
        // set, all three values stay null; for example, the first pass with no story sets both
        // texts to null and passes a null url to loadImage.
        if ((dirtyFlags & 3) == 0 || storyModel == null) {
            servingUrl = null;
            title = null;
        } else {
            title = storyModel.getTitle();
            servingUrl = storyModel.getThumbnailUrl();
            description = storyModel.getDescription();
        }
        if ((dirtyFlags & 3) != 0) {
            // descriptionText receives the description and titleText the title, as the calls show.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            BindingAdapters.loadImage(this.thumbnail, servingUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public void setStory(StoryModel storyModel) {
        // Only the flag update is locked; the field itself is written before it.
        this.story = storyModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public StoryModel getStory() {
        return this.story;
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
        sViewsWithIds.put(R.id.view, 4);
    }
}
