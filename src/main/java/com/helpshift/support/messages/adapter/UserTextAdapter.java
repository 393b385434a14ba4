/*
 * Binds text messages the user sent. createViewHolder colours the bubble and attaches the
 * context-menu listener once per holder; bindViewHolder sets the body and, depending on the
 * message state, the date or status text, its colour, the bubble alpha, whether links are added,
 * whether taps are reported and whether the text is enabled. Taps and context-menu requests are
 * forwarded to messageClickListener when one is set.
 */
package com.helpshift.support.messages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.conversation.active.message.UserTextMessage;
import com.helpshift.conversation.active.message.UserMessageState;
import com.helpshift.support.util.Styles;
import com.helpshift.util.DimenUtils;

public final class UserTextAdapter extends MessageViewDataBinder {

    public UserTextAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__msg_txt_user, parent, false);
        // Done at creation, so recycled holders keep the colour without repeating the work on
        // every bind.
        Styles.setUserChatBubbleColor(context, v.findViewById(R.id.user_message_container).getBackground());
        UserTextViewHolder userTextViewHolder = new UserTextViewHolder(v);
        // Wired once per holder here; bindViewHolder never changes it.
        userTextViewHolder.messageText.setOnCreateContextMenuListener(userTextViewHolder);
        return userTextViewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Message message) {
        final UserTextViewHolder userTextViewHolder = (UserTextViewHolder) viewHolder;
        UserTextMessage um = (UserTextMessage) message;
        int status = um.state;

        // For each of the four handled states, the branch below sets date text, colour, alpha,
        // click listener and enabled flag, so a recycled holder keeps none of those from its
        // previous message.
        userTextViewHolder.messageText.setText(formatText(um.body));

        switch (status) {
            case UserMessageState.UNSENT_RETRYABLE: {
                userTextViewHolder.dateText.setText(R.string.hs__sending_fail_msg);
                userTextViewHolder.dateText.setTextColor(DimenUtils.getThemeColor(context, R.attr.hs__errorTextColor));
                userTextViewHolder.messageContainer.setAlpha(0.56f);

                // Only this state reports taps, through the holder's onClick with its adapter
                // position.
                userTextViewHolder.messageText.setOnClickListener(userTextViewHolder);
                userTextViewHolder.messageText.setEnabled(true);
                break;
            }
            case UserMessageState.SENT: {
                userTextViewHolder.dateText.setText(um.getDisplayDate());
                userTextViewHolder.dateText.setTextColor(DimenUtils.getThemeColor(context, android.R.attr.textColorSecondary));
                userTextViewHolder.messageContainer.setAlpha(1f);

                // Links are added only for a sent or permanently unsent message, never while
                // sending or after a retryable failure.
                Linkify.addLinks(userTextViewHolder.messageText, Linkify.ALL);
                // Clears a listener a recycled holder may still carry from a retryable message.
                userTextViewHolder.messageText.setOnClickListener(null);
                userTextViewHolder.messageText.setEnabled(true);
                break;
            }
            case UserMessageState.SENDING: {
                userTextViewHolder.dateText.setText(R.string.hs__sending_msg);
                userTextViewHolder.dateText.setTextColor(DimenUtils.getThemeColor(context, android.R.attr.textColorSecondary));
                userTextViewHolder.messageContainer.setAlpha(0.56f);

                userTextViewHolder.messageText.setOnClickListener(null);
                // The only state that disables the text view.
                userTextViewHolder.messageText.setEnabled(false);
                break;
            }
            case UserMessageState.UNSENT_NOT_RETRYABLE: {
                userTextViewHolder.dateText.setText(R.string.hs__message_not_sent);
                userTextViewHolder.dateText.setTextColor(DimenUtils.getThemeColor(context, R.attr.hs__errorTextColor));
                userTextViewHolder.messageContainer.setAlpha(0.56f);

                // Same link handling as SENT; only the status text and error colour differ.
                Linkify.addLinks(userTextViewHolder.messageText, Linkify.ALL);
                userTextViewHolder.messageText.setOnClickListener(null);
                userTextViewHolder.messageText.setEnabled(true);
                break;
            }
        }
    }

    /**
     * One holder acts as both the tap listener and the context-menu listener for its own message
     * text.
     */
    protected final class UserTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        final TextView messageText;
        final TextView dateText;
        final View messageContainer;

        UserTextViewHolder(View view) {
            super(view);
            messageText = view.findViewById(R.id.user_message_text);
            dateText = view.findViewById(R.id.user_date_text);
            messageContainer = view.findViewById(R.id.user_message_container);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The menu is built entirely by the listener; with none set, nothing is added here.
            if (messageClickListener != null) {
                messageClickListener.onCreateContextMenu(menu, v);
            }
        }

        @Override
        public void onClick(View view) {
            // Passes only the adapter position, which is NO_POSITION (-1) if the holder is no
            // longer bound.
            if (messageClickListener != null) {
                messageClickListener.onMessageClicked(getAdapterPosition());
            }
        }
    }
}
