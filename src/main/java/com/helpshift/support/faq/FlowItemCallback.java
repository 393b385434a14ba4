package com.helpshift.support.faq;

/**
 * Receives the clicked position and whether the list was empty.
 */
public interface FlowItemCallback {
    void onItemClicked(int position, boolean isListEmpty);
    void updateMenuItemVisibility(int menuItemType, boolean visible);
    void onEvent(int event, boolean enabled);
}
