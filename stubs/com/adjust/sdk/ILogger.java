// Stand-in for the Adjust SDK's logger (not served): error and info, both to android.util.Log.
package com.adjust.sdk;

import android.util.Log;

public class ILogger {
    private static final String TAG = "Adjust";

    public void error(String message, Object... parameters) {
        Log.e(TAG, String.format(message, parameters));
    }

    public void info(String message, Object... parameters) {
        Log.i(TAG, String.format(message, parameters));
    }
}
