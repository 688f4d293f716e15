/*
 * Schedules the primary and secondary alarms through AlarmScheduler in the background, then passes
 * an ok result to the listener in onPostExecute.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;

import com.talvaria.android.vanguard.alarm.AlarmScheduler;

class SetAlarmsTask extends SetupTask {
    private Context context;
    private SetupCallback2 listener;

    public SetAlarmsTask(Context context, SetupCallback2 listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params) {
        AlarmScheduler.scheduleAlarms(context.getApplicationContext());
        AlarmScheduler.scheduleSecondaryAlarms(context.getApplicationContext());
        // The result is ok whenever both calls return, since neither call gives back anything that
        // is checked.
        return SetupResult.ofOk();
    }

    @Override
    protected void onPostExecute(SetupResult result) {
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName() {
        return "SetAlarms";
    }

}
