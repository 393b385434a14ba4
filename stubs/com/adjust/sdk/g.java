// Stand-in for the Adjust SDK's AdjustConfig (not served), under the obfuscated name g with the
// field names its callers use: a context, b app token, c environment, d process name, i/j_3/t/w
// the values copied from AdjustInstance, q the deferred deep-link listener.
package com.adjust.sdk;

import android.content.Context;

import java.util.List;

public class g {
    public Context a;
    public String b;
    public String c;
    public String d;
    public List<Object> i;
    public String j_3;
    public Boolean t;
    public boolean w;
    public ad q;
    public aa logLevel;

    public g(Context context, String appToken, String environment) {
        this.a = context.getApplicationContext();
        this.b = appToken;
        this.c = environment;
    }

    public void a(aa logLevel, String environment) {
        this.logLevel = logLevel;
    }
}
