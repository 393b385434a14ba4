// Stand-in for Twitter Kit's TwitterConfig (com.twitter.sdk.android:twitter-core, not served),
// under the obfuscated names TellerApplication uses: q = TwitterConfig, q.a_2 = its Builder.
package com.twitter.sdk.android.core;

import android.content.Context;

public class q {
    public final Context context;
    public final d logger;
    public final o authConfig;

    q(Context context, d logger, o authConfig) {
        this.context = context;
        this.logger = logger;
        this.authConfig = authConfig;
    }

    public static class a_2 {
        private final Context context;
        private d logger;
        private o authConfig;

        public a_2(Context context) {
            this.context = context.getApplicationContext();
        }

        public a_2 a(d logger) {
            this.logger = logger;
            return this;
        }

        public a_2 a(o authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public q a() {
            return new q(context, logger, authConfig);
        }
    }
}
