// Stand-in for the Helpshift SDK's menu item codes that ContactFormView sends to FlowItemCallback.
package com.helpshift.support.faq;

public final class MenuItemType {
    public static final int ATTACH_SCREENSHOT = 1;
    public static final int START_CONVERSATION = 2;
}
