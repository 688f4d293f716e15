package com.talvaria.android.vanguard.settings;

import android.content.Context;

public class AppSettings {

	public static boolean isWifiOnly(Context context) {
		return SettingsUtils.isWifiOnlyUpload(context);
	}
}
