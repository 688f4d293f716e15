/*
 * Reads autostartEnabled from the fragment and passes its inverse to setAutostartEnabled, so each
 * tap flips it.
 */
package app.settings;

import android.view.View;

/**
 * Row tap: toggles autostart.
 */
class AutostartLayoutClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    AutostartLayoutClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        settingsFragment.setAutostartEnabled(!settingsFragment.autostartEnabled);
    }
}
