/*
 * Click handler for the send-logs preference; it delegates to the activity's sendLogs and reports
 * the click as handled.
 */
package com.talvaria.android.vanguard.settings;

import android.preference.Preference;

class SendLogsClickListener implements Preference.OnPreferenceClickListener {
	private final SettingsActivity activity;

	SendLogsClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		activity.sendLogs();
		return true;
	}
}
