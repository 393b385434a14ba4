// Stand-in for the Helpshift SDK's FAQ section details, passed through ContactFormView to FormListener.
package com.helpshift.conversation.dto;

public class SectionDetails {
}
