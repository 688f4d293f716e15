/*
 * Preference screen, built from an XML resource, that manages Bluetooth autostart device
 * selection, sending and deleting logs, and the version summary. Every private-mode
 * getSharedPreferences call on the activity returns one cached SettingsPreferences wrapper,
 * whatever name is passed. On resume it registers a change listener and the click listeners and
 * refreshes the paired-device list; on pause it removes the listeners. Turning Bluetooth on can go
 * through dialogs and the system Bluetooth screen, whose result returns through onActivityResult.
 * disableBluetoothPreference is the shared path that clears the setting, unticks the checkbox and
 * disables device selection.
 */
package com.talvaria.android.vanguard.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.MiscResourceIds;
import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.XmlResourceIds;
import com.talvaria.android.vanguard.autostart.AutostartHelper;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SettingsActivity extends PreferenceActivity {

	/**
	 * Request code for the system Bluetooth settings screen. It is matched in onActivityResult,
	 * and any other code goes to the superclass.
	 */
	protected static final int REQUEST_ENABLE_BLUETOOTH = 19867478;
	/**
	 * Created lazily and returned for every private-mode getSharedPreferences call.
	 */
	private SettingsPreferences preferencesWrapper;
	/**
	 * A new instance is registered in each onResume and unregistered in onPause. The field is not
	 * cleared afterwards; the next resume replaces it.
	 */
	private SettingsPreferenceChangeListener autostartListener;
	/**
	 * Created only by getKeys, so read it through getKeys.
	 */
	private SettingKeys keys;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is picked by API level and set before super.onCreate. Because the tests are
		// strictly greater, API 14 itself gets Holo and API 11 gets the base theme.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			setTheme(android.R.style.Theme_DeviceDefault);
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			setTheme(android.R.style.Theme_Holo);
		} else {
			setTheme(android.R.style.Theme);
		}
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(XmlResourceIds.preferences);

		// Device selection starts enabled only when the stored use-Bluetooth flag is true; the
		// default is false.
		setDeviceSelectionEnabled(getPreferenceManager().getSharedPreferences().getBoolean(
				getKeys().useBluetoothKey,
				false));

		updateVersionSummary();
		removeUnavailablePreferences();
		updateAutostartSummary();
	}

	/**
	 * Creates SettingKeys on the first call and returns that same instance on later calls.
	 */
	final SettingKeys getKeys() {
		if (keys == null) {
			keys = new SettingKeys(this);
		}
		return keys;
	}

	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		SharedPreferences preferences;
		// In private mode the name is ignored and every call shares one wrapper built with the
		// keys. Other modes fall back to the platform preferences for the given name.
		if (mode == MODE_PRIVATE) {
			if (preferencesWrapper == null) {
				preferencesWrapper = new SettingsPreferences(this, getKeys());
			}
			preferences = preferencesWrapper;
		} else {
			preferences = super.getSharedPreferences(name, mode);
		}
		return preferences;
	}

	@Override
	protected void onResume() {
		super.onResume();
		autostartListener = new SettingsPreferenceChangeListener(this);
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(autostartListener);
		registerClickListeners();
		// The device list is rebuilt on every resume, so pairings made while the screen was paused
		// appear.
		populateDeviceList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (autostartListener != null) {
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
					autostartListener);
		}
		unregisterClickListeners();
	}

	private void updateVersionSummary() {
		Preference versionPreference = getPreferenceScreen().getPreferenceManager().findPreference(getKeys().versionKey);
		if (versionPreference != null) {
			// The summary is formatted from the app label, the last-run version name and a suffix
			// derived from the web service URL.
			versionPreference.setSummary(
					getString(
							StringResourceIds.settings_version_format,
							getApplication().getApplicationInfo().loadLabel(getPackageManager()),
							SettingsUtils.getLastRunVersionName(this),
							getBuildSuffix()));
		}
	}

	private String getBuildSuffix() {
		String buildSuffix = "";
		String webserviceUrl = SettingsUtils.getWebserviceUrl(this);
		// The suffix is chosen by URL prefix: the dev host gives " Dev" and the UAT host gives "
		// UAT". A null URL or any other URL gives an empty string.
		if (webserviceUrl != null && webserviceUrl.startsWith("https://dev.appvendor.example")) {
			buildSuffix = " Dev";
		} else if (webserviceUrl != null && webserviceUrl.startsWith("https://uat.appvendor.example")) {
			buildSuffix = " UAT";
		}
		return buildSuffix;
	}

	/**
	 * Called when the use-Bluetooth preference changes. When it is turned on, a missing adapter
	 * shows a notice and reverts the preference. A disabled adapter shows a dialog whose buttons
	 * either open system settings or revert. An enabled adapter just enables device selection.
	 * Turning it off always reverts.
	 */
	final void onBluetoothToggled(boolean newValue) {
		if (newValue) {
			final BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
			if (btAdapt == null) {
				new AlertDialog.Builder(SettingsActivity.this)
						.setTitle(StringResourceIds.settings_dialog_bluetooth_title)
						.setMessage(StringResourceIds.settings_dialog_bluetooth_not_present_message)
						.show();
				disableBluetoothPreference();
			} else if (!btAdapt.isEnabled()) {
				new AlertDialog.Builder(SettingsActivity.this)
						.setTitle(StringResourceIds.settings_dialog_bluetooth_title)
						.setMessage(StringResourceIds.settings_dialog_bluetooth_disabled_message)
						.setPositiveButton(StringResourceIds.settings_dialog_bluetooth_settings,
								new BluetoothSettingsListener(SettingsActivity.this))
						.setNegativeButton(StringResourceIds.settings_dialog_bluetooth_cancel,
								new BluetoothCancelListener(SettingsActivity.this))
						.show();
			} else if (btAdapt.isEnabled()) {
				setDeviceSelectionEnabled(true);
			}
		} else {
			disableBluetoothPreference();
		}
	}

	/**
	 * Clears the stored flag, unticks the checkbox so the screen matches, and disables device
	 * selection. Repeated calls leave the same state.
	 */
	final void disableBluetoothPreference() {
		SettingsUtils.setUseBluetooth(SettingsActivity.this, false);
		Preference useBluetoothPreference = getPreferenceScreen().findPreference(getKeys().useBluetoothKey);
		if (useBluetoothPreference != null && useBluetoothPreference instanceof CheckBoxPreference) {
			((CheckBoxPreference) useBluetoothPreference).setChecked(false);
		}
		setDeviceSelectionEnabled(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored and the adapter state is rechecked instead. If Bluetooth is
		// enabled, the flag is stored, autostart is started and selection is enabled; otherwise
		// the preference is reverted.
		if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
			final BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
			if (btAdapt != null && btAdapt.isEnabled()) {
				SettingsUtils.setUseBluetooth(SettingsActivity.this, true);
				AutostartHelper.start(SettingsActivity.this);
				setDeviceSelectionEnabled(true);
			} else {
				disableBluetoothPreference();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void setDeviceSelectionEnabled(boolean clickable) {
		Preference autostartDevicePreference = getPreferenceScreen().getPreferenceManager().findPreference(
				getKeys().autostartDeviceKey);
		if (autostartDevicePreference != null) {
			// Enabling refreshes the paired list first, so the entries are current when the
			// preference becomes clickable.
			if (clickable) {
				populateDeviceList();
			}
			autostartDevicePreference.setEnabled(clickable);
		}
	}

	/**
	 * Entries hold device names and entry values hold addresses. Both are filled in one loop, so
	 * they stay index-aligned. With no adapter both arrays are empty, which
	 * EmptyDeviceListClickListener detects on click.
	 */
	private void populateDeviceList() {
		Preference autostartDevicePreference = getPreferenceScreen().findPreference(getKeys().autostartDeviceKey);
		if (autostartDevicePreference != null
				&& autostartDevicePreference instanceof ListPreference) {
			ListPreference deviceListPreference = (ListPreference) autostartDevicePreference;
			List<BluetoothDevice> pairedDevices = new ArrayList<BluetoothDevice>();
			BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
			if (btAdapt != null) {
				pairedDevices.addAll(btAdapt.getBondedDevices());
			}
			List<String> deviceNames = new ArrayList<String>();
			List<String> deviceIds = new ArrayList<String>();
			for (BluetoothDevice d : pairedDevices) {
				deviceNames.add(d.getName());
				deviceIds.add(d.getAddress());
			}
			deviceListPreference.setEntries(deviceNames.toArray(new String[deviceNames.size()]));
			deviceListPreference.setEntryValues(deviceIds.toArray(new String[deviceIds.size()]));
		}
	}

	/**
	 * The summary uses the current name of a bonded device whose address matches the stored one,
	 * ignoring case, or else the stored name. If the stored address or the resulting name is null
	 * or empty, a prompt string is shown instead.
	 */
	public void updateAutostartSummary() {
		String settingsBluetoothDevice = SettingsUtils.getAutostartDevice(SettingsActivity.this);
		String bluetoothDeviceName = SettingsUtils.getBluetoothDeviceName(SettingsActivity.this);
		BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
		if (btAdapt != null) {
			Set<BluetoothDevice> pairedDevices = btAdapt.getBondedDevices();
			for (BluetoothDevice d : pairedDevices) {
				if (d.getAddress().equalsIgnoreCase(settingsBluetoothDevice)) {
					bluetoothDeviceName = d.getName();
				}
			}
		}
		if (StringUtils.isNullOrEmpty(settingsBluetoothDevice) || StringUtils.isNullOrEmpty(bluetoothDeviceName)) {
			bluetoothDeviceName = getString(StringResourceIds.settings_autostart_device_selection);
		}
		Preference deviceSelectionPreference = getPreferenceScreen().findPreference(getKeys().autostartDeviceKey);
		if (deviceSelectionPreference != null) {
			deviceSelectionPreference.setSummary(bluetoothDeviceName);
		}
	}

	/**
	 * Each preference missing from the screen is skipped, including any that
	 * removeUnavailablePreferences removed in onCreate.
	 */
	private void registerClickListeners() {
		PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();

		Preference autostartDeviceSelection = preferenceManager.findPreference(getKeys().autostartDeviceKey);
		if (autostartDeviceSelection != null) {
			autostartDeviceSelection.setOnPreferenceClickListener(
					new EmptyDeviceListClickListener(SettingsActivity.this));
		}

		Preference deleteLogsPreference = preferenceManager.findPreference(getKeys().deleteLogsKey);
		if (deleteLogsPreference != null) {
			deleteLogsPreference.setOnPreferenceClickListener(new DeleteLogsClickListener(SettingsActivity.this));
		}

		Preference sendLogsPreference = preferenceManager.findPreference(getKeys().sendLogsKey);
		if (sendLogsPreference != null) {
			sendLogsPreference.setOnPreferenceClickListener(new SendLogsClickListener(SettingsActivity.this));
		}

	}

	/**
	 * Shown by EmptyDeviceListClickListener when the device list has no entries.
	 */
	final void showEmptyDeviceListDialog() {
		new AlertDialog.Builder(SettingsActivity.this)
				.setTitle(StringResourceIds.settings_autostart_device_change)
				.setMessage(StringResourceIds.settings_autostart_device_change_empty)
				.show();
	}

	private void unregisterClickListeners() {
		PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();

		Preference autostartDeviceSelection = preferenceManager.findPreference(getKeys().autostartDeviceKey);
		if (autostartDeviceSelection != null) {
			autostartDeviceSelection.setOnPreferenceClickListener(null);
		}

		Preference deleteLogsPreference = preferenceManager.findPreference(getKeys().deleteLogsKey);
		if (deleteLogsPreference != null) {
			deleteLogsPreference.setOnPreferenceClickListener(null);
		}

		Preference sendLogsPreference = preferenceManager.findPreference(getKeys().sendLogsKey);
		if (sendLogsPreference != null) {
			sendLogsPreference.setOnPreferenceClickListener(null);
		}
	}

	/**
	 * Reads the version name and app label from the package manager, keeping empty strings if the
	 * package lookup fails. It then emails the logs with a prefilled body.
	 */
	final void sendLogs() {
		String versionName = "";
		CharSequence applicationName = "";
		try {
			PackageManager pm = getApplication().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getApplication().getPackageName(), 0);
			versionName = pi.versionName;
			applicationName = pi.applicationInfo.loadLabel(pm);
		} catch (PackageManager.NameNotFoundException e) {
			// Quiet
		}
		// getUsername is called directly on the current user, so a current user must exist when
		// this runs.
		String message = String.format(
				"Logs for user: %1$s\nVersion: %2$s\n\nPlease enter details of specific errors\n(Please include dates/times, and what was happening at the time):\n\n",
				UserProviderUtils.getCurrentUser(SettingsActivity.this).getUsername(),
				versionName);
		String logRecipient = SettingsUtils.getCustomerServiceEmail(SettingsActivity.this);
		// With no customer service address, a fixed fallback recipient is used.
		if (StringUtils.isNullOrEmpty(logRecipient)) {
			logRecipient = "applogs@appvendor.example";
		}
		Logger.sendLogEmail(
				SettingsActivity.this,
				logRecipient,
				String.format("%s  logs (Android)", applicationName),
				message,
				getResources().getIntArray(ArrayResourceIds.offset_array));
	}

	final void deleteLogs() {
		Logger.clearLogWithToast(SettingsActivity.this);
	}

	/**
	 * Each listed entry is removed when its boolean resource is false, and a category left with no
	 * children is removed as well. The category keys must match keys in the preferences XML.
	 */
	private void removeUnavailablePreferences() {
		removePreferenceIfDisabled("data", MiscResourceIds.setting_data_use_mobile_data,
				StringResourceIds.setting_data_use_mobile_data);
		removePreferenceIfDisabled("data", MiscResourceIds.setting_data_wifi_only_upload,
				StringResourceIds.setting_data_wifi_only_upload);

		removePreferenceIfDisabled("autostart", MiscResourceIds.setting_autostart_use_autostart,
				StringResourceIds.setting_autostart_use_autostart);
		removePreferenceIfDisabled("autostart", MiscResourceIds.setting_autostart_dont_start_on_wifi,
				StringResourceIds.setting_autostart_dont_start_on_wifi);
		removePreferenceIfDisabled("autostart", MiscResourceIds.setting_autostart_use_bluetooth,
				StringResourceIds.setting_autostart_use_bluetooth);
		removePreferenceIfDisabled("autostart", MiscResourceIds.setting_autostart_device,
				StringResourceIds.setting_autostart_device);

		removePreferenceIfDisabled("general", MiscResourceIds.setting_general_units,
				StringResourceIds.setting_general_units);
		removePreferenceIfDisabled("general", MiscResourceIds.setting_general_send_logs,
				StringResourceIds.setting_general_send_logs);
		removePreferenceIfDisabled("general", MiscResourceIds.setting_general_delete_logs,
				StringResourceIds.setting_general_delete_logs);

		removePreferenceIfDisabled("about", MiscResourceIds.setting_version,
				StringResourceIds.setting_version);
	}

	/**
	 * The category lookup is cast unchecked, so the key must name a PreferenceCategory. For
	 * example, if both data entries are disabled, the second removal leaves "data" with zero
	 * children, and the category is removed from the screen.
	 */
	private void removePreferenceIfDisabled(String category, int available, int identifier) {
		PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference(category);
		if (preferenceCategory != null) {
			boolean isAvailable = getResources().getBoolean(available);
			if (!isAvailable) {
				Preference preferenceToRemove = preferenceCategory.findPreference(getString(identifier));
				if (preferenceToRemove != null) {
					preferenceCategory.removePreference(preferenceToRemove);
					// Emptiness is checked only after a removal, so a category that was empty from
					// the start stays on the screen.
					if (preferenceCategory.getPreferenceCount() == 0) {
						getPreferenceScreen().removePreference(preferenceCategory);
					}
				}
			}
		}
	}
}
