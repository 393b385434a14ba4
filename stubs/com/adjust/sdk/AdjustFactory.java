// Stand-in for the Adjust SDK's AdjustFactory (not served): getLogger() gives the one logger.
package com.adjust.sdk;

public class AdjustFactory {
    private static final ILogger logger = new ILogger();

    public static ILogger getLogger() {
        return logger;
    }
}
