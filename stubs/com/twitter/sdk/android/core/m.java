// Stand-in for Twitter Kit's Twitter entry point (not served), under the obfuscated name m:
// a(config) = initialize(config), which only keeps the config.
package com.twitter.sdk.android.core;

public class m {
    private static q config;

    public static void a(q config) {
        m.config = config;
    }

    public static q getConfig() {
        return config;
    }
}
