/*
 * Runs the settings housekeeping for runs after the first. In the background it resets the device
 * update marker when DeviceStore reports a changed release. It also stores the installed version
 * name when that differs from the last-run one. devicesUpdated carries the marker reset over to
 * onPostExecute, which then starts DeviceProfileUpdateTask before reporting completion.
 */
package com.talvaria.android.vanguard.setup;

import android.content.ContentValues;
import android.content.Context;

import com.talvaria.android.vanguard.devices.DeviceProfileUpdateTask;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderDevices;
import com.talvaria.android.wunelliutilities.Logger;

class SetSubsequentSettingsTask extends SetupTask {
    private Context context;
    private SetupCallback2 listener;
    private boolean devicesUpdated;

    public SetSubsequentSettingsTask(Context context, SetupCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params) {
        if (DeviceStore.isReleaseChanged(this.context)) {
            // Release changed - reset the device marker so the device profile is updated after this task
            ContentValues values = new ContentValues();
            values.put("h", 0);

            context.getContentResolver().update(ProviderDevices.deviceUpdateLocalUri, values, null, null);
            devicesUpdated = true;
        }
        String versionName = app.update.AppUpdateManager.getInstalledVersionName(context);
        // The comparison ignores case. A missing stored name never equals the installed one, so it
        // counts as an update and gets stored.
        if (!versionName.equalsIgnoreCase(SettingsUtils.getLastRunVersionName(context))) {
            Logger.logInfo(context, "Setup", "Version Update on VD - new version code: " + versionName);
            SettingsUtils.setLastRunVersionName(context, versionName);
        }
        return SetupResult.ofOk();
    }

    @Override
    protected void onPostExecute(SetupResult result) {
        // The profile update is started only here, after the marker write in doInBackground has
        // finished.
        if (devicesUpdated) {
            new DeviceProfileUpdateTask(null).execute(context);
        }
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName() {
        return "SetSubsequentSettings";
    }

}
