// Stand-in for the data-binding runtime (com.android.databinding:adapters, not served): the
// background setter the bindings use.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
