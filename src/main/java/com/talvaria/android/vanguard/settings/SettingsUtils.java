package com.talvaria.android.vanguard.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.talvaria.android.vanguard.sqlite.ProviderSettings;
import com.talvaria.android.vanguard.sqlite.ProviderUser;

import java.util.Locale;

/**
 * Static access to the single settings row in table r. Columns are named by their position in
 * SettingsTableHelper's INSERT, which matches its constant names.
 */
public class SettingsUtils {

	public static String getWebserviceUrl(Context context) {
		return getString(context, "ap");
	}

	public static String getServerUrl(Context context) {
		return getWebserviceUrl(context);
	}

	/**
	 * Basic-auth pair: the current user's token (b) and access GUID (p), or two empty strings
	 * when no user is active.
	 */
	public static Pair<String, String> getUserTokenAndGuid(Context context) {
		String token = "";
		String guid = "";
		Cursor c = context.getContentResolver().query(ProviderUser.getActiveUserUri, new String[]{"b", "p"}, null, null, null);
		try {
			if (c != null && c.moveToFirst()) {
				token = c.getString(c.getColumnIndex("b"));
				guid = c.getString(c.getColumnIndex("p"));
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return new Pair<String, String>(token, guid);
	}

	public static Pair<String, String> getCredentials(Context context) {
		return getUserTokenAndGuid(context);
	}

	public static boolean isWifiOnlyUpload(Context context) {
		return getFlag(context, "y");
	}

	public static void setWifiOnlyUpload(Context context, boolean enabled) {
		putFlag(context, "y", enabled);
	}

	public static boolean getNetworkSetting(Context context) {
		return isWifiOnlyUpload(context);
	}

	public static boolean isUseAutostart(Context context) {
		return getFlag(context, "ac");
	}

	public static void setUseAutostart(Context context, boolean enabled) {
		putFlag(context, "ac", enabled);
	}

	public static boolean isDontStartOnWifi(Context context) {
		return getFlag(context, "asz");
	}

	public static void setDontStartOnWifi(Context context, boolean enabled) {
		putFlag(context, "asz", enabled);
	}

	public static boolean isUseBluetooth(Context context) {
		return getFlag(context, "ah");
	}

	public static void setUseBluetooth(Context context, boolean enabled) {
		putFlag(context, "ah", enabled);
	}

	/**
	 * The MAC address of the autostart device; null (no device) is stored as "".
	 */
	public static String getAutostartDevice(Context context) {
		return getString(context, "aj");
	}

	public static void setAutostartDevice(Context context, String mac) {
		ContentValues values = new ContentValues();
		values.put("aj", mac == null ? "" : mac);
		update(context, values);
	}

	public static String getBluetoothDeviceName(Context context) {
		return getString(context, "ak");
	}

	public static boolean isImperialUnits(Context context) {
		return getFlag(context, "e");
	}

	/**
	 * Miles for the countries that still drive in them, kilometres elsewhere.
	 */
	public static void initUnitsFromLocale(Context context) {
		String country = Locale.getDefault().getCountry();
		putFlag(context, "e", "GB".equals(country) || "US".equals(country) || "LR".equals(country) || "MM".equals(country));
	}

	/**
	 * The log level.
	 */
	public static int getLogLevel(Context context) {
		return (int) getLong(context, "ax");
	}

	/**
	 * The minimum journey duration in seconds.
	 */
	public static int getMinJourneyDurationSeconds(Context context) {
		return (int) getLong(context, "i");
	}

	/**
	 * Score distance thresholds 1 to 3 in metres; 0 for any other index.
	 */
	public static int getScoreDistanceThreshold(Context context, int index) {
		switch (index) {
			case 1:
				return (int) getLong(context, "f");
			case 2:
				return (int) getLong(context, "g");
			case 3:
				return (int) getLong(context, "h");
			default:
				return 0;
		}
	}

	/**
	 * Hours a journey waits for the driver's role.
	 */
	public static int getAdnaJourneyDelayHours(Context context) {
		return (int) getLong(context, "bn");
	}

	/**
	 * Whether ADNA (driver role assignment) is on.
	 */
	public static boolean isAdnaEnabled(Context context) {
		return getFlag(context, "bm");
	}

	/**
	 * Journeys rejected by core services are kept for the driver's role while ADNA is on.
	 */
	public static boolean keepRejectedJourneys(Context context) {
		return isAdnaEnabled(context);
	}

	/**
	 * When the server settings were last updated (ms).
	 */
	public static long getSettingsUpdatedTime(Context context) {
		return getLong(context, "a");
	}

	/**
	 * The latest HTML timestamp the server sent (ms).
	 */
	public static long getLatestHtmlTimestamp(Context context) {
		return getLong(context, "ay");
	}

	/**
	 * The customer service e-mail address, used as the log recipient.
	 */
	public static String getCustomerServiceEmail(Context context) {
		return getString(context, "be");
	}

	/**
	 * The version name the app last ran as.
	 */
	public static String getLastRunVersionName(Context context) {
		return getString(context, "aq");
	}

	public static void setLastRunVersionName(Context context, String versionName) {
		ContentValues values = new ContentValues();
		values.put("aq", versionName);
		update(context, values);
	}

	/**
	 * True (the seeded value) until the terms are accepted: first run pending.
	 */
	public static boolean isFirstRunPending(Context context) {
		return getFlag(context, "d");
	}

	public static void setFirstRunPending(Context context, boolean pending) {
		putFlag(context, "d", pending);
	}

	/**
	 * When the autostart snooze ends (ms).
	 */
	public static long getSnoozeEndTime(Context context) {
		return getLong(context, "ad");
	}

	/**
	 * The server timestamp of the badge definitions held locally (ms).
	 */
	public static long getBadgeDefinitionsTime(Context context) {
		return getLong(context, "bk");
	}

	public static void setBadgeDefinitionsTime(Context context, long timestamp) {
		ContentValues values = new ContentValues();
		values.put("bk", timestamp);
		update(context, values);
	}

	/**
	 * The country code matched against the countries table.
	 */
	public static String getAccountToken(Context context) {
		return getString(context, "bp");
	}

	public static void setUseMobileData(Context context, boolean enabled) {
		putFlag(context, "w", enabled);
	}

	/**
	 * Set when the server removed a journey.
	 */
	public static void setJourneysChanged(Context context, boolean changed) {
		putFlag(context, "z", changed);
	}

	public static void markJourneysChanged(Context context, boolean changed) {
		setJourneysChanged(context, changed);
	}

	public static boolean isNotificationsEnabled(Context context) {
		return true;
	}

	public static boolean isNotificationSoundEnabled(Context context) {
		return true;
	}

	/**
	 * No journey-ready screen exists, so the notification opens the main screen.
	 */
	public static boolean isJourneyReadyScreenEnabled(Context context) {
		return false;
	}

	/**
	 * The column's value as text, or null when the settings row is missing.
	 */
	static String getString(Context context, String column) {
		Cursor c = query(context, column);
		try {
			return c != null && c.moveToFirst() ? c.getString(0) : null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private static long getLong(Context context, String column) {
		Cursor c = query(context, column);
		try {
			return c != null && c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private static Cursor query(Context context, String column) {
		return context.getContentResolver().query(ProviderSettings.settingsDetailsUri, new String[]{column}, null, null, null);
	}

	private static boolean getFlag(Context context, String column) {
		return getLong(context, column) == 1;
	}

	private static void putFlag(Context context, String column, boolean value) {
		ContentValues values = new ContentValues();
		values.put(column, value ? 1 : 0);
		update(context, values);
	}

	static void update(Context context, ContentValues values) {
		context.getContentResolver().update(ProviderSettings.settingsUpdateUri, values, null, null);
	}
}
