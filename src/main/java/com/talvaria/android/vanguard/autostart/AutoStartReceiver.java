/*
 * Builds the autostart environment from the saved settings and a snapshot of the connected
 * Bluetooth device addresses, runs the rule chain over it and logs the result message. An OK
 * result clears any notification and starts monitoring. A failing result stops ServiceAutostart
 * and then posts the notification for that rule, schedules a delayed start for snooze, or just
 * clears the notification. Both paths end by scheduling the next autostart alarm, so the check
 * repeats whatever the outcome.
 */
package com.talvaria.android.vanguard.autostart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talvaria.android.vanguard.autostart.bluetooth.BTScannerService;

import autostart.AutostartEnvironment;
import autostart.AutostartSettings;
import autostart.RuleBuilder;
import autostart.RuleChain;
import autostart.RuleResult;

/**
 * Runs the autostart rule chain. When every rule passes, ServiceAutostart runs; otherwise it is
 * stopped and the matching error notification is posted. Then the next check is scheduled.
 */
public class AutoStartReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// All the work is in the public start method, so code holding only a Context can run the
		// same check without sending a broadcast.
		start(context);
	}

	public void start(Context context) {
		AutostartEnvironment environment = new AutostartEnvironment(context, new AutostartSettings().load(context));
		// getConnectedDevices returns a copy, so an ACL broadcast that arrives during the check
		// cannot change the list the rules are reading.
		environment.setBluetoothDevices(BTScannerService.getConnectedDevices());
		RuleResult result = new RuleChain(new RuleBuilder(environment).build(context).getRules()).check();
		AutostartLog.log(context, AutoStartReceiver.class, result.getMessage());

		AutostartNotifier notifier = new AutostartNotifier();
		Intent service = new Intent(context, ServiceAutostart.class);
		if (result == RuleResult.OK) {
			notifier.cancelNotification(context);
			// ServiceAutostart goes to the foreground at once, as an alarm start requires.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				context.startForegroundService(service);
			else
				context.startService(service);
		} else {
			// The stop request is sent on every failing result, so monitoring that was already
			// running ends as soon as any rule fails, for example when the battery drops low
			// mid-session.
			context.stopService(service);
			switch (result) {
				case ERROR_GPS_DISABLED:
					notifier.showNoGpsNotification(context);
					break;
				case ERROR_MOCK_LOCATIONS_ENABLED:
					notifier.showMockLocationNotification(context);
					break;
				case ERROR_BLUETOOTH_SWITCHED_OFF:
					notifier.showNoBluetoothNotification(context);
					break;
				case ERROR_BATTERY_LEVEL_LOW:
					notifier.showLowBatteryNotification(context);
					break;
				case ERROR_SNOOZE_ACTIVE:
					// For snooze the later start is scheduled and any error notification is
					// cleared instead of being shown, because snoozing is not treated as an error.
					AutostartHelper.scheduleDelayedStart(context);
					notifier.cancelNotification(context);
					break;
				default:
					notifier.cancelNotification(context);
					break;
			}
		}
		// Reached on the OK path and on every failing path alike, so an alarm is always set up for
		// the next check.
		new AutostartScheduler().scheduleAutostartAlarm(context);
	}
}
