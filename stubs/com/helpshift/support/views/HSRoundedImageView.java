// Stand-in for the Helpshift SDK's rounded thumbnail view: a plain ImageView that loads a file path.
package com.helpshift.support.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HSRoundedImageView extends ImageView {
    public HSRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String path) {
        setImageBitmap(path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path));
    }
}
