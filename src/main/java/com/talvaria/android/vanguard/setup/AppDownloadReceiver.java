/*
 * Receives the local broadcast sent when the app update download stops without finishing, and lets
 * setup carry on. AppVersionCheckTask registers it for the download-cancelled action only. A
 * broadcast with a key_error extra also shows a long toast on the task's context. Either way the
 * receiver unregisters itself and reports OK through the task's listener.
 */
package com.talvaria.android.vanguard.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.talvaria.android.wunelliutilities.Logger;

class AppDownloadReceiver extends BroadcastReceiver
{

    final AppVersionCheckTask task;

    AppDownloadReceiver(AppVersionCheckTask task)
    {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent receivedIntent)
    {
        if (receivedIntent.hasExtra("key_error"))
        {
            // display error message
            Toast.makeText(task.context,
                    "Download failed, please check your connection and try again later", Toast.LENGTH_LONG).show();
            Logger.logInfo(context, SetupManager.TAG,
                    "App update download failed");
        }
        else
        {
            Logger.logInfo(context, SetupManager.TAG,
                    "App update download cancelled by user");
        }

        // allow setup process to continue
        task.unregisterDownloadReceiver();
        // OK rather than terminate, so a failed or cancelled download leads ResultHandler on to
        // the next setup step.
        task.listener.onTaskComplete(task, SetupResult.ofOk());
    }

}
