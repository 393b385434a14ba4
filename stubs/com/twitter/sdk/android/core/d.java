// Stand-in for Twitter Kit's DefaultLogger (not served), under the obfuscated name d.
package com.twitter.sdk.android.core;

public class d {
    public d() {
    }
}
