// Stand-in for the Crashlytics kit (com.crashlytics.sdk.android, not served): a Fabric kit that
// does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public Crashlytics() {
    }
}
