// Stand-in for the Helpshift SDK's row binder factory. It hands out the project's own binders
// (messages.adapter) for user text, user screenshot and admin screenshot request rows; the SDK's
// other binders are not here, so every other kind shows its body as plain text.
package com.helpshift.support.conversation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.conversation.active.message.Message;
import com.helpshift.support.messages.adapter.AdminScreenshotRequestAdapter;
import com.helpshift.support.messages.adapter.MessageViewDataBinder;
import com.helpshift.support.messages.adapter.UserScreenshotStatusAdapter;
import com.helpshift.support.messages.adapter.UserTextAdapter;

public final class MessageViewFactory {
    public final ConversationFooterViewBinder footerBinder;
    public final AgentTypingViewBinder agentTypingBinder;
    private final SparseArray<MessageViewDataBinder> binders = new SparseArray<>();
    private final MessageViewDataBinder textBinder;

    public MessageViewFactory(Context context) {
        footerBinder = new ConversationFooterViewBinder(context);
        agentTypingBinder = new AgentTypingViewBinder(context);
        binders.put(MessageViewType.USER_TEXT_MESSAGE.key, new UserTextAdapter(context));
        binders.put(MessageViewType.USER_SCREENSHOT_ATTACHMENT.key, new UserScreenshotStatusAdapter(context));
        binders.put(MessageViewType.ADMIN_REQUEST_ATTACHMENT.key, new AdminScreenshotRequestAdapter(context));
        textBinder = new TextBinder(context);
    }

    public MessageViewDataBinder getBinder(int viewType) {
        return binders.get(viewType, textBinder);
    }

    static final class TextBinder extends MessageViewDataBinder {
        TextBinder(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Message message) {
            ((TextView) viewHolder.itemView).setText(formatText(message.body));
        }
    }
}
