// Stand-in for Twitter Kit's TwitterConfig (com.twitter.sdk.android:twitter-core, not served)
// and its Builder.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    public final Context context;
    public final DefaultLogger logger;
    public final TwitterAuthConfig authConfig;

    TwitterConfig(Context context, DefaultLogger logger, TwitterAuthConfig authConfig) {
        this.context = context;
        this.logger = logger;
        this.authConfig = authConfig;
    }

    public static class Builder {
        private final Context context;
        private DefaultLogger logger;
        private TwitterAuthConfig authConfig;

        /**
         * A null context fails here with a NullPointerException, unlike Twitter Kit, which checks
         * it and throws IllegalArgumentException.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder logger(DefaultLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(context, logger, authConfig);
        }
    }
}
