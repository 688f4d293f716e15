package app.settings;

import android.view.View;

/**
 * Checkbox tap: the same toggle as the Bluetooth row.
 */
class BluetoothCheckClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    BluetoothCheckClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setBluetoothEnabled(!settingsFragment.bluetoothEnabled);
    }
}
