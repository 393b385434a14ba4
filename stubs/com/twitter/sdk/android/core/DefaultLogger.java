// Stand-in for Twitter Kit's DefaultLogger (not served).
package com.twitter.sdk.android.core;

public class DefaultLogger {
    public DefaultLogger() {
    }
}
