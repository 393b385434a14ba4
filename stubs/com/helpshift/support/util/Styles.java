// Stand-in for the Helpshift SDK's styling helper. The tint/colour calls leave the drawables as the
// layouts give them (the hs__ layouts carry their own colours); getColor reads a theme attribute.
package com.helpshift.support.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.helpshift.util.DimenUtils;

public final class Styles {
    public static void tintDrawable(Context context, Drawable drawable, boolean enabled) {
    }

    public static void tintBackground(Context context, Drawable background) {
    }

    public static void setAdminChatBubbleColor(Context context, Drawable background) {
    }

    public static void setUserChatBubbleColor(Context context, Drawable background) {
    }

    public static void setAttachmentProgressBackgroundColor(Context context, Drawable background) {
    }

    public static void setProgressBarColor(Context context, ProgressBar progressBar) {
    }

    public static int getColor(Context context, int attr) {
        return DimenUtils.getThemeColor(context, attr);
    }
}
