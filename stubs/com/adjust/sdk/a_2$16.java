// Stand-in for the Adjust SDK's pause task of ActivityHandler (not served), under the obfuscated
// name a_2$16 that AdjustLifecycleCallbacks uses. There is no session to pause: it does nothing.
package com.adjust.sdk;

public class a_2$16 implements Runnable {
    private final a_2 handler;

    public a_2$16(a_2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
    }
}
