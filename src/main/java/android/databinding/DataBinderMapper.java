/*
 * Maps each of the app's data-binding layouts both ways: getDataBinder turns a layout id and an
 * inflated view into that layout's binding, and getLayoutId turns a root view's tag back into the
 * id. The two switches carry the same twenty-four layouts, and every id getLayoutId returns is one
 * getDataBinder switches on, so a tag leads straight to its binding. No fields are kept, so the
 * calls depend on no order or prior setup.
 */
package android.databinding;

import android.view.View;

import jp.priviro.teller.R;
import jp.priviro.teller.databinding.ActivityBlockUsersBinding;
import jp.priviro.teller.databinding.ActivityHistoryBinding;
import jp.priviro.teller.databinding.ActivityMainBinding;
import jp.priviro.teller.databinding.ActivitySettingsBinding;
import jp.priviro.teller.databinding.ActivityStoryBinding;
import jp.priviro.teller.databinding.AppBarForStoryBinding;
import jp.priviro.teller.databinding.AppBarMainBinding;
import jp.priviro.teller.databinding.AppBarWithTabBinding;
import jp.priviro.teller.databinding.BlockUserItemBinding;
import jp.priviro.teller.databinding.FragmentBlockUsersBinding;
import jp.priviro.teller.databinding.FragmentCallingScreenBinding;
import jp.priviro.teller.databinding.FragmentFirstLaunchRecommendedDialogBinding;
import jp.priviro.teller.databinding.FragmentHistoryBinding;
import jp.priviro.teller.databinding.HistoryItemBinding;
import jp.priviro.teller.databinding.LoadingViewBinding;
import jp.priviro.teller.databinding.NavigationViewBinding;
import jp.priviro.teller.databinding.PickupContainerBinding;
import jp.priviro.teller.databinding.PickupStoryBinding;
import jp.priviro.teller.databinding.SettingsFragmentBinding;
import jp.priviro.teller.databinding.SettingsHeaderItemBinding;
import jp.priviro.teller.databinding.SettingsItemBinding;
import jp.priviro.teller.databinding.StoryFragmentBinding;
import jp.priviro.teller.databinding.StoryItemBinding;
import jp.priviro.teller.databinding.StoryListFragmentBinding;

/**
 * Finds the binding class for a layout of the app: by layout id for DataBindingUtil.inflate and
 * setContentView, and by the root tag "layout/<name>_0" for DataBindingUtil.bind(View).
 */
class DataBinderMapper {

