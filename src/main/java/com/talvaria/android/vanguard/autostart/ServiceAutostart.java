/*
 * On creation it registers the StartRecording broadcast receiver, goes to the foreground and
 * requests GPS updates. onStartCommand then loads the speed and distance thresholds. onFix keeps
 * movingSince as the anchor of the current run of fast-enough fixes and calls startRecording once
 * a later fix in that run is far enough from the anchor. startRecording clears the run and starts
 * the journey service only if no journey is recording. onDestroy undoes the listener, the receiver
 * and the foreground state.
 */
package com.talvaria.android.vanguard.autostart;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.sqlite.ProviderSettings;
import com.talvaria.android.wunelliutilities.LocationUtils;

/**
 * Foreground service that watches GPS fixes while autostart is allowed. Once the speed has stayed
 * at or above af m/s over ag meters, or the notification's Record action is pressed, it starts
 * the journey recorder with autostart=true.
 */
public class ServiceAutostart extends Service {
	private RecordingReceiver recordingReceiver;
	/**
	 * Stays 0 until onStartCommand reads setting af. With 0, every fix passes the speed test.
	 */
	private double minSpeed;
	/**
	 * Stays 0 until onStartCommand reads setting ag. With 0, the second fast fix of any run
	 * already triggers recording, because a distance is never below 0.
	 */
	private double minDistance;
	/** The first fix of the current run at or above the minimum speed. */
	private Location movingSince;

	/**
	 * Sends every GPS fix to onFix.
	 */
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			onFix(location);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		recordingReceiver = new RecordingReceiver(this);
		registerReceiver(recordingReceiver, new IntentFilter(
				"com.talvaria.android.vanguard.autostart.activity.ActivityRecognitionService.StartRecording"));
		// The service goes to the foreground in onCreate, before any command arrives, because on
		// Android O and later AutoStartReceiver starts it with startForegroundService. The
		// location request that follows uses a 0 ms interval and a 0 m distance, so onFix sees
		// every fix the GPS provider reports.
		startForeground(getResources().getInteger(IntegerRes.autostart_service_id),
				new AutostartNotifier().buildAutostartNotification(this, 0));
		((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 0L, 0f, locationListener);
		AutostartLog.log(this, ServiceAutostart.class, "Monitoring started");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ContentValues settings = new ContentValues();
		// Reads only columns af and ag. A null cursor, an empty result or a NULL value leaves the
		// matching threshold at 0. For example, af=5 and ag=200 means recording starts after at
		// least 5 m/s over 200 m.
		Cursor cursor = getContentResolver().query(ProviderSettings.settingsDetailsUri,
				new String[] { "af", "ag" }, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst())
				DatabaseUtils.cursorRowToContentValues(cursor, settings);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		minSpeed = settings.getAsDouble("af") != null ? settings.getAsDouble("af") : 0;
		minDistance = settings.getAsDouble("ag") != null ? settings.getAsDouble("ag") : 0;
		// A sticky restart can pass a null intent. That does no harm here because the intent is
		// never read, and the thresholds are simply loaded again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
		unregisterReceiver(recordingReceiver);
		// Passing true also removes the foreground notification.
		stopForeground(true);
		AutostartLog.log(this, ServiceAutostart.class, "Monitoring stopped");
		super.onDestroy();
	}

	void startRecording() {
		// Clearing the anchor makes the next run start from scratch, whether this call came from
		// onFix or from the Record action.
		movingSince = null;
		// This guard keeps a second recording from starting while one is already running.
		if (!ServiceRecordJourney.isRecording()) {
			AutostartLog.log(this, ServiceAutostart.class, "Starting recording");
			Intent intent = new Intent(this, ServiceRecordJourney.class);
			intent.putExtra("autostart", true);
			startService(intent);
		}
	}

	private void onFix(Location location) {
		// A slow fix, or any fix while recording, ends the run. With minSpeed=5 and
		// minDistance=200: a fix at 6 m/s sets the anchor, a fix 150 m away does nothing, a fix
		// 210 m away starts recording, and a 4 m/s fix in between resets the run. The distance is
		// a straight line from the anchor, not the length of the path driven.
		if (ServiceRecordJourney.isRecording() || location.getSpeed() < minSpeed) {
			movingSince = null;
		} else if (movingSince == null) {
			// The first fast fix only sets the anchor. A run needs at least two fixes before it
			// can trigger.
			movingSince = location;
		} else if (LocationUtils.haversineDistance(movingSince.getLatitude(), movingSince.getLongitude(),
				location.getLatitude(), location.getLongitude()) >= minDistance) {
			AutostartLog.log(this, ServiceAutostart.class, "Driving detected at " + location.getSpeed() + " m/s");
			startRecording();
		}
	}
}
