/*
 * Renders one story row of a list from three inputs: a StoryModel for text, image, like count and
 * status, a TagModel for the tag label, and a LightTheme for colors and the unread badge. Each
 * setter marks its own dirty bit and requests a rebind. executeBindings() takes and clears the
 * flags under lock, then updates only the view groups whose inputs changed. The constructor's bit
 * 16 forces every group on the first pass, so views are written even while inputs are still null.
 * Read state comes from ReadStories at bind time, not from the model.
 */
package jp.priviro.teller.databinding;

import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.aakira.compoundicontextview.CompoundIconTextView;

import jp.priviro.teller.data.glide.ServingUrl;
import jp.priviro.teller.data.readstories.ReadStories;
import jp.priviro.teller.domain.model.StoryModel;
import jp.priviro.teller.domain.model.TagModel;
import jp.priviro.teller.domain.model.UserModel;
import jp.priviro.teller.ui.common.binding.BindingAdapters;
import jp.priviro.teller.ui.theme.LightTheme;

public final class StoryItemBinding extends android.databinding.ViewDataBinding {
    public final CompoundIconTextView countText;
    public final ImageView imageView;
    public final TextView statusText;
    public final TextView descriptionText;
    public final TextView titleText;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    public final TextView tagText;
    public final TextView authorText;
    private final View dividerView;
    public final View ribbonView;
    private LightTheme presenter;
    private StoryModel story;
    private TagModel tag;

    public static StoryItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/list_item_story_0".equals(view.getTag())) {
            return new StoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private StoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // There are ten slots, with 0 the root. Since sViewsWithIds is null, all slots are found
        // through layout tags, and each tag is cleared after mapping.
        Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.authorText = (TextView) bindings[5];
        this.authorText.setTag(null);
        this.countText = (CompoundIconTextView) bindings[6];
        this.countText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[8];
        this.dividerView.setTag(null);
        this.descriptionText = (TextView) bindings[7];
        this.descriptionText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.tagText = (TextView) bindings[3];
        this.tagText.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.ribbonView = (View) bindings[9];
        this.ribbonView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 16 alone is set, so the first pass binds the tag, story and theme groups, each
            // falling back to nulls and zeros for inputs not yet set.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    // Dirty bits: 1 tag, 4 story, 8 theme, 16 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TagModel tagModel = this.tag;
        String tagName = null;
        StoryModel storyModel = this.story;
        UserModel userModel = null;
        LightTheme lightTheme = this.presenter;
        String userName = null;
        // Mask 17 is the tag bit or the first-pass bit; with a null tag, the label is set to null.
        if ((dirtyFlags & 17) != 0 && tagModel != null) {
            tagName = tagModel.getTitle();
        }
        String title;
        ServingUrl imageUrl;
        String description;
        String countString;
        int ribbonVisibility;
        int statusVisibility;
        // Mask 20 is the story bit or the first-pass bit. Example: after only setStoryModel(s),
        // the flags are 4, so this group and its view writes run, while the theme group (4 & 24 =
        // 0) and the tag group (4 & 17 = 0) leave their views alone.
        if ((dirtyFlags & 20) != 0) {
            String storyId;
            boolean hasStatus;
            int count;
            if (storyModel != null) {
                count = storyModel.getLikeCount();
                userModel = storyModel.getUser();
                hasStatus = storyModel.getHasHistory();
                title = storyModel.getTitle();
                storyId = storyModel.getId();
                imageUrl = storyModel.getThumbnailUrl();
                description = storyModel.getDescription();
            } else {
                storyId = null;
                title = null;
                count = 0;
                imageUrl = null;
                description = null;
                hasStatus = false;
            }
            if ((dirtyFlags & 20) != 0) {
                if (hasStatus) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // A null story gives the label 0, and a like count of 42 gives 42.
            countString = Integer.toString(count);
            // The status label takes no space when hasStatus is false.
            statusVisibility = hasStatus ? View.VISIBLE : View.GONE;
            // The lookup runs on every story pass, and with a null id when no story is set; its
            // result decides the ribbon visibility below.
            boolean read = ReadStories.isRead(storyId);
            if ((dirtyFlags & 20) != 0) {
                dirtyFlags = read ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            // The author name is null when there is no story or the story has no user.
            userName = userModel != null ? userModel.getName() : null;
            // A read story hides the ribbon but keeps its space, and an unread one shows it.
            ribbonVisibility = read ? View.INVISIBLE : View.VISIBLE;
        } else {
            // These are placeholders only: the writes that would use them test the same mask 20,
            // so they never reach the views.
            ribbonVisibility = 0;
            countString = null;
            statusVisibility = 0;
            title = null;
            imageUrl = null;
            description = null;
        }
        int backgroundColor;
        Drawable ribbonBackground;
        int dividerColor;
        int authorTextColor;
        int descriptionTextColor;
        int iconColor;
        int titleTextColor;
        // Mask 24 is the theme bit or the first-pass bit. If the bit is set but no theme is
        // present, every color falls back to 0 and the ribbon background to null, and the write
        // block below still applies them.
        if ((dirtyFlags & 24) != 0 && lightTheme != null) {
            backgroundColor = lightTheme.getCellBackgroundColor();
            ribbonBackground = lightTheme.getCellUnreadBadge();
            dividerColor = lightTheme.getCellBorderColor();
            authorTextColor = lightTheme.getCellAuthorColor();
            descriptionTextColor = lightTheme.getCellDescriptionColor();
            iconColor = lightTheme.getHeartIconColor();
            titleTextColor = lightTheme.getCellTitleColor();
        } else {
            titleTextColor = 0;
            iconColor = 0;
            descriptionTextColor = 0;
            authorTextColor = 0;
            dividerColor = 0;
            ribbonBackground = null;
            backgroundColor = 0;
        }
        if ((dirtyFlags & 20) != 0) {
            // authorText gets the user's name and titleText gets the story title, as the calls
            // show.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            this.statusText.setVisibility(statusVisibility);
            BindingAdapters.loadRoundedImage(this.imageView, imageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            this.ribbonView.setVisibility(ribbonVisibility);
        }
        if ((dirtyFlags & 24) != 0) {
            this.authorText.setTextColor(authorTextColor);
            BindingAdapters.setIconColor(this.countText, iconColor);
            // The root and divider colors are wrapped into drawables for setBackground, while the
            // ribbon takes the theme's badge drawable directly.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, android.databinding.adapters.Converters.convertColorToDrawable(dividerColor));
            this.descriptionText.setTextColor(descriptionTextColor);
            this.titleText.setTextColor(titleTextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.ribbonView, ribbonBackground);
        }
        if ((dirtyFlags & 17) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, tagName);
        }
    }

    /**
     * The setter writes the field, ORs bit 1 under the lock, notifies property listeners and
     * requests a rebind.
     */
    public void setTagModel(TagModel tagModel) {
        this.tag = tagModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public TagModel getTagModel() {
        return this.tag;
    }

    /**
     * Bit 4 marks the story, so the read-state lookup is redone on the next pass.
     */
    public void setStoryModel(StoryModel storyModel) {
        this.story = storyModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public StoryModel getStoryModel() {
        return this.story;
    }

    /**
     * Bit 8 marks the theme, which triggers only the color and badge writes unless other bits are
     * pending.
     */
    public void setPresenter(LightTheme lightTheme) {
        this.presenter = lightTheme;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public LightTheme getPresenter() {
        return this.presenter;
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
     * There are no id lookups; every view comes from its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
}
