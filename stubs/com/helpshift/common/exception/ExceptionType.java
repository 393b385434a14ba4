// Stand-in for the Helpshift SDK's error-kind marker shown by SnackbarUtil.
package com.helpshift.common.exception;

public interface ExceptionType {
}
