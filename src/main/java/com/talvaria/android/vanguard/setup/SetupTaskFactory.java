/*
 * Decides the order of setup tasks. A first run goes through the connectivity check, Play
 * Services, settings update, logger, an optional app version check, device name, push settings and
 * initial settings, then stops. Later runs skip the connectivity and settings-update steps. After
 * push settings they go on to subsequent settings, user update, optional badges and alarms.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.talvaria.android.vanguard.settings.SettingsUtils;

class SetupTaskFactory {

    public SetupTaskFactory() {
    }

    /**
     * A first run starts with the connectivity check. Everyone else starts at the Play Services
     * check.
     */
    public SetupTask createInitialTask(Context context, SetupCallback2 listener, FragmentManager fragmentManager) {
        SetupTask task;
        if (SettingsUtils.isFirstRunPending(context)) {
            task = new InternetConnectionCheckTask(context, fragmentManager, listener);
        } else {
            task = new CheckPlayServicesTask(context, listener);
        }
        return task;
    }

    public SetupTask createNextTask(Context context, SetupTask previousTask, SetupCallback2 listener,
                                FragmentManager fragmentManager, SetupSettings settings) {
        // isFirstRunPending is read again at several steps, so the chain keeps one shape only
        // while that flag stays unchanged during setup.
        SetupTask result = null;
        if (previousTask instanceof InternetConnectionCheckTask) {
            result = new CheckPlayServicesTask(context, listener);
        } else if (previousTask instanceof CheckPlayServicesTask) {
            // After the Play Services check, a first run runs UpdateSettingsTask before the
            // logger. Others go straight to SetLoggerTask.
            result = SettingsUtils.isFirstRunPending(context)
                    ? new UpdateSettingsTask(context, fragmentManager, listener)
                    : new SetLoggerTask(context, listener);

        } else if (previousTask instanceof UpdateSettingsTask) {
            result = new SetLoggerTask(context, listener);
        } else if (previousTask instanceof SetLoggerTask) {
            // settings is dereferenced only here and in the UpdateUserTask branch, so it must be
            // non-null by the time those steps are reached.
            result = settings.isPushEnabled()
                    ? new AppVersionCheckTask(context, fragmentManager, listener)
                    : new SetDeviceNameTask(context, listener);
        } else if (previousTask instanceof AppVersionCheckTask) {
            result = new SetDeviceNameTask(context, listener);
        } else if (previousTask instanceof SetDeviceNameTask) {
            result = new UpdatePushSettingsTask(context, listener);
        } else if (previousTask instanceof UpdatePushSettingsTask) {
            result = SettingsUtils.isFirstRunPending(context)
                    ? new SetInitialSettingsTask(context, listener)
                    : new SetSubsequentSettingsTask(context, listener);
        } else if (previousTask instanceof SetInitialSettingsTask) {
        } else if (previousTask instanceof SetSubsequentSettingsTask) {
            result = new UpdateUserTask(context, fragmentManager, listener);
        } else if (previousTask instanceof UpdateUserTask) {
            result = settings.isSettingsUpdateEnabled()
                    ? new UpdateBadgesTask(context, listener)
                    : new SetAlarmsTask(context, listener);
        } else if (previousTask instanceof UpdateBadgesTask) {
            result = new SetAlarmsTask(context, listener);
        } else if (previousTask instanceof SetAlarmsTask) {
        }
        // SetInitialSettingsTask, SetAlarmsTask and any unknown type leave result null, which ends
        // the chain. A first run therefore never reaches the user, badge or alarm tasks.
        return result;
    }

    /**
     * Only the connectivity check can be retried; for any other task this returns null.
     */
    public SetupTask createRetryTask(Context context, SetupTask previousTask, SetupCallback2 listener, FragmentManager fragmentManager) {
        SetupTask result = null;
        if (previousTask instanceof InternetConnectionCheckTask) {
            result = new InternetConnectionCheckTask(context, fragmentManager, listener);
        }
        return result;
    }

}
