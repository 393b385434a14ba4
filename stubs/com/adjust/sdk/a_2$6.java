// Stand-in for the Adjust SDK's resume task of ActivityHandler (not served), under the obfuscated
// name a_2$6 that AdjustLifecycleCallbacks uses. There is no session to resume: it does nothing.
package com.adjust.sdk;

public class a_2$6 implements Runnable {
    private final a_2 handler;

    public a_2$6(a_2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}
