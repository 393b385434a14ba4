// Stand-in for the Helpshift SDK's dimension and theme-colour helpers.
package com.helpshift.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public final class DimenUtils {
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getThemeColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        int color = values.getColor(0, 0);
        values.recycle();
        return color;
    }
}
