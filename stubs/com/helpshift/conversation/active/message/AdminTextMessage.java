// Stand-in for the Helpshift SDK's AdminTextMessage (a chat message kind; MessageListAdapter picks its row by type).
package com.helpshift.conversation.active.message;

public class AdminTextMessage extends Message {
}
