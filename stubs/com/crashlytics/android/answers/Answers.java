// Stand-in for the Answers kit (com.crashlytics.sdk.android, not served): a Fabric kit that does
// nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    public Answers() {
    }
}
