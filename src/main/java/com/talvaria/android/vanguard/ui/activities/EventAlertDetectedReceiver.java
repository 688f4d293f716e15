/*
 * Handles the detection broadcast by marking the owning activity's alert as active and then
 * calling its alert-detected hook.
 */
package com.talvaria.android.vanguard.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EventAlertDetectedReceiver extends BroadcastReceiver {
    final VanguardRecordingActivity activity;

    EventAlertDetectedReceiver(VanguardRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Setting the flag first stops the onResume sync check from raising the same alert a
        // second time.
        activity.eventAlertActive = true;
        activity.onEventAlertDetected();
    }
}
