/*
 * Receives the outcome of device registration started by SetupManager.startDeviceRegistration. On
 * success the poller resumes with SetAlarmsTask. On failure it logs the server address and ends
 * the loop, then shows the "no settings" dialog.
 */
package com.talvaria.android.vanguard.setup;

import com.talvaria.android.vanguard.devices.UpdateCallback;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.wunelliutilities.Logger;

class SetupRegistrationListener implements UpdateCallback {

	final SetupManager manager;

	SetupRegistrationListener(SetupManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(String data) {
		manager.setCurrentTask(new SetAlarmsTask(manager.context,
				manager.resultHandler));
	}

	@Override
	public void onFailure(String data) {
		Logger.logWarn(
				manager.context,
				SetupManager.TAG,
				String.format(
						"Error registering device with server at %1$s - message: %2$s",
						SettingsUtils.getWebserviceUrl(manager.context), data));

		// Null ends the polling loop; the dialog's listener then cancels setup.
		manager.setCurrentTask(null);
		manager.showNoSettingsDialog();
	}

}
