/*
 * Setup step that starts the settings update service and blocks its background thread until a
 * local broadcast reports the outcome. The receiver is registered before the service starts.
 * UpdateSettingsReceiver fills in result and notifies, after which the receiver is removed and the
 * result is returned. A failure shows an alert and reports terminate; success passes OK to the
 * listener.
 */
package com.talvaria.android.vanguard.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.settings.ServiceUpdateSettings;

import app.dialog.AlertDialogFragment;

class UpdateSettingsTask extends SetupTask
{

    /**
     * Volatile because the receiver writes it on the main thread while doInBackground reads it on
     * a worker thread.
     */
    volatile SetupResult result = null;
    SetupCallback2 listener;
    private Context context;
    private FragmentManager fragmentManager;
    private BroadcastReceiver settingsReceiver = new UpdateSettingsReceiver(
            this);

    public UpdateSettingsTask(Context context, FragmentManager fragmentManager,
            SetupCallback2 listener)
    {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params)
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvaria.android.vanguard.settings_updated");
        filter.addAction("com.talvaria.android.vanguard.settings_updatefailed");
        // Registered before the service starts, so an early broadcast is not lost.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                settingsReceiver, filter);

        Log.d(getClass().getSimpleName(), "Triggering settings update");
        Intent serviceIntent = new Intent(context, ServiceUpdateSettings.class);
        context.startService(serviceIntent);

        synchronized (this)
        {
            // Rechecking result covers a broadcast that arrives before wait() and wakeups without
            // a result; interrupts do not end the wait.
            while (result == null)
            {
                try
                {
                    wait();
                } catch (InterruptedException e)
                {
                    // no op
                }
            }
        }

        unregisterReceiver();

        return result;
    }

    @Override
    protected void onCancelled()
    {
        unregisterReceiver();
    }

    private void unregisterReceiver()
    {
        try
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(
                    settingsReceiver);
        } catch (IllegalArgumentException e)
        {
            // no op
        }
    }

    @Override
    protected void onPostExecute(SetupResult result)
    {
        if (!result.isOk())
        {
            showFetchFailureDialog();

            // Terminate is reported at once, not after the alert is answered; the alert's listener
            // reports terminate again when it is answered.
            listener.onTaskComplete(this, SetupResult.ofTerminate());

        } else
        {

            listener.onTaskComplete(this, result);
        }
    }

    private void showFetchFailureDialog()
    {
        // The dialog is shown only when isDestroyed() returns false. The terminate result is reported in
        // both cases.
        if (!fragmentManager.isDestroyed())
        {
            AlertDialogFragment dialog = AlertDialogFragment
                    .newInstance(
                            "alert_settings_fail",
                            context.getString(StringResourceIds.dialogalert_settingsfetchfail_title),
                            context.getString(StringResourceIds.dialogalert_settingsfetchfail_message),
                            true);
            // The listener reports terminate when the alert is answered.
            dialog.setListener(new UpdateSettingsDialogListener(this));
            dialog.show(fragmentManager, "alert_settings_fail");
        }
    }

    @Override
    public String getTaskName()
    {
        return "UpdateSettings";
    }

}
