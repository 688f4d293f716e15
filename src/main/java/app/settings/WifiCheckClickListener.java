package app.settings;

import android.view.View;

/**
 * Flips the Wi-Fi-only upload setting when its checkbox is clicked, passing the inverse of the
 * fragment's cached flag to setWifiUploadEnabled.
 */
class WifiCheckClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    WifiCheckClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setWifiUploadEnabled(!settingsFragment.wifiUploadEnabled);
    }
}
