// Stand-in for the Helpshift SDK class com.helpshift.support.Support: showConversation(activity) opens
// the chat, showFAQs(activity) the FAQs. The SDK's screens are not here, so the calls are only logged.
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

public final class Support {
    public static void showConversation(Activity activity) {
        Log.i("Helpshift", "showConversation");
    }

    public static void showFAQs(Activity activity) {
        Log.i("Helpshift", "showFAQs");
    }
}
