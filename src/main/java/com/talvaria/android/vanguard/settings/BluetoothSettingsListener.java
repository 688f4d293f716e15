/*
 * Positive-button handler for the Bluetooth-disabled dialog that opens the system Bluetooth
 * settings screen and waits for a result.
 */
package com.talvaria.android.vanguard.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class BluetoothSettingsListener implements DialogInterface.OnClickListener {
	private final SettingsActivity activity;

	BluetoothSettingsListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
		// The request code sends the return to SettingsActivity.onActivityResult, which rechecks
		// the adapter.
		activity.startActivityForResult(intent, SettingsActivity.REQUEST_ENABLE_BLUETOOTH);
	}
}
