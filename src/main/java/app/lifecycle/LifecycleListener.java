/*
 * Abstract base with a no-op body for each of seven activity lifecycle events, so a subclass
 * overrides only the events it handles. The Bundle is the activity's saved state.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle events with empty defaults; subclasses override the ones they need.
 */
public abstract class LifecycleListener {
    public void activityCreated(Activity activity, Bundle state) {
    }

    public void activityStarted(Activity activity) {
    }

    public void activityResumed(Activity activity) {
    }

    public void activityPaused(Activity activity) {
    }

    public void activityStopped(Activity activity) {
    }

    public void activitySaveInstanceState(Activity activity, Bundle state) {
    }

    public void activityDestroyed(Activity activity) {
    }
}
