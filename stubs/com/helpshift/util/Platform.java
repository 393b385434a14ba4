// Stand-in for the Helpshift SDK's platform singleton: the application context, the client's file
// opener and analytics (events are kept in a list; nothing is sent).
package com.helpshift.util;

import android.content.Context;

import com.helpshift.analytics.EventType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Platform {
    private static Context applicationContext;
    private static final Platform INSTANCE = new Platform();
    private final FileOpener fileOpener = new FileOpener();
    private final Analytics analytics = new Analytics();

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static Platform getInstance() {
        return INSTANCE;
    }

    public FileOpener getFileOpener() {
        return fileOpener;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public static final class FileOpener {
        public Handler customHandler;

        public void openFile(File file) {
            customHandler.openFile(file);
        }

        public interface Handler {
            void openFile(File file);
        }
    }

    public static final class Analytics {
        public final List<EventType> events = new ArrayList<>();

        public void track(EventType type) {
            events.add(type);
        }
    }
}
