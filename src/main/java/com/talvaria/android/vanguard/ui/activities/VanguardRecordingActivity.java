/*
 * Base activity for the journey recording screen; it mirrors the recorder service's state while
 * visible. onResume registers five local broadcast receivers, which set awaitingLocation and
 * eventAlertActive and call the abstract hooks, and onPause removes them, so the hooks fire only
 * between those two calls. startRecording launches ServiceRecordJourney with resultReceiver, whose
 * codes reach onResult. requestStop, stopRecording and finishRecording each send the stop
 * broadcast, with or without the delete_journey extra. A low battery found in onCreate, when
 * autostart monitoring is configured, blocks startRecording and shows a warning that finishes the
 * activity.
 */
package com.talvaria.android.vanguard.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.talvaria.android.vanguard.R;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.wunelliutilities.AudioRoute;
import com.talvaria.android.wunelliutilities.DeviceStatus;
import com.talvaria.android.wunelliutilities.DeviceUtils;
import com.talvaria.android.wunelliutilities.LocationUtils;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import app.dialog.AlertDialogFragment;

public abstract class VanguardRecordingActivity extends FragmentActivity implements ResultListener {
    /**
     * Each receiver holds this activity and writes its package-private flags directly. The
     * receivers are created once and registered again on every resume.
     */
    private BroadcastReceiver locationReceiver = new RecordingLocationReceiver(this), stateReceiver = new RecordingStateReceiver(this);
    private BroadcastReceiver eventAlertDetectedReceiver = new EventAlertDetectedReceiver(this), eventAlertCancelledReceiver = new EventAlertCancelledReceiver(this), eventAlertSendingReceiver = new EventAlertSendingReceiver(this);

    /**
     * Starts as true so that onResult skips UI refreshes until the first onResume.
     */
    private boolean paused = true;
    /**
     * RecordingLocationReceiver sets this to true once onFirstLocation has run. It is reset to
     * false when recording starts or finishes, so the next fix counts as the first again.
     */
    boolean awaitingLocation = false;
    boolean eventAlertActive = false;
    private TalvariaResultReceiver resultReceiver;
    /**
     * Set once in onCreate. While it is true, startRecording does nothing.
     */
    private boolean lowBattery;

