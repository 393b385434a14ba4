// Stand-in for the Helpshift SDK's base of the message row binders (UserTextAdapter,
// UserScreenshotStatusAdapter, AdminScreenshotRequestAdapter); MessageListAdapter gets them from
// MessageViewFactory and is their MessageItemClickListener.
package com.helpshift.support.messages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.conversation.active.message.AdminGenericAttachmentMessage;
import com.helpshift.conversation.active.message.AdminImageAttachmentMessage;
import com.helpshift.conversation.active.message.AdminRequestAttachmentMessage;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.conversation.active.message.RequestAppReviewMessage;
import com.helpshift.util.LinkUtils;

public abstract class MessageViewDataBinder {
    protected final Context context;
    protected MessageItemClickListener messageClickListener;

    public MessageViewDataBinder(Context context) {
        this.context = context;
    }

    public void setMessageClickListener(MessageItemClickListener listener) {
        this.messageClickListener = listener;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder, Message message);

    protected CharSequence formatText(String text) {
        return text == null ? "" : text;
    }

    protected void setViewVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the web links in the text tappable; a tap goes to the listener instead of a browser.
     */
    protected void linkify(TextView textView, final LinkUtils.LinkListener listener) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        if (textView.getText() instanceof Spannable) {
            Spannable text = (Spannable) textView.getText();
            for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        listener.onLinkClicked(span.getURL());
                    }
                }, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span));
                text.removeSpan(span);
            }
        }
    }

    public interface MessageItemClickListener {
        void onMessageAction(String messageCreatedAt);
        void onCreateContextMenu(ContextMenu menu, View view);
        void onMessageClicked(int position);
        void onAdminRequestedAttachment(AdminRequestAttachmentMessage message);
        void onAppReviewRequestClicked(RequestAppReviewMessage message);
        void onGenericAttachmentClicked(AdminGenericAttachmentMessage message);
        void onImageAttachmentClicked(AdminImageAttachmentMessage message);
        void onUrlClicked(String url);
    }
}
