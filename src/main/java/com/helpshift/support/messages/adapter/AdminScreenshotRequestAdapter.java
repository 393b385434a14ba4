/*
 * Binds an admin message that asks the user for a screenshot into a RecyclerView row.
 * createViewHolder inflates the row, and the holder colours the admin bubble once; bindViewHolder
 * fills the request text and date and shows the attach button only while the request is
 * unanswered. Button taps and links in the text are both reported to messageClickListener, which
 * may be null, in which case they are dropped.
 */
package com.helpshift.support.messages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.conversation.active.message.AdminRequestAttachmentMessage;
import com.helpshift.support.util.Styles;
import com.helpshift.util.LinkUtils;

public final class AdminScreenshotRequestAdapter extends MessageViewDataBinder
        implements LinkUtils.LinkListener {

    public AdminScreenshotRequestAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__msg_request_screenshot, parent, false);
        return new AdminRequestViewHolder(v);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Message message) {
        AdminRequestViewHolder requestViewHolder = (AdminRequestViewHolder) viewHolder;

        final AdminRequestAttachmentMessage screenshotRequest = (AdminRequestAttachmentMessage) message;

        requestViewHolder.requestText.setText(formatText(screenshotRequest.body));
        requestViewHolder.dateText.setText(screenshotRequest.getDisplayDate());

        // Visibility comes from the answered flag alone; isButtonClickable is not consulted here,
        // only when the button is tapped.
        boolean isRequestScreenshotButtonVisible = !screenshotRequest.isAnswered;
        setViewVisibility(requestViewHolder.screenshotButton, isRequestScreenshotButtonVisible);

        // A fresh listener is set on every bind so a recycled holder always acts on the message it
        // currently shows.
        requestViewHolder.screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message's fields are read again at tap time, so a request answered or made
                // unclickable after binding does nothing, and a null listener also drops the tap.
                if (!screenshotRequest.isAnswered && screenshotRequest.isButtonClickable && messageClickListener != null) {
                    messageClickListener.onAdminRequestedAttachment(screenshotRequest);
                }
            }
        });
        // Runs after setText so links are found in the current body; this adapter receives their
        // clicks through onLinkClicked.
        linkify(requestViewHolder.requestText, this);
    }

    @Override
    public void onLinkClicked(String url) {
        // A null listener silently drops the link click.
        if (messageClickListener != null) {
            messageClickListener.onUrlClicked(url);
        }
    }

    protected final class AdminRequestViewHolder extends RecyclerView.ViewHolder {
        final TextView requestText;
        final Button screenshotButton;
        final TextView dateText;
        /**
         * Only needed to reach the bubble background for styling.
         */
        private final LinearLayout messageContainer;

        AdminRequestViewHolder(View view) {
            super(view);
            requestText = view.findViewById(R.id.admin_attachment_request_text);
            screenshotButton = view.findViewById(R.id.admin_attach_screenshot_button);
            messageContainer = view.findViewById(R.id.admin_message);
            dateText = view.findViewById(R.id.admin_date_text);
            // Colouring here happens once per holder, not on every bind; it uses the outer
            // adapter's context.
            Styles.setAdminChatBubbleColor(context, messageContainer.getBackground());
        }
    }
}
