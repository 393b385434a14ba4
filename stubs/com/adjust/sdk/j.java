// Stand-in for the Adjust SDK's AdjustFactory (not served), under the obfuscated name j:
// a() = getLogger().
package com.adjust.sdk;

public class j {
    private static final ILogger logger = new ILogger();

    public static ILogger a() {
        return logger;
    }
}
