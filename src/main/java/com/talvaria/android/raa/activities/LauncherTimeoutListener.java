/*
 * Dialog listener that closes ActivityLauncher whenever its dialog answers, ignoring both the tag
 * and the value. It first logs the event at debug level as onSetupTimeout.
 */
package com.talvaria.android.raa.activities;

import app.dialog.BooleanSettingListener;

import com.talvaria.android.wunelliutilities.Logger;

// OnSetupTimeout
class LauncherTimeoutListener implements BooleanSettingListener {

    final ActivityLauncher launcher;

    LauncherTimeoutListener(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onSettingChanged( String tag, boolean newValue ) {
        Logger.logDebug( launcher, "ActivityLauncher", "onSetupTimeout" );
        launcher.finish();
    }
}