    /**
     * The binding class is chosen from layoutId alone and the view is passed on unchecked, so a
     * view inflated from a different layout than the id names is not caught here; bindingComponent
     * goes unchanged to every bind call.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Java requires each case label to be a compile-time constant, so this switch depends on
        // the R.layout fields being final constants in the app module's R class.
        switch (layoutId) {
            case R.layout.activity_block_users:
                return ActivityBlockUsersBinding.bind(view, bindingComponent);
            case R.layout.activity_history:
                return ActivityHistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_settings:
                return ActivitySettingsBinding.bind(view, bindingComponent);
            case R.layout.activity_story:
                return ActivityStoryBinding.bind(view, bindingComponent);
            case R.layout.app_bar_for_story:
                return AppBarForStoryBinding.bind(view, bindingComponent);
            case R.layout.app_bar_main:
                return AppBarMainBinding.bind(view, bindingComponent);
            case R.layout.app_bar_with_tab:
                return AppBarWithTabBinding.bind(view, bindingComponent);
            // Binding class names do not all follow the layout file names: list_block_user_item
            // gives BlockUserItemBinding and fragment_settings gives SettingsFragmentBinding, so
            // look a layout up by its id.
            case R.layout.list_block_user_item:
                return BlockUserItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_block_users:
                return FragmentBlockUsersBinding.bind(view, bindingComponent);
            case R.layout.fragment_calling_screen:
                return FragmentCallingScreenBinding.bind(view, bindingComponent);
            case R.layout.fragment_first_launch_recommended_dialog:
                return FragmentFirstLaunchRecommendedDialogBinding.bind(view, bindingComponent);
            case R.layout.fragment_history:
                return FragmentHistoryBinding.bind(view, bindingComponent);
            case R.layout.list_item_history:
                return HistoryItemBinding.bind(view, bindingComponent);
            case R.layout.list_loading_view:
                return LoadingViewBinding.bind(view, bindingComponent);
            case R.layout.navigation_view:
                return NavigationViewBinding.bind(view, bindingComponent);
            case R.layout.list_pickup_container:
                return PickupContainerBinding.bind(view, bindingComponent);
            case R.layout.list_pickup_story:
                return PickupStoryBinding.bind(view, bindingComponent);
            case R.layout.fragment_settings:
                return SettingsFragmentBinding.bind(view, bindingComponent);
            case R.layout.list_header_settings:
                return SettingsHeaderItemBinding.bind(view, bindingComponent);
            case R.layout.list_item_settings:
                return SettingsItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_story:
                return StoryFragmentBinding.bind(view, bindingComponent);
            case R.layout.list_item_story:
                return StoryItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_story_list:
                // A new binding layout needs a case here and a matching tag case in getLayoutId;
                // with only this case, inflating by id works but binding an existing view by its
                // tag gives null.
                return StoryListFragmentBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed above, including the 0 that getLayoutId returns for an
        // unknown tag; the null goes back for the caller to handle.
        return null;
    }

    /**
     * Returns 0 for a tag of no binding layout.
     */
    int getLayoutId(String tag) {
        // A view with no tag gives null here, and a Java switch on a null String throws
        // NullPointerException, so null must be turned away first.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive on layout/, the file name and the _0 suffix, e.g.
        // layout/list_item_history_0 gives R.layout.list_item_history, while
        // layout/list_item_history_1 or LAYOUT/list_item_history_0 falls through to 0.
        switch (tag) {
            // Tags are listed in the same order as the cases of getDataBinder, which makes a
            // missing pair easy to spot when a layout is added or removed.
            case "layout/activity_block_users_0":
                return R.layout.activity_block_users;
            case "layout/activity_history_0":
                return R.layout.activity_history;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_settings_0":
                return R.layout.activity_settings;
            case "layout/activity_story_0":
                return R.layout.activity_story;
            case "layout/app_bar_for_story_0":
                return R.layout.app_bar_for_story;
            case "layout/app_bar_main_0":
                return R.layout.app_bar_main;
            case "layout/app_bar_with_tab_0":
                return R.layout.app_bar_with_tab;
            case "layout/list_block_user_item_0":
                return R.layout.list_block_user_item;
            case "layout/fragment_block_users_0":
                return R.layout.fragment_block_users;
            case "layout/fragment_calling_screen_0":
                return R.layout.fragment_calling_screen;
            case "layout/fragment_first_launch_recommended_dialog_0":
                return R.layout.fragment_first_launch_recommended_dialog;
            case "layout/fragment_history_0":
                return R.layout.fragment_history;
            case "layout/list_item_history_0":
                return R.layout.list_item_history;
            case "layout/list_loading_view_0":
                return R.layout.list_loading_view;
            case "layout/navigation_view_0":
                return R.layout.navigation_view;
            case "layout/list_pickup_container_0":
                return R.layout.list_pickup_container;
            case "layout/list_pickup_story_0":
                return R.layout.list_pickup_story;
            case "layout/fragment_settings_0":
                return R.layout.fragment_settings;
            case "layout/list_header_settings_0":
                return R.layout.list_header_settings;
            case "layout/list_item_settings_0":
                return R.layout.list_item_settings;
            case "layout/fragment_story_0":
                return R.layout.fragment_story;
            case "layout/list_item_story_0":
                return R.layout.list_item_story;
            case "layout/fragment_story_list_0":
                return R.layout.fragment_story_list;
        }
        // Resource ids are never 0, so 0 cannot be mistaken for a real layout, and getDataBinder
        // has no case for it and returns null.
        return 0;
    }
}
