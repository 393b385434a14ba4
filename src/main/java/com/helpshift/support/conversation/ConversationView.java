/*
 * Renders an active conversation onto Android views handed in by the caller: a message
 * RecyclerView, a reply EditText, a send button, an input container and a loading view. The
 * message list runs through a MessageListAdapter that initializeMessages creates once. Later
 * append, update, footer and typing calls notify that adapter, and they scroll to the bottom when
 * the newest content changed. Attachments and URLs open through ACTION_VIEW intents, and an error
 * snackbar on parentView is the fallback. Rotation and typing changes go as FlowItemEvent events
 * to the optional chat listener.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.helpshift.R;
import com.helpshift.common.exception.ExceptionType;
import com.helpshift.common.exception.PlatformExceptionType;
import com.helpshift.conversation.active.ConversationRenderer;
import com.helpshift.conversation.active.message.ConversationFooterState;
import com.helpshift.conversation.active.message.Message;
import com.helpshift.support.faq.FlowItemCallback;
import com.helpshift.support.faq.FlowItemEvent;
import com.helpshift.support.util.KeyboardUtil;
import com.helpshift.support.util.SnackbarUtil;
import com.helpshift.support.util.Styles;
import com.helpshift.util.DimenUtils;
import com.helpshift.util.Platform;

import java.io.File;
import java.util.List;

final class ConversationView implements ConversationRenderer {
    private Context context;
    private ImageButton sendButton;
    private EditText messageEditText;
    /**
     * Stays null until initializeMessages runs. appendMessages and updateMessages use it without a
     * check, so they must follow initialization. updateFooter and setAgentTyping skip their work
     * while it is null.
     */
    MessageListAdapter adapter;
    RecyclerView recyclerView;
    private View inputContainer;
    private View loadingView;
    private View parentView;
    private MessageLinkListener linkListener;
    private FlowItemCallback chatListener;

    ConversationView(Context context, RecyclerView recyclerView, EditText editText, ImageButton sendButton, View parentView, View inputContainer, View loadingView, MessageLinkListener linkListener, FlowItemCallback chatListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        // Change animations can only be turned off through SimpleItemAnimator, hence the type
        // check. Rows re-notified by updateMessages or a footer change then redraw in place with
        // no change animation.
        RecyclerView.ItemAnimator animator = this.recyclerView.getItemAnimator();
        // Setting change animations false for recycler items
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        this.parentView = parentView;
        this.messageEditText = editText;
        this.sendButton = sendButton;
        this.inputContainer = inputContainer;
        this.loadingView = loadingView;
        this.linkListener = linkListener;
        this.chatListener = chatListener;
    }

    @Override
    public final void initializeMessages(List<Message> messages) {
        // Only the first call builds the adapter and layout manager. Later calls are ignored, so a
        // message list passed afterwards is not picked up.
        if (adapter == null) {
            adapter = new MessageListAdapter(context, messages, linkListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // Starts at the last row, which may be a footer row rather than a message, so the
            // conversation opens at its bottom.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Notify messages were added.
     */
    @Override
    public final void appendMessages(int startPosition, int itemCount) {
        adapter.notifyItemRangeInserted(startPosition, itemCount);
        // If the added message is latest message, scroll recycler view down
        if (startPosition + itemCount == adapter.getMessageCount()) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Notify existing messages have changed.
     */
    @Override
    public final void updateMessages(int startPosition, int itemCount) {
        // A range covering every message (start 0, count equal to the message count) becomes a
        // full refresh. Any smaller range rebinds only those rows.
        if (startPosition == 0 && itemCount == adapter.getMessageCount()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeChanged(startPosition, itemCount);
        }
    }

    @Override
    public final void allowScreenRotation() {
        notifyChatStateChanged(FlowItemEvent.SCREEN_ROTATION, true);
    }

    @Override
    public final void disallowScreenRotation() {
        notifyChatStateChanged(FlowItemEvent.SCREEN_ROTATION, false);
    }

    @Override
    public final void onTypingStarted() {
        notifyChatStateChanged(FlowItemEvent.TYPING, true);
    }

    @Override
    public final void onTypingStopped() {
        notifyChatStateChanged(FlowItemEvent.TYPING, false);
    }

    /**
     * Enable the send button.
     */
    @Override
    public final void enableSendButton() {
        sendButton.setEnabled(true);
        // This setAlpha takes a value from 0 to 255, so 255 is fully opaque, while the 64 in
        // disableSendButton dims the icon to a quarter. The tint call gets the matching enabled
        // flag.
        sendButton.setAlpha(255);
        Styles.tintDrawable(context, sendButton.getDrawable(), true);
    }

    /**
     * Disable the send button.
     */
    @Override
    public final void disableSendButton() {
        sendButton.setEnabled(false);
        sendButton.setAlpha(64);
        Styles.tintDrawable(context, sendButton.getDrawable(), false);
    }

    /**
     * Update the text in the input box.
     */
    @Override
    public final void setReplyText(String text) {
        messageEditText.setText(text);
    }

    /**
     * Show loading view and remove keyboard from the screen.
     */
    @Override
    public final void showLoading() {
        // The keyboard is dismissed when the loading view appears, and hideLoading does not bring
        // it back.
        KeyboardUtil.hideKeyboard(context, messageEditText);

        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Remove loading view after loading is finished.
     */
    @Override
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Show text input container and required padding.
     */
    @Override
    public final void showInputContainer() {
        // 12dp is turned into pixels for the screen density and kept as bottom padding while the
        // input container shows. hideInputContainer resets it to 0.
        int padding = (int) DimenUtils.dpToPx(context, 12f);
        recyclerView.setPadding(0, 0, 0, padding);
        inputContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hide text input container and clear padding.
     */
    @Override
    public final void hideInputContainer() {
        recyclerView.setPadding(0, 0, 0, 0);
        inputContainer.setVisibility(View.GONE);
    }

    /**
     * Open the file using an installed app
     */
    @Override
    public final void openAttachment(String path, String type) {
        // A null path and a path to a missing file both end in the same FILE_NOT_FOUND error.
        if (path != null) {
            final File attachment = new File(path);
            if (attachment.exists()) {
                final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                Uri fileUri;
                // From Android N (API 24) on, the file is exposed through a FileProvider whose
                // authority is the application package name plus ".helpshift.fileprovider". The
                // receiving app is granted read access to that content URI. Older versions pass a
                // plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String packageName = context.getApplicationContext().getPackageName();
                    fileUri = FileProvider.getUriForFile(context, packageName + ".helpshift.fileprovider", attachment);
                    viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileUri = Uri.fromFile(attachment);
                }
                viewIntent.setDataAndType(fileUri, type);
                // If no installed activity handles this URI and type, the platform file opener's
                // custom handler is used when one is set. Otherwise the user sees an error
                // snackbar.
                if (viewIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(viewIntent);
                } else {
                    boolean isCSClientSupplied = Platform.getInstance().getFileOpener().customHandler != null;
                    if (isCSClientSupplied) {
                        Platform.getInstance().getFileOpener().openFile(attachment);
                    } else {
                        showError(PlatformExceptionType.NO_APPS_FOR_OPENING_ATTACHMENT);
                    }
                }
            } else {
                showError(PlatformExceptionType.FILE_NOT_FOUND);
            }
        } else {
            showError(PlatformExceptionType.FILE_NOT_FOUND);
        }
    }

    /**
     * Show an error message to notify the user.
     */
    private void showError(ExceptionType errorType) {
        SnackbarUtil.showError(errorType, parentView);
    }

    /**
     * Open the given URL using an installed app
     */
    @Override
    public final void openUrl(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // If no installed app resolves the intent, the NO_APPS_FOR_OPENING_ATTACHMENT error used
        // for attachments is shown here too.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            showError(PlatformExceptionType.NO_APPS_FOR_OPENING_ATTACHMENT);
        }
    }

    /**
     * Open a given link.
     */
    @Override
    public final void onLinkClicked(String url) {
        // Link clicks are dropped when no link listener was supplied.
        if (linkListener != null) {
            linkListener.openLink(url);
        }
    }

    /**
     * Updates the footer
     */
    @Override
    public final void updateFooter(int footerType) {
        if (adapter != null) {
            // Any footer other than NONE dismisses the keyboard before the list refreshes.
            if (footerType != ConversationFooterState.NONE) {
                KeyboardUtil.hideKeyboard(context, messageEditText);
            }
            // A footerType of 0 is stored as ConversationFooterState.NONE, and other values are
            // stored unchanged.
            adapter.footerState = footerType == 0 ? ConversationFooterState.NONE : footerType;
            // A full refresh is needed because the footer row may be added, removed or changed,
            // which shifts getItemCount.
            adapter.notifyDataSetChanged();
            if (footerType != ConversationFooterState.NONE) {
                // The scroll is posted so that it runs after the RecyclerView handles the data
                // change, when the item count already includes the footer row.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                });
            }
        }
    }

    @Override
    public final void showCsatSubmittedToast() {
        SnackbarUtil.showSnackbar(
                parentView,
                context.getResources().getString(R.string.hs__csat_submit_toast),
                Snackbar.LENGTH_LONG
        );
    }

    /**
     * Show agent typing footer
     */
    @Override
    public final void setAgentTyping(boolean shouldShow) {
        if (adapter != null) {
            // The adapter is notified only when the flag actually changes, so each insert or
            // removal matches the change in getItemCount.
            if (adapter.agentTyping != shouldShow) {
                adapter.agentTyping = shouldShow;
                if (shouldShow) {
                    // The typing row sits right after the last message, at index messages.size(),
                    // ahead of any conversation footer.
                    adapter.notifyItemRangeInserted(adapter.messages.size(), 1);
                } else {
                    adapter.notifyItemRangeRemoved(adapter.messages.size(), 1);
                }
            }
            // The list follows the indicator only when the user is already at the bottom. That
            // means the last visible row is the last message and its bottom lies above the
            // RecyclerView's bottom edge, or no row is laid out yet. A user who has scrolled up
            // keeps their position.
            if (shouldShow) {
                int messagePosition = adapter.getMessageCount() - 1;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visiblePosition = layoutManager.findLastVisibleItemPosition();
                if (visiblePosition == messagePosition) {
                    int bottom = recyclerView.getBottom();
                    if (layoutManager.findViewByPosition(visiblePosition).getBottom() < bottom) {
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                } else if (visiblePosition == RecyclerView.NO_POSITION) {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Returns if the text input container is visible.
     */
    public final boolean isInputContainerVisible() {
        return inputContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Events go nowhere when no chat listener was supplied. enabled carries the on or off state
     * for the event.
     */
    private void notifyChatStateChanged(int event, boolean enabled) {
        if (chatListener != null) {
            chatListener.onEvent(event, enabled);
        }
    }
}
