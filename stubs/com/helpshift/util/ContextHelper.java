// Stand-in for the Helpshift SDK's context wrapper; the context is used as it is.
package com.helpshift.util;

import android.content.Context;

public final class ContextHelper {
    public static Context wrap(Context context) {
        return context;
    }
}
