// Stand-in for the Helpshift SDK's ConfirmationRejectedMessage (a chat message kind; MessageListAdapter picks its row by type).
package com.helpshift.conversation.active.message;

public class ConfirmationRejectedMessage extends Message {
}
