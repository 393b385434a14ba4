// Stand-in for com.github.aakira:compound-icon-textview (not served): a TextView whose compound
// drawables (the icon) take the colour set with setIconColor.
package com.github.aakira.compoundicontextview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class CompoundIconTextView extends TextView {

    public CompoundIconTextView(Context context) {
        super(context);
    }

    /**
     * Only TextView attributes apply here; unlike the library, this stub reads no icon attributes
     * from layouts.
     */
    public CompoundIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconColor(int color) {
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
