/*
 * Renders a screenshot the user sent along with its delivery state. bindViewHolder starts from
 * defaults (dimmed image, secondary date colour, no tap handling, no spinner) and lets the
 * message's screenshotState override them: a retryable failure shows error text in the error
 * colour and makes the bubble report taps; a sent message shows its date and a spinner while no
 * image path exists; sending shows a status text and a spinner; a non-retryable failure shows
 * error text. The holder colours the bubble and progress views once and forwards taps as an
 * adapter position.
 */
package com.helpshift.support.messages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.conversation.active.message.UserScreenshotMessage;
import com.helpshift.conversation.active.message.UserMessageState;
import com.helpshift.support.util.Styles;
import com.helpshift.support.views.HSRoundedImageView;
import com.helpshift.util.StringUtils;

/**
 * Adapter implementation to handle a screenshot message sent by the user.
 */
public final class UserScreenshotStatusAdapter extends MessageViewDataBinder {

    public UserScreenshotStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.hs__msg_screenshot_status, parent, false);
        return new ScreenshotStatusViewHolder(v);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Message message) {
        ScreenshotStatusViewHolder screenshotViewHolder = (ScreenshotStatusViewHolder) viewHolder;
        UserScreenshotMessage sm = (UserScreenshotMessage) message;

        String messageImageUrl = sm.getImagePath();
        // Stays null for a state outside the four cases, which leaves the date view showing empty
        // text.
        String dateText = null;

        int dateTextColor = Styles.getColor(context, android.R.attr.textColorSecondary);
        // 0.56 is the dimmed alpha; only a SENT screenshot whose image path is present is drawn at
        // full opacity.
        float alpha = 0.56f;
        // Image visibility depends only on whether a path exists, not on the message state.
        boolean imageVisible = !StringUtils.isEmpty(messageImageUrl);
        // Only the retryable failure turns this on, so only that state makes the bubble clickable.
        boolean messageViewEnabled = false;
        boolean progressBarVisible = false;

        switch (sm.screenshotState) {
            case UserMessageState.UNSENT_RETRYABLE: {
                dateText = context.getResources().getString(R.string.hs__sending_fail_msg);
                messageViewEnabled = true;
                dateTextColor = Styles.getColor(context, R.attr.hs__errorTextColor);
                progressBarVisible = false;
                break;
            }
            case UserMessageState.SENT: {
                dateText = sm.getDisplayDate();
                // Without an image path the screenshot is still loading
                progressBarVisible = StringUtils.isEmpty(messageImageUrl);
                // Example: SENT with an empty path gives spinner on and alpha 0.56, while SENT
                // with a path gives spinner off and alpha 1.
                alpha = progressBarVisible ? 0.56f : 1;
                break;
            }
            case UserMessageState.SENDING: {
                dateText = context.getResources().getString(R.string.hs__sending_msg);
                progressBarVisible = true;
                break;
            }
            // Keeps the defaults of no spinner and no tap handling, changing only the text and its
            // colour.
            case UserMessageState.UNSENT_NOT_RETRYABLE: {
                dateText = context.getResources().getString(R.string.hs__message_not_sent);
                dateTextColor = Styles.getColor(context, R.attr.hs__errorTextColor);
                break;
            }
        }

        // Called even for an empty path; the next line then hides the thumbnail.
        screenshotViewHolder.thumbnail.loadImage(messageImageUrl);
        setViewVisibility(screenshotViewHolder.thumbnail, imageVisible);
        // Set to visible on every bind because holders are recycled between messages.
        screenshotViewHolder.dateText.setVisibility(View.VISIBLE);
        screenshotViewHolder.dateText.setText(dateText);
        screenshotViewHolder.dateText.setTextColor(dateTextColor);
        screenshotViewHolder.imageContainer.setAlpha(alpha);
        setViewVisibility(screenshotViewHolder.progressContainer, progressBarVisible);
        // Passing null clears a listener left behind when a recycled holder previously showed a
        // retryable message.
        screenshotViewHolder.messageView.setOnClickListener(messageViewEnabled ? screenshotViewHolder : null);

    }

    protected final class ScreenshotStatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final HSRoundedImageView thumbnail;
        final TextView dateText;
        final View messageView;
        final View progressContainer;
        final View imageContainer;

        /**
         * Kept only so its colour can be styled in the constructor.
         */
        private final ProgressBar uploadProgressBar;

        ScreenshotStatusViewHolder(View view) {
            super(view);
            imageContainer = view.findViewById(R.id.imageview_container);
            uploadProgressBar = view.findViewById(R.id.upload_attachment_progressbar);
            progressContainer = view.findViewById(R.id.progressbar_container);
            thumbnail = view.findViewById(R.id.user_attachment_imageview);
            dateText = view.findViewById(R.id.date);
            messageView = view.findViewById(R.id.user_message);
            Styles.setUserChatBubbleColor(context, imageContainer.getBackground());

            Styles.setAttachmentProgressBackgroundColor(context, progressContainer.getBackground());
            Styles.setProgressBarColor(context, uploadProgressBar);
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position rather than the message, so the
            // listener has to look the message up; RecyclerView gives NO_POSITION (-1) when the
            // holder is no longer bound.
            if (messageClickListener != null) {
                messageClickListener.onMessageClicked(getAdapterPosition());
            }
        }
    }
}
