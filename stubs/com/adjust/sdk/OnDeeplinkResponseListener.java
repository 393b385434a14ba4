// Stand-in for the Adjust SDK's OnDeeplinkResponseListener (not served): answers whether a deferred
// deep link should be opened.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
