// Stand-in for the Helpshift SDK's string helper.
package com.helpshift.util;

public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
