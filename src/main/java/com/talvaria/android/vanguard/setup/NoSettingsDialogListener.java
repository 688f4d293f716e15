/*
 * Cancels setup through the manager's callback when the "settings fetch failed" alert reports,
 * whatever its key or value.
 */
package com.talvaria.android.vanguard.setup;

import app.dialog.BooleanSettingListener;

class NoSettingsDialogListener implements BooleanSettingListener {

	final SetupManager manager;

	NoSettingsDialogListener(SetupManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSettingChanged(String key, boolean value) {
		manager.callback.onSetupCancelled();
	}

}
