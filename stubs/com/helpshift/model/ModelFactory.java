// Stand-in for the Helpshift SDK's model singleton; only sdkInfo.config.disableAnimations is read.
package com.helpshift.model;

public final class ModelFactory {
    public static final ModelFactory instance = new ModelFactory();
    public final SdkInfo sdkInfo = new SdkInfo();

    public static final class SdkInfo {
        public final Config config = new Config();
    }

    public static final class Config {
        public boolean disableAnimations;
    }
}
