/*
 * Ends setup with a terminate result once the user answers the settings-fetch-failure alert,
 * whatever the key or value.
 */
package com.talvaria.android.vanguard.setup;

import app.dialog.BooleanSettingListener;

class UpdateSettingsDialogListener implements BooleanSettingListener {

	final UpdateSettingsTask task;

	UpdateSettingsDialogListener(UpdateSettingsTask task) {
		this.task = task;
	}

	@Override
	public void onSettingChanged(String key, boolean value) {
		task.listener.onTaskComplete(task, SetupResult.ofTerminate());
	}
	
}
