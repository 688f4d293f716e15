/*
 * Forwards each recording location broadcast to the activity. It reads the location from the
 * journey recorder's last known fix, not from the intent, and does nothing while that fix is null.
 */
package com.talvaria.android.vanguard.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;

class RecordingLocationReceiver extends BroadcastReceiver {
    final VanguardRecordingActivity activity;

    RecordingLocationReceiver(VanguardRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Location location = ServiceRecordJourney.getLastLocation();
        if (location != null) {
            // startRecording and finishRecording reset this flag to false, so onFirstLocation runs
            // once per recording start, just before the first onLocationChanged.
            if (!activity.awaitingLocation) {
                // No location found yet, this is the first time we've found a location
                activity.awaitingLocation = true;
                activity.onFirstLocation(location);
            }
            activity.onLocationChanged(location);
        }
    }
}
