// Stand-in for the Helpshift SDK's RequestForReopenMessage (a chat message kind; MessageListAdapter picks its row by type).
package com.helpshift.conversation.active.message;

public class RequestForReopenMessage extends Message {
}
