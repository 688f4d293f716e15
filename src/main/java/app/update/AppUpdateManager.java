package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.webservicepojo.VersionCheckResponse;
import com.talvaria.android.wunelliutilities.DeviceUtils;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import json.JsonConverter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Checks for available app updates and downloads the update APK.
 */
public class AppUpdateManager {

	/**
	 * Intent extra set when the download failed with an error
	 */
	public static final String KEY_ERROR = "key_error";

	/**
	 * Broadcast action sent when the APK download is cancelled or fails
	 */
	public static final String ACTION_DOWNLOAD_CANCELLED = "com.talvaria.android.vanguard.BROADCAST_DOWNLOAD_CANCELLED";

	Context context;

	private boolean updateAvailable = false;
	private String link;
	private String version;
	private String warning;
	private boolean uninstallRequired = false;

	private boolean cacheDirAvailable = false;

	String apkPath;
	String directLink;

	/**
	 * Initialise AppUpdateManager
	 * @param context the current context
	 */
	public AppUpdateManager(Context context) {
		this.context = context;

		// Only enable APK download if a cache directory is available
		if (context.getExternalCacheDir() != null) {
			cacheDirAvailable = true;
			this.apkPath = context.getExternalCacheDir().getAbsolutePath() + "/" + context.getString(StringResourceIds.distro_appname) + ".apk";
			deleteOldApk();
		}

		checkForUpdate();
	}

	/**
	 * @return the link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return the warning, if one exists
	 */
	public String getWarning() {
		return warning;
	}

	/**
	 * @return the updateAvailable
	 */
	public boolean isUpdateAvailable() {
		return updateAvailable;
	}

	/**
	 * @return the uninstallRequired
	 */
	public boolean isUninstallRequired() {
		return uninstallRequired;
	}

	/**
	 * @return the cacheDirAvailable
	 */
	public boolean isCacheDirAvailable() {
		return cacheDirAvailable;
	}

	/**
	 * Start intent to open the download link URL 
	 */
	public void openLink() {
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		context.startActivity(browser);
	}

	/**
	 * Start download of APK update using background task
	 * @param activity the currently visible activity
	 */
	public void startDownload(Activity activity) {
		if (cacheDirAvailable) {
			new DownloadApkTask(this, activity).execute();
		}
	}

	/**
	 * Get version name for installed app
	 * @param ctx
	 * @return version name
	 */
	public static String getInstalledVersionName(Context ctx) {
		String versionName;
		try {
			versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.logErrorWithTrace(ctx, "AppUpdateManager", "Unable to get version name", e);
			versionName = "";
		}

		return versionName;
	}

	/**
	 * Delete old APK download in cache dir
	 */
	private void deleteOldApk() {
		if (apkPath != null) {
			File log = new File(apkPath);
			if (log.exists()) {
				if (log.delete()) {
					Logger.logVerbose(context, "AppUpdateManager", "Log file deleted from " + log.getAbsolutePath());
				} else {
					Logger.logWarn(context, "AppUpdateManager", "Unable to delete log file at " + log.getAbsolutePath());
				}
			}
		}
	}

	/**
	 * Checks whether an app update is available
	 */
	private void checkForUpdate() {
		final String appName;
		final VersionCheckResponse versionResponse;

		if ((DeviceUtils.isSignedWithDebugKey(context) == false) && (DeviceUtils.hasInstallerPackage(context) == false)) {
			appName = context.getString(StringResourceIds.distro_appname);

			// Check that distro_appname is set
			if (!StringUtils.isNullOrEmpty(appName)) {
				// Get version info from remote webserver
				versionResponse = requestVersionCheck(context, appName, getInstalledVersionName(context));

				if (versionResponse != null) {
					warning = "";
					link = versionResponse.getLink();
					directLink = versionResponse.getDirectLink();
					version = versionResponse.getVersion();

					if (!StringUtils.isNullOrEmpty(versionResponse.getWarning())) {
						warning = versionResponse.getWarning();

						// Check whether the warning says the app needs to be uninstalled
						if (versionResponse.getWarning().toLowerCase(Locale.UK).contains("uninstall")) {
							uninstallRequired = true;
						}
					}

					updateAvailable = true;

					Logger.logInfo(context, "AppUpdateManager",
							String.format("App update to %s available at %s. Uninstall %s required.",
									version, link, (uninstallRequired?"is":"not")));
				}
			}
		}
	}

	/**
	 * Make HTTP request for version info
	 * @param ctx
	 * @param appName
	 * @param installedVersionName
	 * @return version response object
	 */
	private VersionCheckResponse requestVersionCheck(Context ctx, String appName, String installedVersionName) {
		VersionCheckResponse result = null;

		try {

			String versionCheckUrl;

			if (HttpRequestHelper.isNetworkAvailable(ctx, false)) {
				String webserviceUrl = ctx.getString(StringResourceIds.webservice_url);
				if (webserviceUrl.contains("smartphones.example")) {
					versionCheckUrl = String.format("https://smartphones.example/apps/%1$s/android/current?version=%2$s", appName, installedVersionName);
				} else if (webserviceUrl.contains("aus.example")) {
					versionCheckUrl = String.format("https://smartphones.example/apps/%1$s/android/current?version=%2$s", appName, installedVersionName);
				} else {
					versionCheckUrl = String.format("https://smartphones.example/builds/alpha/%1$s/android/current?version=%2$s", appName, installedVersionName);
				}

                String response = null;
                try {
                    response = HttpRequestHelper
                            .readStreamToString(HttpRequestHelper.getRequest(ctx, versionCheckUrl, false).getStream());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (response.isEmpty() == false) {
					result = new JsonConverter().fromJson(response, VersionCheckResponse.class);
				}
			}

		} catch (Exception e) {
			Logger.logErrorWithTrace(ctx, "AppUpdateManager", "Error while checking version", e);
		}

		return result;
	}

}
