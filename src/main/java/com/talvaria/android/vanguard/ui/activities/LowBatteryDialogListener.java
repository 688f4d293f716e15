/*
 * Closes the owning recording activity whenever the low-battery dialog reports a change, whatever
 * key or value it carries.
 */
package com.talvaria.android.vanguard.ui.activities;

import app.dialog.BooleanSettingListener;

class LowBatteryDialogListener implements BooleanSettingListener {
    final VanguardRecordingActivity activity;

    LowBatteryDialogListener(VanguardRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingChanged(final String parentKey, final boolean value) {
        // Both true and false end the activity, because the value is never read.
        activity.finish();
    }
}
