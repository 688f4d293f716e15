/*
 * Runs once on the setup Timer's thread when the slow-setup delay passes and calls
 * onRetryRequested directly on that thread.
 */
package com.talvaria.android.vanguard.setup;

import java.util.TimerTask;

import com.talvaria.android.wunelliutilities.Logger;

class SlowSetupTimerTask extends TimerTask {

	final SetupManager manager;

	SlowSetupTimerTask(SetupManager manager) {
		this.manager = manager;
	}
	@Override
	public void run() {
		Logger.logVerbose(manager.context, SetupManager.TAG, "slow setup...");
		manager.callback.onRetryRequested();
	}

}
