package app.settings;

import android.view.View;

/**
 * Checkbox tap: the same toggle as the autostart row.
 */
class AutostartCheckClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    AutostartCheckClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setAutostartEnabled(!settingsFragment.autostartEnabled);
    }
}
