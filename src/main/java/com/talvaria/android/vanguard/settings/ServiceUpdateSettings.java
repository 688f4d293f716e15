/*
 * Background service that fetches settings from the web service and writes them to the settings
 * content provider. processIntent builds a request from the last stored update time, or from zero
 * on a forced refresh, posts it and parses the reply. Each failed check leaves a do-while(false)
 * block early with break. Settings are written only when the server timestamp is newer than the
 * one requested. A local broadcast then reports success or failure to listeners in the app.
 */
package com.talvaria.android.vanguard.settings;

import android.content.ContentValues;
import android.content.Intent;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import json.JsonConverter;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.UserDeactivationHandler;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.sqlite.ProviderSettings;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GetSettingsRequest;
import com.talvaria.android.vanguard.webservicepojo.GetSettingsResponse;
import com.talvaria.android.vanguard.webservicepojo.Settings;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

public class ServiceUpdateSettings extends AsyncServiceBase {

	private static final String TAG = "ServiceUpdateSettings";
	public static final String GET_SETTINGS_PATH = "device/getsettings";

	public static final int RESULT_CODE = 13312;
	public static final String ACTION_SETTINGS_UPDATED = "com.talvaria.android.vanguard.settings_updated";
	public static final String ACTION_SETTINGS_UPDATE_FAILED = "com.talvaria.android.vanguard.settings_updatefailed";

	/**
	 * The extra only has to be present to force a full refresh; its value is never read.
	 */
	public static final String EXTRA_SETTINGS_FORCE_REFRESH = "settings_forcerefresh";

	public ServiceUpdateSettings() {
		super("ServiceUpdateSettings");
	}

