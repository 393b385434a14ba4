// Stand-in for the Adjust SDK's Adjust class (com.adjust.sdk:adjust-android, not served), under
// the obfuscated name e: a() = getDefaultInstance().
package com.adjust.sdk;

public class e {
    private static AdjustInstance defaultInstance;

    public static synchronized AdjustInstance a() {
        if (defaultInstance == null) {
            defaultInstance = new AdjustInstance();
        }
        return defaultInstance;
    }
}
