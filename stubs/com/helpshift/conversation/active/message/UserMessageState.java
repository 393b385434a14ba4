// Stand-in for the Helpshift SDK's send states of a user message.
package com.helpshift.conversation.active.message;

public final class UserMessageState {
    public static final int UNSENT_RETRYABLE = 1;
    public static final int SENDING = 2;
    public static final int SENT = 3;
    public static final int UNSENT_NOT_RETRYABLE = 4;
}
