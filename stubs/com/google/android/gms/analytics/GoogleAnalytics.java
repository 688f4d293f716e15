// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (renamed members as called): records nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** reportActivityStart */
    public void a(Activity activity) {
    }

    /** reportActivityStop */
    public void c(Activity activity) {
    }

    /** setDryRun */
    public void a(boolean dryRun) {
    }

    /** getLogger */
    public Logger d() {
        return logger;
    }

    public Tracker newTracker(int configResId) {
        // Returns an empty Tracker and ignores the configuration resource, unlike the library.
        return new Tracker();
    }

    public static class Logger {
        /** setLogLevel */
        public void a(int level) {
        }
    }
}
