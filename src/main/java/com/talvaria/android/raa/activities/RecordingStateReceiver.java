/*
 * Broadcast receiver owned by ActivityMain that opens ActivityRecord when a broadcast reports
 * recording without movement monitoring. Both extras default to false, so an intent without
 * is_recording never opens it.
 */
package com.talvaria.android.raa.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

    // OnReceive
    class RecordingStateReceiver extends BroadcastReceiver {

        final ActivityMain activity;

        RecordingStateReceiver( ActivityMain activity ) {
            this.activity = activity;
        }

        @Override
        public void onReceive( Context context, Intent intent ) {
            // Start ActivityRecord if Recording Service is in recording state
            boolean recording = intent.getBooleanExtra( "is_recording", false );
            boolean movementMonitoring = intent.getBooleanExtra( "is_movement_monitoring", false );
            // For example, is_recording true with is_movement_monitoring true leaves the current
            // screen as it is.
            if ( recording && ! movementMonitoring ) {
                Intent recordIntent = new Intent( context, ActivityRecord. class );
                activity.startActivity( recordIntent );
            }
        }
    }
