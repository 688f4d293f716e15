/*
 * Reacts to preference changes on the settings screen by dispatching on the key to autostart,
 * Bluetooth or device-selection handling in SettingsActivity. Null or other keys are ignored.
 */
package com.talvaria.android.vanguard.settings;

import android.content.Context;
import android.content.SharedPreferences;

class SettingsPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	private final SettingsActivity activity;

	SettingsPreferenceChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Context ctx = activity;
		if (key != null && key.equals(activity.getKeys().useAutostartKey)) {
			boolean autostart = sharedPreferences.getBoolean(key, false);
			// Turning autostart off also clears the Bluetooth and don't-start-on-wifi settings;
			// turning it on changes nothing else.
			if (!autostart) {
				// Turn off other autostart settings.
				SettingsUtils.setUseAutostart(ctx, false);
				SettingsUtils.setUseBluetooth(ctx, false);
				SettingsUtils.setDontStartOnWifi(ctx, false);
			}
		} else if (key != null && key.equals(activity.getKeys().useBluetoothKey)) {
			boolean newValue = sharedPreferences.getBoolean(key, false);
			activity.onBluetoothToggled(newValue);
		} else if (key != null && key.equals(activity.getKeys().autostartDeviceKey)) {
			activity.updateAutostartSummary();
		}
	}
}
