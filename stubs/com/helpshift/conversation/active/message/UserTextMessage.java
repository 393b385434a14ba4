// Stand-in for the Helpshift SDK's text message sent by the user; state is one of UserMessageState.
package com.helpshift.conversation.active.message;

public class UserTextMessage extends Message {
    public int state;
}
