/*
 * Maps three stop broadcasts onto ServiceRecordJourney.stopRecording. The replay and notification
 * stops pass identical flags. The UI stop differs in its third argument and takes its delete
 * choice from the intent.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvaria.android.wunelliutilities.Logger;

class StopBroadcastReceiver extends BroadcastReceiver {
    final ServiceRecordJourney journey;

    StopBroadcastReceiver(ServiceRecordJourney journey) {
        this.journey = journey;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.warbitech.android.locationreplay.stoppingreplay")) {
            Logger.logInfo(journey, "ServiceRecordJourney", "Received STOPPED broadcast from Location Replay");
            // Only the fourth argument ever comes from the intent; the other three are fixed for
            // each source.
            journey.stopRecording(false, true, true, false);
        }

        if (intent.getAction().equals("com.talvaria.android.vanguard.recording_notification_stop")) {
            Logger.logInfo(journey, "ServiceRecordJourney", "Received STOPPED broadcast from Recording Notification");
            journey.stopRecording(false, true, true, false);
        }

        if (intent.getAction().equals("com.talvaria.android.vanguard.recording_ui_stop")) {
            Logger.logInfo(journey, "ServiceRecordJourney", "Received STOPPED broadcast from UI");
            boolean shouldDeleteJourney;

            // An intent with no extras, or with extras lacking delete_journey, keeps the journey,
            // because shouldDeleteJourney falls back to false either way.
            if (intent.getExtras() != null) {
                shouldDeleteJourney = intent.getExtras().getBoolean("delete_journey", false);
            } else {
                shouldDeleteJourney = false;
            }
            journey.stopRecording(false, true, false, shouldDeleteJourney);
        }
    }
}
