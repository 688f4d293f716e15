/*
 * Checks whether an app update is available and, if so, asks the user to upgrade before setup
 * continues. onPreExecute builds the update manager. doInBackground then turns its answer into
 * ERROR (an update exists) or OK, and onPostExecute either reports OK at once or shows a confirm
 * dialog. The dialog's answer comes back to onResult. Declining reports OK. Accepting either opens
 * the update link and starts an uninstall, which ends setup, or starts an in-app download. A
 * download-cancelled broadcast, handled by AppDownloadReceiver, reports OK.
 */
package com.talvaria.android.vanguard.setup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;

import app.dialog.AlertResultListener;
import app.dialog.ConfirmDialogFragment;
import app.update.AppUpdateManager;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

class AppVersionCheckTask extends SetupTask implements AlertResultListener
{

    /**
     * Package-visible so AppDownloadReceiver can report through the same listener and show its
     * toast on this context.
     */
    SetupCallback2 listener;
    Context context;
    private FragmentManager fragmentManager;
    /**
     * Created once with a back-reference to this task; the same instance is registered and
     * unregistered.
     */
    private BroadcastReceiver downloadReceiver = new AppDownloadReceiver(this);
    private AppUpdateManager versionInfo;

    public AppVersionCheckTask(Context context, FragmentManager fragmentManager,
            SetupCallback2 listener)
    {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute()
    {
        // Created before doInBackground runs; both doInBackground and onPostExecute read this
        // instance.
        versionInfo = new AppUpdateManager(context);
    }

    @Override
    protected SetupResult doInBackground(Void... params)
    {
        SetupResult result;

        if (versionInfo.isUpdateAvailable())
        {
            // ERROR here means an update is available, not that the check failed; onPostExecute
            // treats any non-OK result as a required upgrade.
            result = SetupResult.ofError();

        } else
        {
            result = SetupResult.ofOk();
        }
        return result;
    }

    @Override
    protected void onPostExecute(SetupResult result)
    {

        if (!result.isOk())
        {

            // An upgrade must be forced
            String warningMessage = versionInfo.getWarning();
            // A non-empty warning gets two leading newlines so it appears as its own paragraph
            // after the version text.
            if (!StringUtils.isNullOrEmpty(warningMessage))
            {
                warningMessage = "\n\n" + warningMessage;
            }

            String currentVersion = AppUpdateManager
                    .getInstalledVersionName(context);
            
            // The "confirm_upgrade" tag must match the check in onResult; the message is formatted
            // with the installed version, the available version and the warning.
            ConfirmDialogFragment dialog = ConfirmDialogFragment
                    .newInstance(
                            "confirm_upgrade",
                            context.getString(StringResourceIds.dialogconfirm_versionupdaterequired_title),
                            context.getString(
                                    StringResourceIds.dialogconfirm_versionupdaterequired_message,
                                    currentVersion, versionInfo.getVersion(),
                                    warningMessage),
                            context.getString(StringResourceIds.dialogconfirm_versionupdaterequired_positive),
                            context.getString(StringResourceIds.dialogconfirm_versionupdaterequired_negative));

            // Nothing is reported to the listener in this branch, so the setup poller keeps
            // waiting until onResult reports.
            dialog.setListener(this);
            dialog.show(fragmentManager, "confirm_upgrade");

        } else
        {
            listener.onTaskComplete(this, result);
        }
    }

    @Override
    public void onResult(String tag, boolean confirmed)
    {
        // Answers from dialogs with any other tag, or a null tag, are ignored and report nothing.
        if (tag != null && tag.equals("confirm_upgrade"))
        {
            if (confirmed)
            {
                Logger.logInfo(context, SetupManager.TAG,
                        "App update confirmed by user");
                // When an uninstall is required the update is installed outside the app; otherwise
                // the app downloads it itself.
                if (versionInfo.isUninstallRequired())
                {
                    installUpdate();
                }
                else
                {
                    downloadUpdate();
                }

            } else
            {
                Logger.logInfo(context, SetupManager.TAG,
                        "App update rejected by user");
                // force proceed
                listener.onTaskComplete(this, SetupResult.ofOk());
            }
        }
    }

    private void installUpdate()
    {
        Intent updateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(versionInfo.getLink()));
        context.startActivity(updateIntent);

        // remove current app
        Uri packageUri = Uri.parse(String.format("package:%s", context
                .getApplicationContext().getPackageName()));
        Intent uninstallIntent;
        // ACTION_UNINSTALL_PACKAGE exists from API 14; older versions fall back to ACTION_DELETE
        // with the same package URI.
        if (Build.VERSION.SDK_INT >= 14)
        {
            uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
                    packageUri);
        }
        else
        {
            uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        }

        try
        {
            // Waits two seconds after opening the update link before launching the uninstall; an
            // interrupt just ends the wait early.
            Thread.sleep(2000);
        } catch (InterruptedException e)
        {
            // no op
        }

        // NEW_TASK lets startActivity launch the uninstaller even when the context is not an
        // Activity.
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(uninstallIntent);

        // Terminate makes ResultHandler cancel the timers and call onSetupCancelled.
        listener.onTaskComplete(this, SetupResult.ofTerminate());
    }

    private void downloadUpdate()
    {
        // Registering before the download starts means a cancel broadcast sent while startDownload
        // runs still reaches the receiver.
        registerDownloadReceiver();

        try
        {
            // The cast fails when the task was given a non-Activity context, such as an
            // application context.
            Activity currentActivity = (Activity) context;
            versionInfo.startDownload(currentActivity);
        } catch (ClassCastException e)
        {
            // Removes the receiver and ends setup before rethrowing, so no broadcast can report OK
            // after the terminate.
            unregisterDownloadReceiver();
            listener.onTaskComplete(this, SetupResult.ofTerminate());
            throw new RuntimeException(
                    new IllegalArgumentException(
                            "Context must be an activity instance for app updates to work"));
        }
    }

    @Override
    protected void onCancelled()
    {
        // Covers a cancelled task; this is safe to call even if the receiver was never registered,
        // because exceptions are swallowed.
        unregisterDownloadReceiver();
    }

    /**
     * Registers a broadcast receiver to receive messages from the download
     * manager
     */
    private void registerDownloadReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvaria.android.vanguard.BROADCAST_DOWNLOAD_CANCELLED");
        LocalBroadcastManager manager = LocalBroadcastManager
                .getInstance(context);
        manager.registerReceiver(downloadReceiver, filter);
    }

    final void unregisterDownloadReceiver()
    {
        // Any exception from unregistering is swallowed, so the receiver, onCancelled and the
        // cast-failure path can each call this without failing.
        try
        {
            LocalBroadcastManager manager = LocalBroadcastManager
                    .getInstance(context);
            manager.unregisterReceiver(downloadReceiver);
        } catch (Exception e)
        {
            // no op
        }
    }

    @Override
    public String getTaskName()
    {
        // Appears in ResultHandler's "Complete setup from task" log.
        return "CheckAppVersion";
    }

}
