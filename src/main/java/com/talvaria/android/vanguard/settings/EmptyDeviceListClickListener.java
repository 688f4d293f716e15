/*
 * Click handler for the autostart device list that checks for an empty list of entries. When the
 * list is empty, it closes any list dialog that is already open and shows an explanatory dialog
 * instead.
 */
package com.talvaria.android.vanguard.settings;

import android.app.Dialog;
import android.preference.ListPreference;
import android.preference.Preference;

class EmptyDeviceListClickListener implements Preference.OnPreferenceClickListener {
	private final SettingsActivity activity;

	EmptyDeviceListClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	public boolean onPreferenceClick(Preference preference) {
		ListPreference listPreference = (ListPreference) preference;
		CharSequence[] selections = listPreference.getEntries();
		boolean needToShowEmptyMessage = false;
		if (selections == null || selections.length == 0) {
			needToShowEmptyMessage = true;
			Dialog listDialog = listPreference.getDialog();
			if (listDialog != null) {
				listDialog.dismiss();
			}
			activity.showEmptyDeviceListDialog();
		}
		// True is returned only in the empty case, marking the click as handled; otherwise the
		// click is handled normally.
		return needToShowEmptyMessage;
	}
}
