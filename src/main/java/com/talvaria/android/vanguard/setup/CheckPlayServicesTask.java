/*
 * Checks in the background whether Google Play Services can be used, and reports an error,
 * terminate or ok result to the listener. doInBackground stores the availability code in
 * resultCode. onPostExecute reads that code to show the Play Services error dialog for any result
 * that is not ok.
 */
package com.talvaria.android.vanguard.setup;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.talvaria.android.wunelliutilities.DeviceUtils;
import com.talvaria.android.vanguard.settings.SettingsUtils;

class CheckPlayServicesTask extends SetupTask {

    private Context context;
    private SetupCallback2 listener;
    /**
     * Written in doInBackground and read in onPostExecute, so it holds a real code only after the
     * background step has run.
     */
    private int resultCode;

    public CheckPlayServicesTask(Context context, SetupCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params) {
        SetupResult result;
        resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            result = SetupResult.ofError();
        } else if (!DeviceUtils.isNotChinaLocale()) {
            result = SetupResult.ofError();
        } else if (DeviceUtils.getPackageVersionCode(context, "com.google.android.gms") < 3100000) {
            SettingsUtils.setUseAutostart(context, false);
            SettingsUtils.setDontStartOnWifi(context, false);
            result = SetupResult.ofTerminate();
        } else {
            result = SetupResult.ofOk();
        }
        return result;
    }

    @Override
    protected void onPostExecute(SetupResult result) {
        if (!result.isOk()) {
            try {
                // The dialog needs an Activity. With any other Context the cast fails and the
                // dialog is skipped, but the listener is still called.
                Activity activity = (Activity) context;
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 0).show();
            } catch (ClassCastException ignored) {
            }
        }
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName() {
        return "CheckPlayServices";
    }

}
