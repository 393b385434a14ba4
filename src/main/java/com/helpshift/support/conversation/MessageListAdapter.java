/*
 * Backs the conversation RecyclerView with one row per message, followed by up to two extra rows:
 * an agent typing row while agentTyping is set and a conversation footer while footerState is not
 * NONE. Positions below messages.size() are messages. The next position is the typing row if
 * present, otherwise the footer, and the footer follows the typing row when both exist. Message
 * rows are created and bound by MessageViewFactory binders picked by view type, while the footer
 * is bound here from footerState. Binder callbacks come back here and go on to the listener when
 * one is set.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.helpshift.R;
import com.helpshift.conversation.active.message.AcceptedAppReviewMessage;
import com.helpshift.conversation.active.message.AdminGenericAttachmentMessage;
import com.helpshift.conversation.active.message.AdminImageAttachmentMessage;
import com.helpshift.conversation.active.message.AdminRequestAttachmentMessage;
import com.helpshift.conversation.active.message.AdminTextMessage;
import com.helpshift.conversation.active.message.ConfirmationRejectedMessage;
import com.helpshift.conversation.active.message.ConversationFooterState;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.conversation.active.message.RequestAppReviewMessage;
import com.helpshift.conversation.active.message.RequestForReopenMessage;
import com.helpshift.conversation.active.message.UserScreenshotMessage;
import com.helpshift.conversation.active.message.UserTextMessage;
import com.helpshift.support.conversation.adapter.AgentTypingViewBinder;
import com.helpshift.support.conversation.adapter.ConversationFooterViewBinder;
import com.helpshift.support.conversation.adapter.MessageListListener;
import com.helpshift.support.messages.adapter.MessageViewDataBinder;
import com.helpshift.support.conversation.adapter.MessageViewFactory;
import com.helpshift.support.conversation.adapter.MessageViewType;
import com.helpshift.support.util.Styles;

import java.util.List;

public final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConversationFooterViewBinder.FooterClickListener, MessageViewDataBinder.MessageItemClickListener {
    /**
     * Conversation Footer state
     */
    int footerState = ConversationFooterState.NONE;
    /**
     * Flag to enable or disable typing footer.
     */
    boolean agentTyping = false;
    /**
     * One factory supplies every binder. The footer and typing binders are fields on it, and
     * getBinder returns the binder for a message view type.
     */
    private MessageViewFactory viewFactory;
    private MessageListListener listener;
    /**
     * Read on every count and bind, so whoever changes this list must notify the adapter, as
     * ConversationView does through its append and update calls.
     */
    List<Message> messages;

    public MessageListAdapter(Context context, List<Message> messages, MessageListListener listener) {
        viewFactory = new MessageViewFactory(context);
        this.messages = messages;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // The footer binder gets this adapter as its click listener before each footer holder is
        // built, and the holder is an inner-class instance of that binder.
        if (viewType == MessageViewType.CONVERSATION_FOOTER.key) {
            ConversationFooterViewBinder binder = viewFactory.footerBinder;
            binder.listener = this;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs__messages_list_footer, parent, false);
            viewHolder = binder.new FooterViewHolder(view);
        } else if (viewType == MessageViewType.AGENT_TYPING_FOOTER.key) {
            AgentTypingViewBinder binder = viewFactory.agentTypingBinder;
            // The typing row is inflated with the binder's context and its container background is
            // tinted through Styles. Nothing is bound to it later, so a bare anonymous ViewHolder
            // wraps it.
            View view = LayoutInflater.from(binder.context).inflate(R.layout.hs__msg_agent_typing, parent, false);
            View container = view.findViewById(R.id.agent_typing_container);
            Drawable background = container.getBackground();
            Styles.tintBackground(binder.context, background);
            viewHolder = new RecyclerView.ViewHolder(view) {
            };
        } else {
            // Every other view type comes from the binder. getItemViewType decides which type
            // each message gets.
            MessageViewDataBinder binder = viewFactory.getBinder(viewType);
            binder.setMessageClickListener(this);
            viewHolder = binder.createViewHolder(parent);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = viewHolder.getItemViewType();
        if (viewType == MessageViewType.CONVERSATION_FOOTER.key) {
            ConversationFooterViewBinder binder = viewFactory.footerBinder;
            ConversationFooterViewBinder.FooterViewHolder holder = (ConversationFooterViewBinder.FooterViewHolder) viewHolder;
            // Copied into a local so that every branch below sees one value.
            int footerState = this.footerState;
            String footerStatus = binder.context.getResources().getString(R.string.hs__conversation_end_msg);
            boolean showFooter = true;
            boolean showStatus = false;
            boolean showRatingView = false;
            boolean showResolutionRequestView = false;
            boolean showRequestForReopenView = false;

            // Switch map of the footer states
            switch (ConversationFooterViewBinder.FOOTER_STATE_SWITCH_MAP[footerState - 1]) {
                case 1:
                    showFooter = false;
                    break;
                case 2:
                    footerStatus = binder.context.getResources().getString(R.string.hs__confirmation_footer_msg);
                    showStatus = true;
                    break;
                case 3:
                    showStatus = true;
                    showResolutionRequestView = true;
                    break;
                case 4:
                    footerStatus = binder.context.getResources().getString(R.string.hs__confirmation_footer_msg);
                    showStatus = true;
                    showRatingView = true;
                    showResolutionRequestView = true;
                    break;
                case 5:
                    showResolutionRequestView = true;
                    showRequestForReopenView = true;
                    break;
                default:
                    showStatus = true;
                    break;
            }

            if (showFooter) {
                holder.footerLayout.setVisibility(View.VISIBLE);
                if (showStatus) {
                    holder.footerMessage.setText(footerStatus);
                    holder.footerMessage.setVisibility(View.VISIBLE);
                } else {
                    holder.footerMessage.setVisibility(View.GONE);
                }

                if (showResolutionRequestView) {
                    holder.resolutionRequestView.setVisibility(View.VISIBLE);
                    // Listeners are attached only while their view is visible and set to null when
                    // it is hidden, so a recycled holder does not keep handlers for a view it no
                    // longer shows.
                    holder.resolutionRequestButton.setOnClickListener(holder);
                } else {
                    holder.resolutionRequestView.setVisibility(View.GONE);
                    holder.resolutionRequestButton.setOnClickListener(null);
                }

                if (showRatingView) {
                    holder.csatView.setVisibility(View.VISIBLE);
                    holder.csatView.setCSATListener(holder);
                } else {
                    holder.csatView.setVisibility(View.GONE);
                    holder.csatView.setCSATListener(null);
                }

                if (showRequestForReopenView) {
                    holder.requestForReopenView.setVisibility(View.VISIBLE);
                } else {
                    holder.requestForReopenView.setVisibility(View.GONE);
                }
            } else {
                holder.footerLayout.setVisibility(View.GONE);
            }
        } else if (viewType == MessageViewType.AGENT_TYPING_FOOTER.key) {
            // Nothing to do, all computation and rendering is done.
        } else {
            // Binding goes to the binder looked up by the same view type that created this holder.
            Message message = getMessageAt(position);
            MessageViewDataBinder binder = viewFactory.getBinder(viewType);
            binder.bindViewHolder(viewHolder, message);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 messages with the typing row and footer both on gives 5 + 1 + 1 = 7 rows.
        // With both off the count equals the message count.
        int count = getMessageCount();

        int typingCount = 0;
        if (agentTyping) {
            typingCount = 1;
        }

        return count + (footerState != ConversationFooterState.NONE ? 1 : 0) + typingCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1 when a position matches no row kind, or when a message is none of the listed
        // classes.
        int viewType = -1;
        // Check if its in footer item
        if (position >= messages.size()) {
            // Example with 5 messages: position 5 gives footerIndex 0, which is the typing row
            // when agentTyping is set and otherwise the footer. Position 6 gives footerIndex 1,
            // which is the footer only when it is enabled.
            int footerIndex = position - messages.size();
            boolean isConversationFooterEnabled = (footerState != ConversationFooterState.NONE);
            switch (footerIndex) {
                case 0:
                    if (agentTyping) {
                        viewType = MessageViewType.AGENT_TYPING_FOOTER.key;
                    } else if (isConversationFooterEnabled) {
                        viewType = MessageViewType.CONVERSATION_FOOTER.key;
                    }
                    break;
                case 1:
                    if (isConversationFooterEnabled) {
                        viewType = MessageViewType.CONVERSATION_FOOTER.key;
                    }
                    break;
            }
        } else {
            Message message = getMessageAt(position);
            // Classes are tested in this order and the first match wins, so a message matching
            // several listed classes takes the earlier type.
            if (message instanceof AdminTextMessage) {
                viewType = MessageViewType.ADMIN_TEXT_MESSAGE.key;
            } else if (message instanceof UserTextMessage) {
                viewType = MessageViewType.USER_TEXT_MESSAGE.key;
            } else if (message instanceof UserScreenshotMessage) {
                viewType = MessageViewType.USER_SCREENSHOT_ATTACHMENT.key;
            } else if (message instanceof AdminImageAttachmentMessage) {
                viewType = MessageViewType.ADMIN_ATTACHMENT_IMAGE.key;
            } else if (message instanceof AdminGenericAttachmentMessage) {
                viewType = MessageViewType.ADMIN_ATTACHMENT_GENERIC.key;
            } else if (message instanceof RequestAppReviewMessage) {
                viewType = MessageViewType.REQUESTED_APP_REVIEW.key;
            } else if (message instanceof AcceptedAppReviewMessage) {
                viewType = MessageViewType.ACCEPTED_APP_REVIEW.key;
            } else if (message instanceof ConfirmationRejectedMessage) {
                viewType = MessageViewType.CONFIRMATION_REJECTED.key;
            } else if (message instanceof AdminRequestAttachmentMessage) {
                viewType = MessageViewType.ADMIN_REQUEST_ATTACHMENT.key;
            } else if (message instanceof RequestForReopenMessage) {
                viewType = MessageViewType.REQUEST_FOR_REOPEN.key;
            }
        }

        return viewType;
    }

    private Message getMessageAt(int position) {
        // Positions map straight to list indexes because message rows always come first.
        return messages.get(position);
    }

    @Override
    public void onMessageAction(String messageCreatedAt) {
        // Like the callbacks below, this forwards to the listener only when one was supplied, and
        // otherwise drops the event.
        if (listener != null) {
            listener.onMessageAction(messageCreatedAt);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v) {
        if (listener != null) {
            listener.onCreateContextMenu(menu, v);
        }
    }

    @Override
    public void onMessageClicked(int position) {
        // NO_POSITION and the first row after the messages (typing row or footer) are skipped,
        // since neither has a message to pass on.
        if (listener != null && position != RecyclerView.NO_POSITION && position != messages.size()) {
            Message message = getMessageAt(position);
            listener.onMessageClicked(message);
        }
    }

    @Override
    public void onAdminRequestedAttachment(AdminRequestAttachmentMessage message) {
        if (listener != null) {
            listener.onAdminRequestedAttachment(message);
        }
    }

    @Override
    public void onAppReviewRequestClicked(RequestAppReviewMessage message) {
        if (listener != null) {
            listener.onAppReviewRequestClicked(message);
        }
    }

    @Override
    public void onGenericAttachmentClicked(AdminGenericAttachmentMessage message) {
        if (listener != null) {
            listener.onGenericAttachmentClicked(message);
        }
    }

    @Override
    public void onImageAttachmentClicked(AdminImageAttachmentMessage message) {
        if (listener != null) {
            listener.onImageAttachmentClicked(message);
        }
    }

    @Override
    public void onUrlClicked(String url) {
        // URL clicks are forwarded only when the listener also implements MessageLinkListener. A
        // null listener fails the instanceof test.
        if (listener instanceof MessageLinkListener) {
            ((MessageLinkListener) listener).openLink(url);
        }
    }

    @Override
    public void onActionButtonClicked() {
        if (listener != null) {
            listener.onActionButtonClicked();
        }
    }

    @Override
    public void onCsatSubmitted(int rating, String feedback) {
        if (listener != null) {
            listener.onCsatSubmitted(rating, feedback);
        }
    }

    /**
     * Returns the actual number of messages in the list.
     */
    public int getMessageCount() {
        // Unlike getItemCount, this leaves out the typing and footer rows. ConversationView checks
        // its notified ranges against it.
        return messages.size();
    }
}
