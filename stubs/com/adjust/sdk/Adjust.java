// Stand-in for the Adjust SDK's Adjust class (com.adjust.sdk:adjust-android, not served):
// getDefaultInstance() keeps one AdjustInstance.
package com.adjust.sdk;

public class Adjust {
    private static AdjustInstance defaultInstance;

    public static synchronized AdjustInstance getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new AdjustInstance();
        }
        return defaultInstance;
    }
}
