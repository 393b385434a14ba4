/*
 * Callbacks through which the contact form passes loading state, section navigation and FAQ search
 * results to its host.
 */
package com.helpshift.support.conversation;

import com.helpshift.conversation.dto.SectionDetails;
import com.helpshift.support.Faq;

import java.util.ArrayList;

public interface FormListener {
    void openSection(SectionDetails details);
    void showSearchResults(ArrayList<Faq> messages);
    void hideLoading();
    void showLoading();
}
