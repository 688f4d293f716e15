package app.settings;

import android.view.View;

/**
 * Flips the Wi-Fi-only upload setting when the surrounding row is clicked, in the same way as the
 * checkbox listener.
 */
class WifiUploadClickListener implements View.OnClickListener {

    final SettingsFragment settingsFragment;

    WifiUploadClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setWifiUploadEnabled(!settingsFragment.wifiUploadEnabled);
    }

}
