// Stand-in for the data-binding runtime (com.android.databinding:adapters, not served): the text
// setter the bindings use.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same characters (null and "" count as the
     * same), so a rebind with unchanged text neither moves the cursor nor relayouts.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(current)) {
            return;
        }
        if (text != null && current != null && TextUtils.equals(text.toString(), current.toString())) {
            return;
        }
        view.setText(text);
    }
}
