// Stand-in for the Helpshift SDK's admin request for a screenshot (body = request text).
package com.helpshift.conversation.active.message;

public class AdminRequestAttachmentMessage extends Message {
    public boolean isAnswered;
    public boolean isButtonClickable = true;
}
