/*
 * Negative-button handler for the Bluetooth-disabled dialog; clicking it turns the Bluetooth
 * preference off through the owning settings activity.
 */
package com.talvaria.android.vanguard.settings;

import android.content.DialogInterface;

class BluetoothCancelListener implements DialogInterface.OnClickListener {
	private final SettingsActivity activity;

	BluetoothCancelListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		activity.disableBluetoothPreference();
	}
}
