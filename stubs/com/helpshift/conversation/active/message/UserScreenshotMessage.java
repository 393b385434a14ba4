// Stand-in for the Helpshift SDK's screenshot sent by the user; screenshotState is one of UserMessageState.
package com.helpshift.conversation.active.message;

public class UserScreenshotMessage extends Message {
    public int screenshotState;
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
