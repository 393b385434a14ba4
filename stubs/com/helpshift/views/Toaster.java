// Stand-in for the Helpshift SDK's toast helper (text).
package com.helpshift.views;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {
    public static Toast make(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
