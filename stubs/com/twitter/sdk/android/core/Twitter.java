// Stand-in for Twitter Kit's Twitter entry point (not served):
// initialize(config) only keeps the config.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig config) {
        Twitter.config = config;
    }

    public static TwitterConfig getConfig() {
        return config;
    }
}