	@Override
	protected boolean processIntent(ResultReceiver receiver, Intent intent) {
		// This flag stays false unless the do-while block runs to its end. It decides which
		// broadcast is sent and is also the return value.
		boolean allvalid = false;

		if (!SettingsUtils.isNotificationsEnabled(this)) {
			noOp();
		}

		// The stored token and GUID become the credentials for HTTP authentication.
		Pair<String, String> auth = SettingsUtils.getUserTokenAndGuid(this);
		HTTPAuthenticator authenticator = new HTTPAuthenticator(auth.first, auth.second);

		GetSettingsRequest req = new GetSettingsRequest();
		long fromtimestamp = 0;

		// A forced refresh requests all settings from timestamp zero
		if (intent.hasExtra(EXTRA_SETTINGS_FORCE_REFRESH)) {
			Logger.logVerbose(this, TAG, "Service is being forced to refresh");
			fromtimestamp = 0;
		} else {
			// Otherwise only settings changed since the stored update time are requested. The same
			// value is compared later with the server timestamp.
			fromtimestamp = SettingsUtils.getSettingsUpdatedTime(this);
		}

		req.setTimestamp(UnitConverter.formatUtc(fromtimestamp));
		req.setUsertoken(UserProviderUtils.getCurrentUserName(this));

		// Without a current user name, the request identifies the caller by client id and device
		// id instead.
		if (req.getUsertoken() == null) {
			req.setClientid(getResources().getInteger(IntegerRes.client_id));
			req.setDeviceid(DeviceStore.getDeviceId(this));
		}

		Logger.logInfo(
				this,
				TAG,
				String.format("Request - User Token %s, timestamp %s", req.getUsertoken(), req.getTimestamp()));

		JsonConverter converter = new JsonConverter();
		String postdata = converter.toJson(req);
		// Any check can leave this block with break. That skips the allvalid assignment at its
		// end, so the failure broadcast is sent.
		do {
			if (StringUtils.isNullOrEmpty(postdata)) {
				break;
			}

			// Check if network is available
			if (!HttpRequestHelper.isNetworkAvailable(this, SettingsUtils.isWifiOnlyUpload(this))) {
				break;
			}

			String target = SettingsUtils.getWebserviceUrl(this) + "/" + GET_SETTINGS_PATH;

			HttpResult response = HttpRequestHelper.createAndPost(this,
					target,
					false,
					false,
					authenticator,
					postdata);

			// Check that response is good
			if (response == null || response.getException() != null || response.getStatusCode() != 200) {
				break;
			}

			String json = StringUtils.readStringFromStream(this, response.getStream(), StringUtils.defaultEncoding);

			GetSettingsResponse getsettings = converter.fromJson(json, GetSettingsResponse.class);

			// If the result code causes the current user to be deactivated, processing stops and
			// the update counts as a failure.
			if (UserDeactivationHandler.deactivateUser(this, getsettings.getResultcode(), UserProviderUtils
					.getCurrentUserId(this))) {
				Logger
						.logWarn(this, TAG, "User deactivation triggered. Abort.");
				break;
			}

			// Only result code 1 counts as success; any other code ends as a failure.
			if (getsettings.getResultcode() != 1) {
				break;
			}

			// A successful reply with no settings still counts as valid: allvalid becomes true and
			// nothing is written.
			if (getsettings.getSettings() != null) {

				Settings settings = getsettings.getSettings();

				long lastupdated = UnitConverter.parseUtcToMillis(this,
						settings.getTimestamp(),
						"yyyy-MM-dd'T'HH:mm:ss.SSS");

				// The server timestamp must be strictly newer. For example, a request from 1000
				// that gets a server timestamp of 1000 writes nothing but still reports success.
				// On a forced refresh, any positive timestamp passes.
				if (lastupdated > fromtimestamp) {
					ContentValues values = new ContentValues();

					values.put("a", lastupdated);
					values.put("f", settings.getThreshold1());
					values.put("g", settings.getThreshold2());
					values.put("h", settings.getThreshold3());
					values.put("i", settings.getMinjourneyduration());
					values.put("j", settings.getMinjourneypulsescount());
					values.put("k", settings.getMinjourneyspeed());
					values.put("l", settings.getMinjourneydistance());
					values.put("m", settings.getMinaccuracypercent());
					values.put("n", settings.getMinaccuratepulsegrouping());
					values.put("o", settings.getMinaccuracyandroid());
					values.put("af", settings.getAutostartminspeed());
					values.put("ag", settings.getAutostartdistance());
					values.put("al", settings.getAutostopminspeed());
					values.put("am", settings.getAutostoptime());

					values.put("ax", settings.getLoglevel());

					long latesthtmltimestamp = UnitConverter.parseUtcToMillis(
							this,
							settings.getLatesthtmltimestamp(),
							"yyyy-MM-dd'T'HH:mm:ss.SSS");

					// "az" is cleared only when the HTML timestamp is later than the stored HTML
					// timestamp. "ay" is written either way.
					if (latesthtmltimestamp > SettingsUtils.getLatestHtmlTimestamp(this)) {
						values.put("az", false);
						noOp();
					}

					values.put("ay", latesthtmltimestamp);

					// Null contact strings are stored as empty strings, so each of these columns
					// always receives a value.
					values.put("ba",
							settings.getAccidentphone() == null ? "" : settings.getAccidentphone());

					values.put("bb",
							settings.getBreakdownphone() == null ? "" : settings.getBreakdownphone());

					values.put("bc",
							settings.getTheftphone() == null ? "" : settings.getTheftphone());

					values.put("bd",
							settings.getCsphone() == null ? "" : settings.getCsphone());

					values.put("be",
							settings.getCsemail() == null ? "" : settings.getCsemail());

					values.put("bf",
							settings.getCsweb() == null ? "" : settings.getCsweb());

					values.put("bg",
							settings.getDashboardurl() == null ? "" : settings.getDashboardurl());

					values.put("bj", settings.getDeceleventdistance());
					values.put("bh", settings.getDeceleventthreshold());
					values.put("bi", settings.getDeceleventidletime());

					boolean isadnaenabled = settings.isAdnaenabled();
					// The boolean is stored as 1 or 0.
					values.put("bm", isadnaenabled ? 1 : 0);
					// The delay is multiplied by 24 before it is stored, so a delay of 3 is stored
					// as 72.
					values.put("bn", settings.getAdnajourneydelay() * 24);
					values.put("bo", settings.getAdnanotificationhour());

					// A single update with no selection writes every collected value to the
					// settings URI.
					getContentResolver().update(ProviderSettings.settingsUpdateUri, values, null, null);

					int currentUser = UserProviderUtils.getCurrentUserId(this);

					// The opt-out flag is applied only when a current user id of zero or more
					// exists.
					if (currentUser >= 0) {
						UserProviderUtils.setUserOptedOut(this, settings.isAdnapostthreshold(), currentUser);
					}
				}
			}

			allvalid = true;
		} while (false);

		// Exactly one of the two broadcasts is sent per call. LocalBroadcastManager delivers it
		// only to receivers inside this app's process.
		if (allvalid) {
			Intent update_successful = new Intent(ACTION_SETTINGS_UPDATED);
			LocalBroadcastManager.getInstance(this).sendBroadcast(update_successful);
		} else {
			Intent update_successful = new Intent(ACTION_SETTINGS_UPDATE_FAILED);
			LocalBroadcastManager.getInstance(this).sendBroadcast(update_successful);
		}
		return allvalid;
	}

	private void noOp() {

	}
}
