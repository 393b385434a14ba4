package com.helpshift.support.conversation;

import com.helpshift.support.conversation.adapter.MessageListListener;

/**
 * Adds link taps to the message list callbacks that ConversationView forwards.
 */
public interface MessageLinkListener extends MessageListListener {

    /**
     * Callback for click on a link
     *
     * @param url URL clicked
     */
    void openLink(String url);
}
