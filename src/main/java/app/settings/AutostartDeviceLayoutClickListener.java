/*
 * Reads bluetoothEnabled from the fragment and passes its inverse to setBluetoothEnabled, so each
 * tap flips the setting.
 */
package app.settings;

import android.view.View;

/**
 * Row tap: toggles Bluetooth autostart.
 */
class AutostartDeviceLayoutClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    AutostartDeviceLayoutClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setBluetoothEnabled(!settingsFragment.bluetoothEnabled);
    }
}
