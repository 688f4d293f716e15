/*
 * Delivers the settings service's outcome to a waiting UpdateSettingsTask. It sets the task's
 * result and then wakes the thread waiting on the task's monitor.
 */
package com.talvaria.android.vanguard.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateSettingsReceiver extends BroadcastReceiver
{

    final UpdateSettingsTask task;

    UpdateSettingsReceiver(UpdateSettingsTask task)
    {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent broadcastIntent)
    {

        if (broadcastIntent.getAction().equals(
                "com.talvaria.android.vanguard.settings_updatefailed"))
        {
            // Every action other than the failure action counts as success.
            task.result = SetupResult.ofTerminate();
        } else
        {
            task.result = SetupResult.ofOk();
        }
        // The result is written before notifyAll, so the waiting loop sees a non-null value when
        // it wakes.
        synchronized (task)
        {
            task.notifyAll();
        }
    }

}
