/*
 * Uploads the app log as a zip file and clears the log once the upload reports success. handleWork
 * zips the log under a new name and starts ServiceSendHttpFile with this service's own result
 * receiver. The upload's reply comes back through onResult, which logs the outcome, broadcasts
 * SENDLOGS_COMPLETE_ACTION locally and stops the service.
 */
package com.talvaria.android.vanguard.logging;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;

import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.alarm.OnAlarmReceiver;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.upload.ServiceSendHttpFile;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.FileUtils2;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.io.File;
import java.util.ArrayList;

public class ServiceSendLogs extends AsyncServiceBase implements ResultListener {

	private TalvariaResultReceiver resultReceiver;
	public static final String SENDLOGS_COMPLETE_ACTION = "sendlogs_complete";

	public ServiceSendLogs() {
		super("ServiceSendLogs");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Built with a Handler on the thread that runs onCreate, so onResult is delivered on that
		// thread.
		resultReceiver = new TalvariaResultReceiver(new Handler());
		resultReceiver.setResultListener(this);
	}


	@Override
	protected boolean handleWork(ResultReceiver resultReceiver, Intent intent) {
		boolean uploadStarted = true;
		
		Logger.logInfoAuto(this, "Sending Logs...");
		
		if (Logger.hasLogFile(this)) {
			
			File logfile = new File(Logger.getLogFilePath(this));
			// The zip name appends the device id and the current millis to the log path. For
			// example, path log.txt, id D7 and time 1700 give log.txt_D7_1700.zip, so repeated
			// sends do not reuse a name.
			File newfile= new File(Logger.getLogFilePath(this)+"_"+DeviceStore.getDeviceId(this)+"_"+System.currentTimeMillis()+".zip");
			Logger.logVerbose(this, "ServiceSendLogs", "Compressing Log file");
			ArrayList<File> filesList = new ArrayList<File>();
			filesList.add(logfile);
			FileUtils2.zipFiles(this, filesList, newfile, FileUtils2.buildUploadKey(this, this.getResources().getIntArray(ArrayResourceIds.offset_array)));
			VehicleQuote user = UserProviderUtils.getCurrentUser(this);
			Intent fileIntent = new Intent(this, ServiceSendHttpFile.class);
			// The field receiver is passed here, not the handleWork parameter, so the upload's
			// reply returns to this service's onResult.
			fileIntent.putExtra(ServiceSendHttpFile.EXTRA_RESULT_RECEIVER, this.resultReceiver);
			fileIntent.putExtra("a", newfile.getAbsolutePath());
			fileIntent.putExtra("b", newfile.getName());
			if (user != null) {
				fileIntent.putExtra("d", user.getBodyType());
			} else {
				fileIntent.putExtra("d", "");
			}
			fileIntent.putExtra("c",5);
            fileIntent.putExtra("e", 35882133L);
            fileIntent.putExtra("f", true);
			getBaseContext().startService(fileIntent);
			
		} else {
			Logger.logInfo(this, "ServiceSendLogs", "Log upload aborted as there are no logs to upload!");
			uploadStarted = false;
		}
		OnAlarmReceiver.completeWakefulIntent(intent);
		

		
		return uploadStarted;
	}
	
	@Override
	public void onResult(int resultCode, Bundle resultData) {
		
		if (resultCode == ServiceSendHttpFile.RECEIVER_RESULT_CODE) {
			if (resultData != null) {

                // A nonzero m together with an n other than the constant sent as extra e makes the
                // reply ignored. The log is not cleared, nothing is broadcast and the service is
                // not stopped.
                if (resultData.getInt("m") != 0){
                    if (resultData.getLong("n") != 35882133L){
                        return;
                    }
                }
				
				// A k of zero or more counts as success and clears the log. A negative k keeps the
				// log and logs the message stored under l.
				boolean success = resultData.getInt("k") >= 0;
				if (success) {
					Logger.clearLogWithToast(this);
					Logger.logInfo(this, "ServiceSendLogs", "Logs successfully sent to server");
				} else {
					Logger.logWarn(this, "ServiceSendLogs", "Logs failed to send. Error message: " + resultData.getString("l"));
				}
			}
			// Sent even when resultData is null, so listeners hear that the attempt ended whatever
			// its outcome.
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(SENDLOGS_COMPLETE_ACTION));
			this.stopSelf();
		}	
	}
}
