// Stand-in for the Helpshift SDK's message list callbacks that MessageListAdapter forwards to.
package com.helpshift.support.conversation.adapter;

import android.view.ContextMenu;
import android.view.View;

import com.helpshift.conversation.active.message.AdminGenericAttachmentMessage;
import com.helpshift.conversation.active.message.AdminImageAttachmentMessage;
import com.helpshift.conversation.active.message.AdminRequestAttachmentMessage;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.conversation.active.message.RequestAppReviewMessage;

public interface MessageListListener {
    void onMessageAction(String messageCreatedAt);
    void onCreateContextMenu(ContextMenu menu, View view);
    void onMessageClicked(Message message);
    void onAdminRequestedAttachment(AdminRequestAttachmentMessage message);
    void onAppReviewRequestClicked(RequestAppReviewMessage message);
    void onGenericAttachmentClicked(AdminGenericAttachmentMessage message);
    void onImageAttachmentClicked(AdminImageAttachmentMessage message);
    void onActionButtonClicked();
    void onCsatSubmitted(int rating, String feedback);
}
