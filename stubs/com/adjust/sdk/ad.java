// Stand-in for the Adjust SDK's OnDeeplinkResponseListener (not served), under the obfuscated
// name ad: answers whether a deferred deep link should be opened.
package com.adjust.sdk;

import android.net.Uri;

public interface ad {
    boolean launchReceivedDeeplink(Uri deeplink);
}