    @Override
    protected void onResume() {
        super.onResume();
        // register broadcast receivers
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("com.talvaria.android.vanguard.recording_location_changed"));
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("com.talvaria.android.vanguard.recording_state_changed_broadcast"));
        LocalBroadcastManager.getInstance(this).registerReceiver(eventAlertDetectedReceiver, new IntentFilter("com.talvaria.android.vanguard.eventalert_detected"));
        LocalBroadcastManager.getInstance(this).registerReceiver(eventAlertCancelledReceiver, new IntentFilter("com.talvaria.android.vanguard.eventalert_cancelled"));
        LocalBroadcastManager.getInstance(this).registerReceiver(eventAlertSendingReceiver, new IntentFilter("com.talvaria.android.vanguard.eventalert_sending"));
        // synchronise the state with the journey recorder
        double brakingGForce = ServiceRecordJourney.getBrakingGForce();
        // Alerts raised while paused are missed because the receivers are unregistered. A negative
        // braking value from the recorder is read as an alert in progress, so the alert is shown
        // now unless it is already active.
        if (!eventAlertActive && brakingGForce < 0) {
            eventAlertActive = true;
            onEventAlertDetected();
        }
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pause receiving updates when this activity is no longer visible
        try {
            // Each receiver is removed in its own try block, so an IllegalArgumentException from
            // one still lets the others be unregistered.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        } catch (IllegalArgumentException iae) {
            // do nothing
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException iae) {
            // do nothing
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(eventAlertDetectedReceiver);
        } catch (IllegalArgumentException iae) {
            // do nothing
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(eventAlertCancelledReceiver);
        } catch (IllegalArgumentException iae) {
            // do nothing
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(eventAlertSendingReceiver);
        } catch (IllegalArgumentException iae) {
            // do nothing
        }
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public abstract void startCountdown(final long secondsToStop);

    @Override
    public void onBackPressed() {
        if (ServiceRecordJourney.isRecording()) {
            // A journey id of -1 means no journey yet, so requestStop runs at once and takes its
            // delete branch. Otherwise the subclass is asked to confirm first.
            if (ServiceRecordJourney.getJourneyId() == -1) requestStop();
            else onConfirmStopRequested();
        } else {
            // user requested exit while not recording
            super.onBackPressed();
        }
    }

    public abstract void onLocationDisabled();

    public abstract void updateRecordingState(boolean isBeforeStart, boolean actionedOutsideActivity);

    public abstract void refreshJourneyUi();

    public abstract void onRecordingStopped();

    public abstract void onConfirmStopRequested();

    public abstract void onLocationChanged(Location location);

    public abstract void onEventAlertDetected();

    public abstract void onEventAlertCleared();

    public abstract void onFirstLocation(final Location location);

    public abstract void requestPermissions();

    /**
     * Starts the journey recording service, unless mock locations are enabled on a build that is
     * not signed with the debug key, or GPS is disabled.
     */
    public void startRecording() {
        // Low battery blocks recording silently, because onCreate has already shown the warning
        // dialog.
        if (lowBattery) return;
        // Mock locations block recording only on builds not signed with the debug key, and the
        // subclass handles that case in requestPermissions.
        if (!DeviceUtils.isSignedWithDebugKey(this) && LocationUtils.isMockLocationEnabled(this)) {
            requestPermissions();
        } else if (!LocationUtils.isGpsEnabled(this)) {
            onLocationDisabled();
        } else {
            // Cleared so the first location broadcast of this recording triggers onFirstLocation.
            awaitingLocation = false;
            // The service reports back through resultReceiver, which delivers its codes to
            // onResult.
            startService(new Intent(this, ServiceRecordJourney.class).putExtra(AsyncServiceBase.EXTRA_RECEIVER, resultReceiver));
        }
    }

    public void requestStop() {
        long journeyId = ServiceRecordJourney.getJourneyId();
        int minJourneySeconds = SettingsUtils.getMinJourneyDurationSeconds(this);
        if (journeyId != -1) {
            // journeyId is used as the start time in milliseconds. Example: with a 60-second
            // minimum and a journey that started 45000 ms ago, the result is 45, which is under
            // 60, so startCountdown(60) runs; at 75 seconds finishRecording(false) runs instead.
            long secondsSinceStart = (System.currentTimeMillis() - journeyId) / 1000L;
            if (secondsSinceStart < (float) minJourneySeconds)
                startCountdown(minJourneySeconds);
            else finishRecording(false);
        } else {
            // With no journey yet, the stop asks for deletion and the screen is told that
            // recording stopped.
            sendStopBroadcast(true);
            onRecordingStopped();
        }
    }

    public void stopRecording() {
        // Always deletes the journey, then returns the UI to its before-start state.
        sendStopBroadcast(true);
        onRecordingStopped();
        updateRecordingState(true, false);
    }

    public void cancelEventAlert() {
        // EXTRA SAFETY STEP: check that journey service is actually detecting events
        double brakingGForce = ServiceRecordJourney.getBrakingGForce();
        // The cancel is sent only when the recorder reports a negative braking value. Otherwise
        // nothing is broadcast and eventAlertActive stays as it was.
        if (brakingGForce < 0) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.talvaria.android.vanguard.eventalert_cancel"));
            eventAlertActive = false;
        }
    }

    public void sendEventAlert(boolean emergency) {
        // EXTRA SAFETY STEP: check that journey service is actually detecting events
        double brakingGForce = ServiceRecordJourney.getBrakingGForce();
        if (brakingGForce < 0) {
            // emergency selects the emergency action, otherwise the call-me action is used. After
            // sending, the alert no longer counts as active here.
            String action = (emergency) ? "com.talvaria.android.vanguard.eventalert_emergency" : "com.talvaria.android.vanguard.eventalert_callme";
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
            eventAlertActive = false;
        }
    }

    public void dialEmergencyNumber() {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialler with the number filled in; it does not place the call.
        dialIntent.setData(Uri.parse("tel:" + AudioRoute.getEmergencyNumber(this)));
        startActivity(dialIntent);
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // 73810 refreshes the journey UI only while the screen is visible, and 73809 finishes the
        // recording as actioned outside the activity. Other codes are ignored.
        if (resultCode == 73810) {
            if (!paused) refreshJourneyUi();
        } else if (resultCode == 73809) {
            finishRecording(true);
        }
    }

    private void finishRecording(boolean actionedOutsideActivity) {
        // If a location was received, the journey is kept and the screen moves to its stopped
        // state. If not, the journey is deleted and the UI returns to before-start without calling
        // onRecordingStopped.
        boolean locationFound = ServiceRecordJourney.isLocationReceived();
        if (locationFound) {
            sendStopBroadcast(false);
            onRecordingStopped();
            updateRecordingState(false, actionedOutsideActivity);
        } else {
            sendStopBroadcast(true);
            updateRecordingState(true, actionedOutsideActivity);
        }
        awaitingLocation = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultReceiver = new TalvariaResultReceiver(new Handler());
        resultReceiver.setResultListener(this);
        // check for low battery
        boolean isEventAlertConfigured = getResources().getInteger(R.integer.use_autostart_monitoring) > 0;
        lowBattery = isEventAlertConfigured && DeviceStatus.isBatteryLow(this);
        if (lowBattery) showLowBatteryWarning();
    }

    private void showLowBatteryWarning() {
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                "tag-dialog-low-battery-warning",
                getString(R.string.dialogalert_lowbattery_title),
                getString(R.string.dialogalert_lowbattery_message),
                getString(R.string.dialogalert_lowbattery_button),
                true
        );
        // A stop with deletion is sent before the dialog appears, which ends any recording already
        // running.
        sendStopBroadcast(true);
        alertDialog.setListener(new LowBatteryDialogListener(this));
        alertDialog.show(getSupportFragmentManager(), "tag-dialog-low-battery-warning");
    }

    /**
     * Sent with Context.sendBroadcast rather than the local manager used for the other actions.
     * The delete_journey extra is added only when delete is true.
     */
    private void sendStopBroadcast(boolean delete) {
        final Intent i = new Intent("com.talvaria.android.vanguard.recording_ui_stop");
        if (delete) i.putExtra("delete_journey", true);
        sendBroadcast(i);
    }
}
