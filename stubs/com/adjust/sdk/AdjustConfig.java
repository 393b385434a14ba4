// Stand-in for the Adjust SDK's AdjustConfig (not served), with the fields its callers use: the
// values copied from AdjustInstance and the deferred deep-link listener among them.
package com.adjust.sdk;

import android.content.Context;

import java.util.List;

public class AdjustConfig {
    public Context context;
    public String appToken;
    public String environment;
    public String processName;
    public List<Object> preLaunchActionsArray;
    public String pushToken;
    public Boolean startEnabled;
    public boolean startOffline;
    public OnDeeplinkResponseListener onDeeplinkResponseListener;
    public LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel, String environment) {
        this.logLevel = logLevel;
    }
}
