/*
 * Click handler for the delete-logs preference that forwards to the activity's deleteLogs;
 * returning true marks the click as handled.
 */
package com.talvaria.android.vanguard.settings;

import android.preference.Preference;

class DeleteLogsClickListener implements Preference.OnPreferenceClickListener {
	private final SettingsActivity activity;

	DeleteLogsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.deleteLogs();
		return true;
	}
}
