/*
 * Closes the recording activity when a state broadcast says that recording has stopped and that
 * the stop was actioned outside the activity.
 */
package com.talvaria.android.vanguard.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecordingStateReceiver extends BroadcastReceiver {
    final VanguardRecordingActivity activity;

    RecordingStateReceiver(VanguardRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final boolean isRecording = intent.getBooleanExtra("is_recording", false);
        final boolean actionedOutsideActivity = intent.getBooleanExtra("actioned_outside_activity", false);
        // Both extras default to false, so an intent without them leaves the activity open. The
        // isFinishing check keeps finish from being called twice.
        if (!isRecording && actionedOutsideActivity && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
