// Stand-in for the Helpshift SDK's AdminGenericAttachmentMessage (a chat message kind; MessageListAdapter picks its row by type).
package com.helpshift.conversation.active.message;

public class AdminGenericAttachmentMessage extends Message {
}
