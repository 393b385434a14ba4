// Stand-in for the Helpshift SDK class com.helpshift.support.o (likely Support): a(activity) opens the
// chat, b(activity) the FAQs. The SDK's screens are not here, so the calls are only logged.
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

public final class o {
    public static void a(Activity activity) {
        Log.i("Helpshift", "showConversation");
    }

    public static void b(Activity activity) {
        Log.i("Helpshift", "showFAQs");
    }
}
