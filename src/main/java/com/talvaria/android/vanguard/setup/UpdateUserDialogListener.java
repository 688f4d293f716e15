/*
 * Reports terminate for the user-update step when the "login required" alert is answered, whatever
 * the key or value.
 */
package com.talvaria.android.vanguard.setup;

import app.dialog.BooleanSettingListener;

class UpdateUserDialogListener implements BooleanSettingListener {

	final UpdateUserTask task;

	UpdateUserDialogListener(UpdateUserTask task) {
		this.task = task;
	}

	@Override
	public void onSettingChanged(String key, boolean value) {
		task.listener.onTaskComplete(task, SetupResult.ofTerminate());

	}

	

}
