/*
 * Picks the next setup step from each finished task's result. Terminate and internet-required stop
 * the timers. Retry restarts them, and a finished SetInitialSettingsTask hands over to device
 * registration. OK moves to the factory's next task. A null next task ends the poller and
 * completes setup.
 */
package com.talvaria.android.vanguard.setup;

import com.talvaria.android.wunelliutilities.Logger;

class ResultHandler implements SetupCallback2 {

	final SetupManager manager;

	ResultHandler(SetupManager manager) {
		this.manager = manager;
	}

	@Override
	public void onTaskComplete(SetupTask completedTask, SetupResult result) {
		SetupTask nextTask;
		if (result.isTerminate()) {
			// setup is finished
			Logger.logVerbose(manager.context, SetupManager.TAG,
					"Terminate requested");
			manager.cancelTimers();
			manager.setCurrentTask(null);
			manager.callback.onSetupCancelled();
			return;

		} else if (result.isInternetRequired()) {
			Logger.logVerbose(manager.context, SetupManager.TAG,
					"Internet connection is required");
			manager.cancelTimers();
			// The current task is left as it is, so the poller keeps waiting until
			// NoInternetDialogListener reports the user's choice.
			manager.showNoInternetDialog(completedTask, this);
			return;

		} else if (result.isRetry()) {
			manager.restartTimers();
			nextTask = manager.taskFactory.createRetryTask(manager.context,
					completedTask, this, manager.fragmentManager);
			manager.setCurrentTask(nextTask);
			return;

		} else if (completedTask instanceof SetInitialSettingsTask) {
			// Registration later sets the next task itself, through SetupRegistrationListener.
			manager.startDeviceRegistration();
			return;

		} else {
			// Any other status, such as ERROR, leaves nextTask null, so setup completes as if no
			// steps remained.
			nextTask = null;
			if (result.isOk()) {
				nextTask = manager.taskFactory.createNextTask(manager.context,
						completedTask, this, manager.fragmentManager,
						manager.settings);
			}
		}

		manager.setCurrentTask(nextTask);

		if (nextTask == null) {
			Logger.logVerbose(manager.context, SetupManager.TAG,
					"Complete setup from task: " + completedTask.getTaskName());
			manager.completeSetup();
		}
	}

}
