/*
 * Click listener for ActivityRecord that shows the low-battery warning and then calls
 * onConfirmStopRequested, in that order. The clicked view itself is not read.
 */
package com.talvaria.android.raa.activities;

import android.view.View;

class RecordClickListener implements View.OnClickListener {

    final ActivityRecord activity;

    RecordClickListener( ActivityRecord record ) {
        this.activity = record;
    }

    @Override
    public void onClick( View v ) {
        activity.showLowBatteryWarning();
        activity.onConfirmStopRequested();
    }
}
