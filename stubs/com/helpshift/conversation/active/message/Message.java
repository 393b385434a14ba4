// Stand-in for the Helpshift SDK's chat message model (base of every message kind the list shows).
package com.helpshift.conversation.active.message;

public class Message {
    public String body;
    public String displayDate;

    public String getDisplayDate() {
        return displayDate;
    }
}
