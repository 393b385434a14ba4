/*
 * Renders the state of a conversation-starting form onto Android views handed in by its creator:
 * description, name and email fields with their error messages, a screenshot preview card and a
 * progress bar. Each ConversationFormRenderer call does one of three things. It updates those
 * views directly, or forwards loading, section and search-result events to the FormListener, or
 * asks the FlowItemCallback to show or hide the attach-screenshot and start-conversation menu
 * items. Field errors are set and cleared through the same helper. The class keeps no form values
 * of its own; text lives only in the edit fields.
 */
package com.helpshift.support.conversation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.helpshift.R;
import com.helpshift.common.exception.ExceptionType;
import com.helpshift.conversation.dto.SectionDetails;
import com.helpshift.conversation.renderer.ConversationFormRenderer;
import com.helpshift.support.faq.FlowItemCallback;
import com.helpshift.support.faq.MenuItemType;
import com.helpshift.support.model.FileSize;
import com.helpshift.support.util.AttachmentUtil;
import com.helpshift.support.util.SnackbarUtil;
import com.helpshift.views.ToastHelper;

import java.util.ArrayList;
import java.util.Locale;

public final class ContactFormView implements ConversationFormRenderer {
    private final Context context;
    private final TextInputLayout descriptionLayout;
    private final TextInputEditText descriptionEdit;
    private final TextInputLayout usernameLayout;
    private final TextInputEditText usernameEdit;
    private final TextInputLayout emailLayout;
    private final TextInputEditText emailEdit;
    private final ProgressBar progressBar;
    private final ImageView screenshotImage;
    private final TextView screenshotName;
    private final TextView screenshotSize;
    private final CardView screenshotCard;
    private final ImageButton removeScreenshotButton;
    private final View rootView;
    private final FlowItemCallback parentListener;
    private final FormListener listener;

    /**
     * Views and both listeners are stored as given. parentListener is tolerated as null because
     * notifyParent checks it, while listener is called without a check in the loading, section and
     * search methods.
     */
    ContactFormView(Context context, TextInputLayout descriptionLayout, TextInputEditText descriptionEdit, TextInputLayout usernameLayout, TextInputEditText usernameEdit, TextInputLayout emailLayout, TextInputEditText emailEdit, ProgressBar progressBar, ImageView screenshotImage, TextView screenshotName, TextView screenshotSize, CardView screenshotCard, ImageButton removeScreenshotButton, View rootView, FormListener listener, FlowItemCallback parentListener) {
        this.context = context;
        this.descriptionLayout = descriptionLayout;
        this.descriptionEdit = descriptionEdit;
        this.usernameLayout = usernameLayout;
        this.usernameEdit = usernameEdit;
        this.emailLayout = emailLayout;
        this.emailEdit = emailEdit;
        this.progressBar = progressBar;
        this.screenshotImage = screenshotImage;
        this.screenshotName = screenshotName;
        this.screenshotSize = screenshotSize;
        this.screenshotCard = screenshotCard;
        this.removeScreenshotButton = removeScreenshotButton;
        this.rootView = rootView;
        this.listener = listener;
        this.parentListener = parentListener;
    }

    /**
     * Uses getText and then toString, so any styling in the resource is dropped and a plain String
     * is passed on to the error and hint setters.
     */
    private String getString(@StringRes int id) {
        return context.getText(id).toString();
    }

    @Override
    public final void showDescriptionEmptyError() {
        this.showFieldError(this.descriptionLayout, getString(R.string.hs__conversation_detail_error));
    }

    @Override
    public final void showDescriptionLessThanMinimumError() {
        this.showFieldError(this.descriptionLayout, getString(R.string.hs__description_invalid_length_error));
    }

    @Override
    public final void showDescriptionInvalidError() {
        this.showFieldError(this.descriptionLayout, getString(R.string.hs__invalid_description_error));
    }

    @Override
    public final void clearDescriptionError() {
        // Passing null makes showFieldError turn the layout's error state off as well as removing
        // the message.
        this.showFieldError(this.descriptionLayout, null);
    }

    @Override
    public final void showUsernameEmptyError() {
        this.showFieldError(this.usernameLayout, getString(R.string.hs__username_blank_error));
    }

    @Override
    public final void showUsernameInvalidError() {
        // Shows the same blank-username message as showUsernameEmptyError, so the user sees no
        // difference between the two cases.
        this.showFieldError(this.usernameLayout, getString(R.string.hs__username_blank_error));
    }

    @Override
    public final void clearUsernameError() {
        this.showFieldError(this.usernameLayout, null);
    }

    @Override
    public final void showEmailEmptyError() {
        this.showFieldError(this.emailLayout, getString(R.string.hs__invalid_email_error));
    }

    @Override
    public final void showEmailInvalidError() {
        // Shows the same invalid-email message as showEmailEmptyError.
        this.showFieldError(this.emailLayout, getString(R.string.hs__invalid_email_error));
    }

    @Override
    public final void clearEmailError() {
        this.showFieldError(this.emailLayout, null);
    }

