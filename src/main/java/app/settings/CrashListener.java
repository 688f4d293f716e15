package app.settings;

import android.view.View;

/**
 * Checkbox tap on don't-start-on-Wi-Fi: the same toggle as its row.
 */
class CrashListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    CrashListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setAutostartWifiEnabled(!settingsFragment.autostartWifiEnabled);
    }
}
