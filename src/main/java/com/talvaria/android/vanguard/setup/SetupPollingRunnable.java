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

			int seen;
			synchronized (manager.lock) {
				seen = manager.changes;
			}
			manager.currentTask.start();

			try {
				// wait for outcome of task, unless it came before the wait
				synchronized (manager.lock) {
					while (manager.changes == seen) manager.lock.wait();
				}
			} catch (InterruptedException e) {
				// no-op
			}
		}
	}

}
