// Stand-in for the data-binding runtime (com.android.databinding:adapters, not served): the
// colour conversion the bindings use.
package android.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
