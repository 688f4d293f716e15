/*
 * Each tap creates a new DeviceSelectDialogFragment and shows it in the settings fragment's child
 * fragment manager under DEVICES_TAG, so the dialog is owned by that fragment.
 */
package app.settings;

import android.view.View;

import app.dialog.DeviceSelectDialogFragment;

/**
 * Opens the paired-device list; the choice goes to the host activity.
 */
class AutostartDeviceChangeClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    AutostartDeviceChangeClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        DeviceSelectDialogFragment.newInstance().show(settingsFragment.getChildFragmentManager(), DeviceSelectDialogFragment.DEVICES_TAG);
    }
}
