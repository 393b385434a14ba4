/*
 * Binds the first-launch recommended dialog to two RecommendedStory items shown on two cards.
 * setFirstItem() sets bit 1 and setSecondItem() sets bit 2, each followed by a rebind request. The
 * constructor seeds bit 4 so that the first pass covers both cards. executeBindings() takes and
 * clears the flags. Under mask 5 it loads the first item's thumbnail, title and author into the
 * holler views; under mask 6 it does the same for the second item into the love views. A null item
 * clears its card's image and texts.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.priviro.teller.R;
import jp.priviro.teller.data.glide.ServingUrl;
import jp.priviro.teller.ui.common.binding.BindingAdapters;
import jp.priviro.teller.ui.main.FirstLaunchRecommendedDialog.RecommendedStory;

public final class FragmentFirstLaunchRecommendedDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView askGenreSubText;
    public final TextView askGenreText;
    public final CardView hollerCard;
    public final ImageView hollerIcon;
    public final TextView hollerTitle;
    public final CardView loveCard;
    public final ImageView loveIcon;
    public final TextView loveTitle;
    public final ImageView titleLogo;
    private final LinearLayout root;
    private final TextView hollerSubtitle;
    private final TextView loveSubtitle;
    private long dirtyFlags = -1;
    private RecommendedStory firstItem;
    private RecommendedStory secondItem;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views carry no binding tag and are stored by id in slots 7 to 11. Slots 1 to
        // 6 are the tagged icon, title and subtitle views for each card.
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.ask_genre_text, 8);
        sViewsWithIds.put(R.id.ask_genre_sub_text, 9);
        sViewsWithIds.put(R.id.hollerCard, 10);
        sViewsWithIds.put(R.id.loveCard, 11);
    }

    private FragmentFirstLaunchRecommendedDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds);
        this.askGenreSubText = (TextView) bindings[9];
        this.askGenreText = (TextView) bindings[8];
        this.hollerCard = (CardView) bindings[10];
        this.hollerIcon = (ImageView) bindings[1];
        this.hollerIcon.setTag(null);
        this.hollerTitle = (TextView) bindings[2];
        this.hollerTitle.setTag(null);
        this.loveCard = (CardView) bindings[11];
        this.loveIcon = (ImageView) bindings[4];
        this.loveIcon.setTag(null);
        this.loveTitle = (TextView) bindings[5];
        this.loveTitle.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.hollerSubtitle = (TextView) bindings[3];
        this.hollerSubtitle.setTag(null);
        this.loveSubtitle = (TextView) bindings[6];
        this.loveSubtitle.setTag(null);
        // The views stored by id keep their tags; only the tagged views above have them cleared.
        this.titleLogo = (ImageView) bindings[7];
        setRootTag(root);
        synchronized (this) {
            // 4 & 5 and 4 & 6 are both nonzero, so the first pass fills both cards even if neither
            // setter has been called.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void setFirstItem(RecommendedStory firstItem) {
        this.firstItem = firstItem;
        synchronized (this) {
            // Bit 1 is part of mask 5 only, so changing the first item never reloads the second
            // card.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public final RecommendedStory getFirstItem() {
        return this.firstItem;
    }

    public final void setSecondItem(RecommendedStory secondItem) {
        this.secondItem = secondItem;
        synchronized (this) {
            // Bit 2 is part of mask 6 only; for example flags 2 give 2 & 5 = 0 and 2 & 6 = 2.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public final RecommendedStory getSecondItem() {
        return this.secondItem;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Each local stays null unless its item is present and its mask matches, so a null item
        // writes null to its card's views.
        String firstItemAuthorName = null;
        String secondItemTitle = null;
        String secondItemAuthorName = null;
        ServingUrl firstItemThumbnailUrl = null;
        String firstItemTitle = null;
        ServingUrl secondItemThumbnailUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecommendedStory firstItem = this.firstItem;
        RecommendedStory secondItem = this.secondItem;
        // Example: after setFirstItem(x) the flags are 1, and 1 & 5 = 1, so x's author, thumbnail
        // and title are read; 1 & 6 = 0 skips the second item.
        if ((dirtyFlags & 5) != 0 && firstItem != null) {
            firstItemAuthorName = firstItem.getAuthorName();
            firstItemThumbnailUrl = firstItem.getThumbnailUrl();
            firstItemTitle = firstItem.getTitle();
        }
        if ((dirtyFlags & 6) != 0 && secondItem != null) {
            secondItemTitle = secondItem.getTitle();
            secondItemThumbnailUrl = secondItem.getThumbnailUrl();
            secondItemAuthorName = secondItem.getAuthorName();
        }
        if ((dirtyFlags & 5) != 0) {
            // With a null item, loadRoundedImage receives a null ServingUrl.
            BindingAdapters.loadRoundedImage(this.hollerIcon, firstItemThumbnailUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hollerTitle, firstItemTitle);
            // The first card's author name goes into the hollerSubtitle field (slot 3).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hollerSubtitle, firstItemAuthorName);
        }
        if ((dirtyFlags & 6) != 0) {
            // The second card's image, title and author are refreshed together whenever bit 2 or
            // bit 4 is set.
            BindingAdapters.loadRoundedImage(this.loveIcon, secondItemThumbnailUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loveTitle, secondItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loveSubtitle, secondItemAuthorName);
        }
    }

    public static FragmentFirstLaunchRecommendedDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check uses equals on the literal, so a null or foreign tag throws.
        if ("layout/fragment_first_launch_recommended_dialog_0".equals(view.getTag())) {
            return new FragmentFirstLaunchRecommendedDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
