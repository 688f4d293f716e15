/*
 * Reads the bulk interval in seconds from column aa of the first settings row and converts it to
 * milliseconds; the log upload uses a fixed day. Both go through schedule, which cancels the alarm
 * for that action before setting a new one.
 */
package com.talvaria.android.vanguard.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.talvaria.android.vanguard.sqlite.ProviderSettings;
import com.talvaria.android.wunelliutilities.Logger;

/**
 * Sets the repeating alarms that OnAlarmReceiver handles: bulk processing every aa seconds
 * (settings) and a daily log upload.
 */
public class AlarmScheduler {
	static final String ACTION_BULK_PROCESS = "com.talvaria.android.vanguard.alarm.BULK_PROCESS";
	static final String ACTION_SEND_LOGS = "com.talvaria.android.vanguard.alarm.SEND_LOGS";

	private AlarmScheduler() {
	}

	public static void scheduleAlarms(Context context) {
		// Stays 0 when the query returns no cursor or no rows, which cancels the bulk alarm and
		// sets none.
		long intervalSeconds = 0;
		Cursor cursor = context.getContentResolver().query(ProviderSettings.settingsDetailsUri,
				new String[] { "aa" }, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst())
				intervalSeconds = cursor.getLong(0);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// For example aa = 900 gives 900000 ms, a 15-minute repeat.
		schedule(context, ACTION_BULK_PROCESS, intervalSeconds * 1000L);
	}

	public static void scheduleSecondaryAlarms(Context context) {
		schedule(context, ACTION_SEND_LOGS, AlarmManager.INTERVAL_DAY);
	}

	/** Replaces any earlier alarm for the action; an interval of 0 or less leaves none. */
	private static void schedule(Context context, String action, long intervalMillis) {
		Intent intent = new Intent(context, OnAlarmReceiver.class);
		intent.setAction(action);
		// Both calls use request code 0, but their different actions make the intents differ. Each
		// action therefore keeps its own PendingIntent, and the cancel below affects only its own
		// alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		if (intervalMillis > 0) {
			// The first run comes one interval from now; inexact repeating lets the system batch
			// wake-ups.
			alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + intervalMillis, intervalMillis, pendingIntent);
			Logger.logDebug(context, "AlarmScheduler", action + " every " + intervalMillis + " ms");
		}
	}
}
