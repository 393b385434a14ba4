// Stand-in for the Helpshift SDK's logger: writes to the Android log.
package com.helpshift.util;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String message, Throwable throwable, Object extras) {
        Log.e(tag, message, throwable);
    }
}
