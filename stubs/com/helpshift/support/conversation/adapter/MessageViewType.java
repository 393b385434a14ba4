// Stand-in for the Helpshift SDK's message row kinds; key is the RecyclerView view type.
package com.helpshift.support.conversation.adapter;

public enum MessageViewType {
    CONVERSATION_FOOTER(1),
    AGENT_TYPING_FOOTER(2),
    ADMIN_TEXT_MESSAGE(3),
    USER_TEXT_MESSAGE(4),
    USER_SCREENSHOT_ATTACHMENT(5),
    ADMIN_ATTACHMENT_IMAGE(6),
    ADMIN_ATTACHMENT_GENERIC(7),
    REQUESTED_APP_REVIEW(8),
    ACCEPTED_APP_REVIEW(9),
    CONFIRMATION_REJECTED(10),
    ADMIN_REQUEST_ATTACHMENT(11),
    REQUEST_FOR_REOPEN(12);

    public final int key;

    MessageViewType(int key) {
        this.key = key;
    }
}
