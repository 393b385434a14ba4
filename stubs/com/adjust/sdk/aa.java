// Stand-in for the Adjust SDK's LogLevel (not served), under the obfuscated name aa.
package com.adjust.sdk;

public enum aa {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS
}
