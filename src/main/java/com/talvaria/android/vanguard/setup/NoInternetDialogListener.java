/*
 * Turns the answer to the "no internet" dialog into a setup result for the task that needed the
 * connection. Confirm means retry; decline means terminate.
 */
package com.talvaria.android.vanguard.setup;

import app.dialog.AlertResultListener;

import com.talvaria.android.wunelliutilities.Logger;

class NoInternetDialogListener implements AlertResultListener {

	final SetupManager manager;
	final SetupTask task;
	final SetupCallback2 listener;

	NoInternetDialogListener(SetupManager manager, SetupCallback2 listener,
			SetupTask task) {
		this.manager = manager;
		this.listener = listener;
		this.task = task;
	}

	@Override
	public void onResult(String tag, boolean confirmed) {
		if (tag != null && tag.equals("no_internet")) {
			if (confirmed) {
				Logger.logVerbose(manager.context, SetupManager.TAG,
						"No Internet connection: User requested retry");
				// Retry makes ResultHandler restart the timers and ask the factory for a retry
				// task based on this task.
				listener.onTaskComplete(task, SetupResult.ofRetry());
			} else {
				Logger.logVerbose(manager.context, SetupManager.TAG,
						"No Internet connection: user requested exit setup");
				listener.onTaskComplete(task, SetupResult.ofTerminate());
			}
		}
	}

}
