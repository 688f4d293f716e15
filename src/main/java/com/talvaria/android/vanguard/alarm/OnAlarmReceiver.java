package com.talvaria.android.vanguard.alarm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.talvaria.android.vanguard.journeys.ServiceBulkProcess;
import com.talvaria.android.vanguard.logging.ServiceSendLogs;

/**
 * Handles the alarms set by AlarmScheduler. The log upload runs under a wake lock that
 * ServiceSendLogs releases through completeWakefulIntent.
 */
public class OnAlarmReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (AlarmScheduler.ACTION_SEND_LOGS.equals(intent.getAction())) {
			startWakefulService(context, new Intent(context, ServiceSendLogs.class));
		} else if (AlarmScheduler.ACTION_BULK_PROCESS.equals(intent.getAction())) {
			Intent bulkProcess = new Intent(context, ServiceBulkProcess.class);
			bulkProcess.putExtra(ServiceBulkProcess.TRIGGER_SOURCE, "OnAlarmReceiver");
			context.startService(bulkProcess);
		}
	}
}
