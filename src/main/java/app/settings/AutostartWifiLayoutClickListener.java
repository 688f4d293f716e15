/*
 * Reads autostartWifiEnabled from the fragment and passes its inverse to setAutostartWifiEnabled,
 * so each tap flips it.
 */
package app.settings;

import android.view.View;

/**
 * Row tap: toggles don't-start-on-Wi-Fi.
 */
class AutostartWifiLayoutClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    AutostartWifiLayoutClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setAutostartWifiEnabled(!settingsFragment.autostartWifiEnabled);
    }
}
