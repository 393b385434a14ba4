// Stand-in for the Helpshift SDK's attachment helper: decodes an image file (null when it cannot).
package com.helpshift.support.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class AttachmentUtil {
    public static Bitmap getBitmap(String path, int maxDimension) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
