// Stand-in for the Adjust SDK's ActivityHandler (not served), under the obfuscated name a_2:
// keeps the config; g is its internal state (g.c = in background), b the executor its
// resume/pause tasks (a_2$6, a_2$16) are handed to.
package com.adjust.sdk;

public class a_2 {
    public final g config;
    public final InternalState g = new InternalState();
    public final Executor b = new Executor();

    public a_2(g config) {
        this.config = config;
    }

    public static class InternalState {
        public boolean c = true;
    }

    /** Runs each task at once. */
    public static class Executor {
        public void a(Runnable task) {
            task.run();
        }
    }
}
