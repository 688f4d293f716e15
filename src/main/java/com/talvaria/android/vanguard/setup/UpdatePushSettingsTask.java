/*
 * Setup step that refreshes push registration and always reports OK. onPreExecute starts an
 * UpdatePushTask unless a device update is pending. doInBackground registers for push with the
 * sender id string resource, and onPostExecute passes the result to the listener.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.push.PushRegistration;
import com.talvaria.android.vanguard.push.UpdatePushTask;

class UpdatePushSettingsTask extends SetupTask
{

    private Context context;
    private SetupCallback2 listener;

    public UpdatePushSettingsTask(Context context, SetupCallback2 listener)
    {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute()
    {
        if (!DeviceStore.isUpdatePending(context))
        {
            // executeOnExecutor exists from API 11; the thread pool lets the push update run
            // alongside this task instead of queuing behind it on the serial executor.
            if (Build.VERSION.SDK_INT >= 11)
            {
                new UpdatePushTask()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
            }
            else
            {
                new UpdatePushTask().execute(context);
            }
        }
    }

    @Override
    protected SetupResult doInBackground(Void... params)
    {
        PushRegistration.registerForPush(context, context.getResources().getString(
                StringResourceIds.gcm_sender_id));

        // OK is returned whatever registerForPush did.
        return SetupResult.ofOk();
    }

    @Override
    protected void onPostExecute(SetupResult result)
    {
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName()
    {
        return "UpdatePushSettings";
    }

}
