// Stand-in for the Helpshift SDK class com.helpshift.All: the provider singleton passed to Core.init.
package com.helpshift;

public final class All {
    private static final All INSTANCE = new All();

    public static All getInstance() {
        return INSTANCE;
    }
}
