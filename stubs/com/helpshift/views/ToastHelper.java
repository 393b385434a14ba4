// Stand-in for the Helpshift SDK's toast helper (string resource).
package com.helpshift.views;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
