/*
 * Application class that runs once per process. In onCreate it installs an uncaught-exception
 * reporter and stores the application context in a static field. It then starts the Bluetooth
 * scanner service if the adapter exists and is enabled, and finally starts the autostart logic. It
 * also lazily creates one analytics tracker per AnalyticsTrackerId and caches it.
 */
package com.talvaria.android.vanguard;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.talvaria.android.vanguard.autostart.AutostartHelper;
import com.talvaria.android.vanguard.autostart.bluetooth.BTScannerService;
import com.talvaria.android.vanguard.logging.UncaughtExceptionReporter;
import com.talvaria.android.wunelliutilities.DeviceUtils;
import com.talvaria.android.wunelliutilities.Logger;

import java.util.HashMap;

public class VANGUARD extends Application {

	/**
	 * Assigned in onCreate, so it is null before the Application is created.
	 */
	public static Context appContext;
	
	public static void installCrashHandler(Context context, boolean suppressDefaultHandler) {

        // Replaces the default handler for every thread in the process. suppressDefaultHandler is
        // passed through to the reporter.
        Thread.setDefaultUncaughtExceptionHandler(
                new UncaughtExceptionReporter(context, suppressDefaultHandler));
	}
	
    @Override
    public void onCreate() {
    	
    	Logger.logVerbose(this, "VANGUARD", "Application Created");
        // Install handler to log the uncaught exceptions
        VANGUARD.installCrashHandler(this, false);
    	appContext = getApplicationContext();
    	super.onCreate();

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, hence the null check before
        // isEnabled.
        if(null != btAdapter && btAdapter.isEnabled()) {
            Intent i = new Intent(this, BTScannerService.class);
            startService(i);
        }

        AutostartHelper.start(this);
    }

    /**
     * Cache holding at most one tracker per id. Entries are never removed.
     */
    HashMap<AnalyticsTrackerId, com.google.android.gms.analytics.Tracker> trackers =  new HashMap<AnalyticsTrackerId, com.google.android.gms.analytics.Tracker>();

    /**
     * Synchronized so two concurrent callers cannot both create and store a tracker for the same
     * id.
     */
    public synchronized com.google.android.gms.analytics.Tracker getTracker(AnalyticsTrackerId id) {
        if(!trackers.containsKey(id)) {
            com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
            boolean isDevice = DeviceUtils.isSignedWithDebugKey(this);
            analytics.a(isDevice);
            analytics.d().a(isDevice? 1 : 3);

            com.google.android.gms.analytics.Tracker tracker = null;

            // APP_TRACKER uses the app_tracker configuration, and every other id uses
            // global_tracker.
            if(id == AnalyticsTrackerId.APP_TRACKER) {
                tracker = analytics.newTracker(XmlResourceIds.app_tracker);
            } else {
                tracker = analytics.newTracker(XmlResourceIds.global_tracker);
            }
            trackers.put(id, tracker);
        }
        return trackers.get(id);
    }

    
}
