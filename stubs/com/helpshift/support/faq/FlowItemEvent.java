// Stand-in for the Helpshift SDK's chat event codes that ConversationView sends to FlowItemCallback.
package com.helpshift.support.faq;

public final class FlowItemEvent {
    public static final int SCREEN_ROTATION = 1;
    public static final int TYPING = 2;
}