    @Override
    public final void hideAttachScreenshotButton() {
        this.notifyParent(MenuItemType.ATTACH_SCREENSHOT, false);
    }

    @Override
    public final void showAttachScreenshotButton() {
        this.notifyParent(MenuItemType.ATTACH_SCREENSHOT, true);
    }

    @Override
    public final void showScreenshot(String filePath, String originalFileName, Long size) {
        // When no bitmap can be loaded, the method returns without touching any view, so a
        // previous preview, or a hidden card, stays as it was.
        Bitmap bitmap = AttachmentUtil.getBitmap(filePath, -1);
        if (bitmap != null) {
            this.screenshotImage.setImageBitmap(bitmap);
            // A null original name is shown as an empty label instead of being passed to setText.
            this.screenshotName.setText(originalFileName == null ? "" : originalFileName);
            String screenshotSizeValue = "";
            if (size != null) {
                FileSize fileSize = new FileSize(size);
                // Megabyte sizes keep one decimal and every other unit is rounded to a whole
                // number. For example, a value of 2.345 with unit " MB" gives "2.3 MB". Locale.US
                // keeps the decimal separator a dot whatever the device locale is.
                screenshotSizeValue = fileSize.unit.equals(" MB") ? String.format(Locale.US, "%.1f", fileSize.value) + fileSize.unit : String.format(Locale.US, "%.0f", fileSize.value) + fileSize.unit;
            }

            // When size is null, the size label is cleared to an empty string.
            this.screenshotSize.setText(screenshotSizeValue);
            this.screenshotImage.setVisibility(View.VISIBLE);
            this.removeScreenshotButton.setVisibility(View.VISIBLE);
            this.screenshotCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideScreenshot() {
        // Hides the card together with its image and remove button. This mirrors the three views
        // that showScreenshot makes visible.
        this.screenshotCard.setVisibility(View.GONE);
        this.screenshotImage.setVisibility(View.GONE);
        this.removeScreenshotButton.setVisibility(View.GONE);
    }

    @Override
    public final void setDescription(String description) {
        this.descriptionEdit.setText(description);
        // Moves the cursor to the end of the new text so that typing continues after it. The same
        // pattern is used in setName and setEmail.
        this.descriptionEdit.setSelection(descriptionEdit.getText().length());
    }

    @Override
    public final void setName(String username) {
        this.usernameEdit.setText(username);
        this.usernameEdit.setSelection(this.usernameEdit.getText().length());
    }

    @Override
    public final void setEmail(String email) {
        this.emailEdit.setText(email);
        this.emailEdit.setSelection(this.emailEdit.getText().length());
    }

    @Override
    public final void showProfileForm() {
        // Only the edit fields change visibility here; their enclosing TextInputLayouts are left
        // as they are.
        this.usernameEdit.setVisibility(View.VISIBLE);
        this.emailEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProfileForm() {
        this.usernameEdit.setVisibility(View.GONE);
        this.emailEdit.setVisibility(View.GONE);
    }

    @Override
    public final void setEmailRequired() {
        // The email hint is only ever set to the required text; nothing in this class switches it
        // back.
        this.emailEdit.setHint(getString(R.string.hs__email_required_hint));
    }

    @Override
    public final void showStartConversationButton() {
        this.notifyParent(MenuItemType.START_CONVERSATION, true);
    }

    @Override
    public final void hideStartConversationButton() {
        this.notifyParent(MenuItemType.START_CONVERSATION, false);
    }

    @Override
    public final void showLoading() {
        this.listener.showLoading();
    }

    @Override
    public final void hideLoading() {
        this.listener.hideLoading();
    }

    @Override
    public final void openSection(SectionDetails details) {
        this.listener.openSection(details);
    }

    @Override
    public final void showProgressBar() {
        // This is the progress bar inside the form. It is separate from showLoading, which is
        // handled by the FormListener.
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgressBar() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showConversationStartedMessage() {
        Toast toast = ToastHelper.makeText(context, R.string.hs__conversation_started_message, Toast.LENGTH_SHORT);
        // The toast is centred vertically with no offset rather than shown at the default bottom
        // position.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    @Override
    public final void showSearchResults(ArrayList messages) {
        this.listener.showSearchResults(messages);
    }

    @Override
    public final void showError(ExceptionType exception) {
        // The snackbar is anchored to rootView, and SnackbarUtil picks the message from the
        // exception type.
        SnackbarUtil.showErrorSnackbar(exception, this.rootView);
    }

    /**
     * An error that is null or empty disables the layout's error state, and any other text enables
     * it. Error state is switched before the message is set, so clearing with null passes through
     * this same path.
     */
    private static void showFieldError(TextInputLayout layout, CharSequence error) {
        layout.setErrorEnabled(!TextUtils.isEmpty(error));
        layout.setError(error);
    }

    // Forwards menu item state changes to the hosting screen, if one is attached.
    private void notifyParent(int menuItemType, boolean visible) {
        if (this.parentListener != null) {
            this.parentListener.updateMenuItemVisibility(menuItemType, visible);
        }
    }
}
