// Stand-in for the Helpshift SDK class com.helpshift.e_2 (likely InstallConfig) and its builder e_2.a_2.
package com.helpshift;

public final class e_2 {
    public static final class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
