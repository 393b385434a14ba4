// Stand-in for the Helpshift SDK class com.helpshift.InstallConfig and its Builder.
package com.helpshift;

public final class InstallConfig {
    public static final class Builder {
        public InstallConfig build() {
            return new InstallConfig();
        }
    }
}
