/*
 * Configures Logger from the stored log level and from whether the app is signed with a debug key,
 * then reports ok.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.wunelliutilities.DeviceUtils;
import com.talvaria.android.wunelliutilities.Logger;

class SetLoggerTask extends SetupTask {

    private Context context;
    private SetupCallback2 listener;

    public SetLoggerTask(Context context, SetupCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params) {
        // The log level setting.
        int logLevel = SettingsUtils.getLogLevel(context);
        Logger.logDebug(context, "Setup", String.format("Logging Level is %d", logLevel));
        boolean debugKey = DeviceUtils.isSignedWithDebugKey(context);
        Logger.logDebug(context, "Setup", String.format("Is Debug Key: %b", debugKey));
        // The first output is on only for debug-key builds. The second is also on for a release
        // build whose stored level is above zero. For example, level 0 gives (false, false) and
        // level 2 gives (false, true).
        Logger.setLogOutputs(debugKey, debugKey || logLevel > 0);
        // A debug-key build ignores the stored level and uses the log_level integer resource
        // instead.
        int minLogLevel = debugKey ? context.getResources().getInteger(IntegerRes.log_level) : logLevel;
        Logger.setLogLevel(minLogLevel);
        return SetupResult.ofOk();
    }

    @Override
    protected void onPostExecute(SetupResult result) {
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName() {
        return "SetLogger";
    }

}
