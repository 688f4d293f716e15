package com.talvaria.android.vanguard.settings;

import android.content.Context;

import com.talvaria.android.vanguard.StringResourceIds;

/**
 * The preference keys of the settings screen, read from the setting_* strings.
 */
class SettingKeys {

	final String useAutostartKey;
	final String dontStartOnWifiKey;
	final String useBluetoothKey;
	final String autostartDeviceKey;
	final String wifiOnlyUploadKey;
	final String useMobileDataKey;
	final String unitsKey;
	final String deleteLogsKey;
	final String sendLogsKey;
	final String versionKey;

	SettingKeys(Context context) {
		useAutostartKey = context.getString(StringResourceIds.setting_autostart_use_autostart);
		dontStartOnWifiKey = context.getString(StringResourceIds.setting_autostart_dont_start_on_wifi);
		useBluetoothKey = context.getString(StringResourceIds.setting_autostart_use_bluetooth);
		autostartDeviceKey = context.getString(StringResourceIds.setting_autostart_device);
		wifiOnlyUploadKey = context.getString(StringResourceIds.setting_data_wifi_only_upload);
		useMobileDataKey = context.getString(StringResourceIds.setting_data_use_mobile_data);
		unitsKey = context.getString(StringResourceIds.setting_general_units);
		deleteLogsKey = context.getString(StringResourceIds.setting_general_delete_logs);
		sendLogsKey = context.getString(StringResourceIds.setting_general_send_logs);
		versionKey = context.getString(StringResourceIds.setting_version);
	}
}
