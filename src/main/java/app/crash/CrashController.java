package app.crash;

import android.app.Activity;

import app.lifecycle.Logger2;
import app.settings.CrashSettings;

import com.talvaria.android.vanguard.VANGUARD;

import java.io.File;
import java.io.IOException;

/**
 * Crash reporting core made by CrashReportingBuilder. While it initialises, a marker file exists;
 * it can ask the user, on the current activity, whether to send a report.
 */
public class CrashController {

    private final float delay;
    private final CrashListener listener;
    private final PinningInfoProvider pinningInfoProvider;
    private final boolean enabled;
    private final Logger2 activityTracker = new Logger2();
    private boolean alwaysSend;

    final File markerFile;

    CrashController(float delay, CrashListener listener, PinningInfoProvider pinningInfoProvider, boolean enabled) {
        this.delay = delay;
        this.listener = listener;
        this.pinningInfoProvider = pinningInfoProvider;
        this.enabled = enabled;
        markerFile = new File(VANGUARD.appContext.getFilesDir(), "crash_initialization_marker");
    }

    Logger2 getActivityTracker() {
        return activityTracker;
    }

    /** The prompt shows while reporting is enabled and the user has not chosen to always send. */
    boolean isPromptEnabled() {
        return enabled && !shouldSkipPrompt();
    }

    /**
     * Shows the prompt on the activity's UI thread and waits for the answer, so it must be called
     * from a background thread.
     */
    Boolean promptUserToSend(Activity activity, CrashSettings settings) {
        UserDecisionLatch decision = new UserDecisionLatch(this);
        activity.runOnUiThread(new PromptDialogRunnable(this, activity, decision, new PromptStrings(), settings));
        decision.awaitDecision();
        return decision.getDecision();
    }

    void setAlwaysSend(boolean alwaysSend) {
        this.alwaysSend = alwaysSend;
    }

    boolean shouldSkipPrompt() {
        return alwaysSend;
    }

    int toPixels(float density, int dips) {
        return (int) (density * dips);
    }

    Void performTask() {
        try {
            new CreateMarkerTask(this).call();
        } catch (IOException e) {
            Logger2.getLogger().error("CrashlyticsCore", "Problem creating the initialization marker.", e);
        }
        new DeleteMarkerTask(this).call();
        return null;
    }
}
