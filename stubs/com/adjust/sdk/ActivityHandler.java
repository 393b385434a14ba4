// Stand-in for the Adjust SDK's ActivityHandler (not served): keeps the config; internalState
// holds whether the app is in the background, executor runs the resume/pause tasks
// (ResumeTask, PauseTask) handed to it.
package com.adjust.sdk;

public class ActivityHandler {
    public final AdjustConfig config;
    public final InternalState internalState = new InternalState();
    public final Executor executor = new Executor();

    public ActivityHandler(AdjustConfig config) {
        this.config = config;
    }

    public static class InternalState {
        public boolean background = true;
    }

    /** Runs each task at once. */
    public static class Executor {
        public void submit(Runnable task) {
            task.run();
        }
    }

    // The resume task that AdjustLifecycleCallbacks hands to the executor. There is no session to
    // resume: it does nothing.
    public static class ResumeTask implements Runnable {
        private final ActivityHandler handler;

        public ResumeTask(ActivityHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
        }
    }

    // The pause task that AdjustLifecycleCallbacks hands to the executor. There is no session to
    // pause: it does nothing.
    public static class PauseTask implements Runnable {
        private final ActivityHandler handler;

        public PauseTask(ActivityHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
        }
    }
}
