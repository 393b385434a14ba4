// Stand-in for the Helpshift SDK class com.helpshift.a_2: the provider singleton passed to b_2.a (init).
package com.helpshift;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }
}
