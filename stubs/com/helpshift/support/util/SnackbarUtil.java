// Stand-in for the Helpshift SDK's snackbar helper; an error shows the name of its kind.
package com.helpshift.support.util;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.helpshift.common.exception.ExceptionType;

public final class SnackbarUtil {
    public static void showError(ExceptionType type, View view) {
        showSnackbar(view, String.valueOf(type), Snackbar.LENGTH_LONG);
    }

    public static void showErrorSnackbar(ExceptionType type, View view) {
        showError(type, view);
    }

    public static void showSnackbar(View view, String text, int duration) {
        Snackbar.make(view, text, duration).show();
    }
}
