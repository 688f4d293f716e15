package app.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gate that opens (ready) once its pieces have reported, and keeps the current activity. Also
 * holds the shared log sink.
 */
public class Logger2 {

    private static final LogSink logger = new Logger();

    final AtomicBoolean ready = new AtomicBoolean(false);
    Listener listener;
    private WeakReference<Activity> currentActivity;

    public static LogSink getLogger() {
        return logger;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    public interface Listener {
        void onReady(Logger2 gate);
        void onError(Exception e);
    }
}
