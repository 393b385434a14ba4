// Stand-in for Twitter Kit's TwitterAuthConfig (not served), under the obfuscated name o:
// holds the consumer key and secret.
package com.twitter.sdk.android.core;

public class o {
    public final String consumerKey;
    public final String consumerSecret;

    public o(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
