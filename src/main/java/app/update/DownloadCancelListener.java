/*
 * Cancels the APK download task when its progress dialog is cancelled.
 */
package app.update;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

	final DownloadApkTask downloadTask;
	final AppUpdateManager manager;

	DownloadCancelListener(DownloadApkTask downloadTask, AppUpdateManager manager) {
		this.downloadTask = downloadTask;
		this.manager = manager;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Passing true interrupts the running download thread.
		downloadTask.cancel(true);
	}

}
