/*
 * Applies first-run defaults in the background: it turns mobile data on, logs the first run,
 * records the installed version name as the last-run version and sets units from the locale, then
 * reports ok.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;

import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.wunelliutilities.Logger;

class SetInitialSettingsTask extends SetupTask {
    private Context context;
    private SetupCallback2 listener;

    public SetInitialSettingsTask(Context context, SetupCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params) {
        SettingsUtils.setUseMobileData(context, true);
        Logger.logInfo(context, "Setup", "First run of set-up");
        // The installed version name is stored as the last-run version. SetSubsequentSettingsTask
        // compares against it to detect an update.
        String versionName = app.update.AppUpdateManager.getInstalledVersionName(context);
        SettingsUtils.setLastRunVersionName(context, versionName);
        // Only this first-run path derives units from the locale; SetSubsequentSettingsTask does
        // not call this method.
        SettingsUtils.initUnitsFromLocale(context);
        return SetupResult.ofOk();
    }

    @Override
    protected void onPostExecute(SetupResult result) {
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName() {
        return "SetInitialSettings";
    }

}
