// Stand-in for the Helpshift SDK's platform error kinds used by ConversationView.
package com.helpshift.common.exception;

public enum PlatformExceptionType implements ExceptionType {
    NO_APPS_FOR_OPENING_ATTACHMENT,
    FILE_NOT_FOUND
}
