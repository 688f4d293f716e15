package com.talvaria.android.vanguard.setup;

/**
 * Starts the current step, then sleeps until setCurrentTask signals. It exits once the current
 * task is null.
 */
final class SetupPollingRunnable implements Runnable {

	final SetupManager manager;

	SetupPollingRunnable(SetupManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {

		while (manager.currentTask != null) {

			manager.currentTask.start();

			try {
				// wait for outcome of task
				synchronized (manager.lock) {
					manager.lock.wait();
				}
			} catch (InterruptedException e) {
				// no-op
			}
		}
	}

}
