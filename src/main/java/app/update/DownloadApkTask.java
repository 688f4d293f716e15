package app.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.NumberUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Worker task for downloading app updates
 */
class DownloadApkTask extends AsyncTask<Void, String, Boolean> {

	private static final String TITLE = "Downloading new version";
	private static final String STATUS_TEMPLATE = "Downloading new version (%sMB)";

	private PowerManager.WakeLock wakeLock;
	private ProgressDialog progressDialog;
	private Activity activity;
	final AppUpdateManager manager;

	@SuppressLint("NewApi")
	public DownloadApkTask(AppUpdateManager manager, Activity activity) {
		super();
		this.manager = manager;

		this.activity = activity;

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(TITLE);
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			progressDialog.setProgressNumberFormat(null);
		}
		progressDialog.setOnCancelListener(new DownloadCancelListener(this, manager));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		Logger.logInfo(manager.context, "AppUpdateManager", "Starting download of new APK file from " + manager.directLink);

		// Ensure that the device doesn't go to sleep during the download
		PowerManager pm = (PowerManager) manager.context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
		wakeLock.acquire();

		// Show progress bar
		if (!activity.isFinishing()) {
			progressDialog.show();
		}
	}

	/**
	 * Download the APK file from the remote server to the cache directory
	 * @param noParams
	 * @return success of the request
	 */
	@Override
	protected Boolean doInBackground(Void... noParams) {
		InputStream is = null;
		OutputStream output = null;
		HttpURLConnection connection = null;

		try {
			// Open new HTTP connection to download APK
			connection = (HttpURLConnection) new URL(manager.directLink).openConnection();
			connection.connect();

			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.logWarn(manager.context, "AppUpdateManager", "APK download failure - Server returned HTTP " 
						+ connection.getResponseCode() + " " + connection.getResponseMessage());

				Intent downloadFailed = new Intent(AppUpdateManager.ACTION_DOWNLOAD_CANCELLED);
				downloadFailed.putExtra(AppUpdateManager.KEY_ERROR, true);
				LocalBroadcastManager.getInstance(manager.context).sendBroadcast(downloadFailed);
				return false;
			}

			// try to locate the length of the content to set the correct value
			int contentLength = connection.getContentLength();

			publishProgress(String.format(STATUS_TEMPLATE, NumberUtils.roundToPlaces((double)contentLength / (double)1000000, 1)), "");

			// Begin downloading APK stream and write to file specified by apkPath
			is = connection.getInputStream();
			output = new FileOutputStream(manager.apkPath);

			byte data[] = new byte[4096];
			long total = 0;
			int count;
			while ((count = is.read(data)) != -1) {
				// Cancel the download if requested
				if (isCancelled()) {
					is.close();

					// Broadcast cancelled message and exit
					Intent downloadComplete = new Intent(AppUpdateManager.ACTION_DOWNLOAD_CANCELLED);
					LocalBroadcastManager.getInstance(manager.context).sendBroadcast(downloadComplete);
					return false;
				}

				total += count;
				// publishing the progress....
				if (contentLength > 0) { // only if total length is known
					publishProgress("", String.valueOf((int) (total * 100 / contentLength)));
				}
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			Logger.logErrorWithTrace(manager.context, "AppUpdateManager", "Exception while downloading new app APK", e);

			Intent downloadComplete = new Intent(AppUpdateManager.ACTION_DOWNLOAD_CANCELLED);
			downloadComplete.putExtra(AppUpdateManager.KEY_ERROR, true);
			LocalBroadcastManager.getInstance(manager.context).sendBroadcast(downloadComplete);

			return false;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException ignored) {}

			if (connection != null) {
				connection.disconnect();
			}
		}

		return true;
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		super.onProgressUpdate(progress);

		// If first progress param is blank, update the ProgressDialog percentage complete
		if (!progress[0].equals("")) {
			progressDialog.setMessage(progress[0]);
		} else {
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(100);
			progressDialog.setProgress(Integer.parseInt(progress[1]));
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		wakeLock.release();

		progressDialog.dismiss();
		if (success) {
			Logger.logInfo(manager.context, "AppUpdateManager", "Successfully downloaded update APK - triggering install intent");
			// trigger install intent
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(manager.apkPath)), "application/vnd.android.package-archive");
			manager.context.startActivity(intent);
		}
	}

	@Override
	protected void onCancelled() {
		// Release the wake lock when the download was cancelled
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
