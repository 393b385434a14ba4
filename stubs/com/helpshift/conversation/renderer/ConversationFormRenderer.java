// Stand-in for the Helpshift SDK's new-conversation form renderer contract, implemented by ContactFormView.
package com.helpshift.conversation.renderer;

import com.helpshift.common.exception.ExceptionType;
import com.helpshift.conversation.dto.SectionDetails;

import java.util.ArrayList;

public interface ConversationFormRenderer {
    void showDescriptionEmptyError();
    void showDescriptionLessThanMinimumError();
    void showDescriptionInvalidError();
    void clearDescriptionError();
    void showUsernameEmptyError();
    void showUsernameInvalidError();
    void clearUsernameError();
    void showEmailEmptyError();
    void showEmailInvalidError();
    void clearEmailError();
    void hideAttachScreenshotButton();
    void showAttachScreenshotButton();
    void showScreenshot(String filePath, String originalFileName, Long size);
    void hideScreenshot();
    void setDescription(String description);
    void setName(String username);
    void setEmail(String email);
    void showProfileForm();
    void hideProfileForm();
    void setEmailRequired();
    void showStartConversationButton();
    void hideStartConversationButton();
    void showLoading();
    void hideLoading();
    void openSection(SectionDetails details);
    void showProgressBar();
    void hideProgressBar();
    void showConversationStartedMessage();
    void showSearchResults(ArrayList messages);
    void showError(ExceptionType exception);
}
