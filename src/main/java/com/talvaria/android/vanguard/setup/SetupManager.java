/*
 * Runs the setup steps one after another on a polling thread and reports the outcome to a
 * SetupCallback. start2 starts the slow-setup and timeout timers, builds the first task and starts
 * the poller. The poller runs each currentTask and waits on the lock until setCurrentTask bumps
 * the change count. ResultHandler, the dialog listeners and SetupRegistrationListener call
 * setCurrentTask with the next step, or with null to end the loop. completeSetup picks the final
 * callback from the current user and recording state. The dialogs stop the timers while waiting
 * for the user.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.dialog.AlertDialogFragment;
import app.dialog.ConfirmDialogFragment;
import app.update.AppUpdateManager;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.devices.DeviceProfileUpdateTask;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Executes a sequence of setup steps
 */
public class SetupManager
{

    public static final String TAG = "Setup";

    /**
     * Package-visible fields are read directly by the listeners, timer tasks and ResultHandler in
     * this package.
     */
    Context context;
    SetupCallback callback;
    FragmentManager fragmentManager;
    SetupTaskFactory taskFactory;
    SetupTask currentTask;
    ResultHandler resultHandler;

    SetupSettings settings;

    /**
     * Guards the change count and is the monitor the polling thread waits on.
     */
    final Object lock = new Object();
    /** Counts setCurrentTask calls, so the poller sees a step that ended before it waited. */
    int changes;
    private TimerTask slowSetupTask, timeoutTask;
    private Timer timer;

    public SetupManager(Context context, SetupCallback callback,
            FragmentManager fragmentManager)
    {
        this.context = context;
        this.callback = callback;
        this.fragmentManager = fragmentManager;
        taskFactory = new SetupTaskFactory();
        resultHandler = new ResultHandler(this);
        settings = new SetupSettings();
    }

    public SetupSettings getSettings()
    {
        return settings;
    }

    public void start2()
    {
        String appVersion = AppUpdateManager.getInstalledVersionName(context);
        Logger.logInfo(context, TAG,
                String.format("Launching v %s", appVersion));

        // Started before the first task, so both timers measure the whole run from here.
        startTimers();

        callback.onSetupStarted();

        // Set directly, before the poller starts; a null initial task makes the poller exit at
        // once.
        currentTask = taskFactory.createInitialTask(context, resultHandler,
                fragmentManager);

        startPolling();
    }

    private void startPolling()
    {
        // Each task's start() is called from this thread, not the caller's.
        new Thread(new SetupPollingRunnable(this)).start();
    }

    /**
     * Called after each step is complete with the next step to run, or null
     */
    final void setCurrentTask(SetupTask current)
    {
        // Written before the synchronized increment, so once the poller sees the new count under
        // the lock it also sees this task.
        this.currentTask = current;
        synchronized (lock)
        {
            changes++;
            lock.notifyAll();
        }
    }

    final void completeSetup()
    {
        Logger.logVerbose(context, SetupManager.TAG, "Complete Setup");
        cancelTimers();

        // -1 means no current user, which gives onSetupComplete; with a user, the recording state
        // chooses between onRecordRequested and onSetupReady.
        long userId = UserProviderUtils.getCurrentUserId(context);
        if (userId != -1)
        {
            if(ServiceRecordJourney.isRecording()) {
                callback.onRecordRequested();
            } else {
                callback.onSetupReady();
            }
        }
        else
        {
            callback.onSetupComplete();
        }
    }

    /**
     * Forces the device to be registered on the server
     */
    final void startDeviceRegistration()
    {
        // The result arrives at SetupRegistrationListener, which either sets the next task or
        // shows the "no settings" dialog.
        new DeviceProfileUpdateTask(new SetupRegistrationListener(this))
                .execute(context);
    }

    final void showNoSettingsDialog()
    {
        Logger.logVerbose(context, SetupManager.TAG,
                "Show 'no settings' dialog");
        // Stops the timeout from firing while the dialog waits for the user.
        cancelTimers();

        AlertDialogFragment dialog = AlertDialogFragment
                .newInstance(
                        "alert_settings_fail",
                        context.getString(StringResourceIds.dialogalert_settingsfetchfail_title),
                        context.getString(StringResourceIds.dialogalert_settingsfetchfail_message),
                        true);
        dialog.setListener(new NoSettingsDialogListener(this));
        dialog.show(fragmentManager, "alert_settings_fail");
    }

    final void restartTimers()
    {
        cancelTimers();
        // A fresh Timer is needed because a cancelled java.util.Timer refuses new schedules.
        startTimers();
    }

    private void startTimers()
    {
        Logger.logVerbose(context, SetupManager.TAG, "Start timers");
        timer = new Timer();

        slowSetupTask = new SlowSetupTimerTask(this);
        // Each task runs once, measured from this call: by default slow-setup after 3000 ms and
        // timeout after 15000 ms.
        timer.schedule(slowSetupTask, settings.getSlowSetupDelayMillis());

        timeoutTask = new TimeoutTimerTask(this);
        timer.schedule(timeoutTask, settings.getTimeoutMillis());
    }

    final void cancelTimers()
    {
        Logger.logVerbose(context, SetupManager.TAG, "Cancel timers");
        if (timer != null)
        {
            // Cancelling the Timer drops its pending tasks; every field is null-checked and
            // cleared, so repeated calls only log.
            timer.cancel();
            timer = null;
        }

        if (slowSetupTask != null)
        {
            slowSetupTask.cancel();
            slowSetupTask = null;
        }

        if (timeoutTask != null)
        {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    final void showNoInternetDialog(SetupTask task, SetupCallback2 listener)
    {
        Logger.logVerbose(context, SetupManager.TAG,
                "Show no Internet Connection dialog");

        // The "no_internet" tag must match the one NoInternetDialogListener checks.
        ConfirmDialogFragment dialog = ConfirmDialogFragment
                .newInstance(
                        "no_internet",
                        context.getString(StringResourceIds.dialogalert_noconnection_title),
                        context.getString(StringResourceIds.dialogalert_noconnection_firstrun_message),
                        context.getString(StringResourceIds.dialogalert_noconnection_firstrun_retry),
                        context.getString(StringResourceIds.dialogalert_noconnection_firstrun_finish));

        dialog.setListener(new NoInternetDialogListener(this, listener, task));
        dialog.show(fragmentManager, "no_internet");

    }

}
