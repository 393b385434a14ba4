/*
 * Binds the app_bar_with_tab layout and colors it from a LightTheme view model. setViewModel()
 * stores the model, sets bit 1 and requests a rebind, while markDirty() sets bit 2.
 * executeBindings() takes and clears the flags under the lock. If either bit is set, it reads
 * three colors from the model and pushes them to the tab layout and the toolbar background through
 * BindingAdapters and Converters. With a null model, the defaults of 0 and a null pair are applied
 * instead.
 */
package jp.priviro.teller.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageSwitcher;

import jp.priviro.teller.R;
import jp.priviro.teller.ui.common.binding.BindingAdapters;
import jp.priviro.teller.ui.theme.LightTheme;

import kotlin.Pair;

public final class AppBarWithTabBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout appBar;
    public final TabLayout tabLayout;
    public final ImageSwitcher imageSwitcher;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;
    /**
     * Only touched by setViewModel(); executeBindings() copies it into a local before reading from
     * it.
     */
    private LightTheme viewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id titleLogo is stored in slot 3 and exposed as imageSwitcher.
        sViewsWithIds.put(R.id.titleLogo, 3);
    }

    private AppBarWithTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        // The tab layout and toolbar were found by binding tag because executeBindings() writes to
        // them; the tags are cleared once read.
        this.tabLayout.setTag(null);
        this.imageSwitcher = (ImageSwitcher) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // With flags at 2 after this call, the first pass passes the mask-3 test and applies
        // colors, or the defaults if no view model is set yet.
        markDirty();
    }

    /**
     * Assigns bit 2, replacing any pending bits. Bit 2 still falls in the mask 3 that
     * executeBindings() tests,
     * so a pending view-model change is not lost.
     */
    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 2;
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

    /**
     * Bit 1 marks the view model as changed. executeBindings() rebinds whenever bit 1 or 2 is set
     * (mask 3).
     */
    public final void setViewModel(LightTheme viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending bit 2 from markDirty(); for example 2 | 1 = 3, and the next pass
            // still sees a change.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public final LightTheme getViewModel() {
        return this.viewModel;
    }

    @Override
    protected final void executeBindings() {
        // These defaults are applied when the view model is null: navigationColor and
        // selectedBarBackgroundColor stay 0, and tabTitlesColors stays null.
        long dirtyFlags = 0;
        int navigationColor = 0;
        int selectedBarBackgroundColor = 0;
        Pair<Integer, Integer> tabTitlesColors = null;
        synchronized (this) {
            // Reading and zeroing under the lock means a setter call during the pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LightTheme viewModel = this.viewModel;
        // rebind when the view model changed or everything was invalidated
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                // All three colors are read in one place, so the views below get values from a
                // single model snapshot.
                tabTitlesColors = viewModel.getTabTitleColor();
                navigationColor = viewModel.getNavigationColor();
                selectedBarBackgroundColor = viewModel.getSelectedBarBackgroundColor();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setTabBackgroundColor(this.tabLayout, navigationColor);
            BindingAdapters.setTabTextColors(this.tabLayout, tabTitlesColors);
            BindingAdapters.setTabIndicatorColor(this.tabLayout, selectedBarBackgroundColor);
            // Converters.convertColorToDrawable wraps the int color in a drawable so it can be set
            // as the toolbar background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(navigationColor));
        }
    }

    public static AppBarWithTabBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise the method throws.
        if ("layout/app_bar_with_tab_0".equals(view.getTag())) {
            return new AppBarWithTabBinding(bindingComponent, view);
        }
        throw new RuntimeException(
                "view tag isn't correct on view:" + view.getTag());
    }
}
