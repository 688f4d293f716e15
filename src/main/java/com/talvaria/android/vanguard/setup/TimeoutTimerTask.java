package com.talvaria.android.vanguard.setup;

import java.util.TimerTask;

import com.talvaria.android.wunelliutilities.Logger;

/**
 * Runs on the Timer thread. It only notifies the callback and does not stop or clear the current
 * step.
 */
class TimeoutTimerTask extends TimerTask {

	final SetupManager manager;

	TimeoutTimerTask(SetupManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		Logger.logVerbose(manager.context, SetupManager.TAG, "setup timed out");
		// The dialog it shows must be made on the main thread.
		new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				manager.callback.onTimeout();
			}
		});
	}

}
