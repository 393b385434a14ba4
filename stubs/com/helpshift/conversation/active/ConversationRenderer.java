// Stand-in for the Helpshift SDK's chat-screen renderer contract, implemented by ConversationView.
package com.helpshift.conversation.active;

import com.helpshift.conversation.active.message.Message;

import java.util.List;

public interface ConversationRenderer {
    void initializeMessages(List<Message> messages);
    void appendMessages(int startPosition, int itemCount);
    void updateMessages(int startPosition, int itemCount);
    void allowScreenRotation();
    void disallowScreenRotation();
    void onTypingStarted();
    void onTypingStopped();
    void enableSendButton();
    void disableSendButton();
    void setReplyText(String text);
    void showLoading();
    void hideLoading();
    void showInputContainer();
    void hideInputContainer();
    void openAttachment(String path, String type);
    void openUrl(String url);
    void onLinkClicked(String url);
    void updateFooter(int footerType);
    void showCsatSubmittedToast();
    void setAgentTyping(boolean shouldShow);
}
