package com.talvaria.android.vanguard.autostart;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.DetectedActivity;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.wunelliutilities.DeviceUtils;

import java.util.Calendar;

/**
 * Provides helpers for working with the Autostart service.
 *
 */
public class AutostartHelper {

    // Utility classes should not have a public or default constructor.
    private AutostartHelper() {
    }

    /**
     * Starts the Autostart Service. Accepts any {@link Context}.
     */
    public static void start(final Context context) {
    	AutoStartReceiver asr = new AutoStartReceiver();
        asr.start(context);
    }

	/** Check the device to make sure Google Play services are usable,
	logging the result. Returns false if the installed version is too low. */

	@SuppressWarnings("deprecation")
	public static boolean checkPlayServices(Context context) {
		// Any status other than SUCCESS still passes when the installed version code is at least
		// 3100000; only a lower version returns false.
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

		if (result != ConnectionResult.SUCCESS) {
			// Minimum accepted Google Play services version code
			if (DeviceUtils.getPackageVersionCode(context, "com.google.android.gms") < 3100000) {
				AutostartLog.log(context, AutostartHelper.class,
						"Google Play services version is too low.");
				return false;
			}

			AutostartLog
			.log(context, AutostartHelper.class,
					"Google Play services are out of date, but compatible.");

		}
		return true;
	}

    /**
     * Returns a name for a DetectedActivity constant.
     *
     * @param type one of the constants like {@link DetectedActivity#TILTING}
     */
    public static String activityTypeName(final int type) {
        // Unmapped types return an empty string, not null.
        switch (type) {
            case DetectedActivity.IN_VEHICLE:
                return "IN_VEHICLE";
            case DetectedActivity.ON_BICYCLE:
                return "ON_BICYCLE";
            case DetectedActivity.ON_FOOT:
                return "ON_FOOT";
            case DetectedActivity.STILL:
                return "STILL";
            case DetectedActivity.TILTING:
                return "TILTING";
            case DetectedActivity.UNKNOWN:
                return "UNKNOWN";
            case DetectedActivity.WALKING:
                return "WALKING";
            case DetectedActivity.RUNNING:
				return "RUNNING";
            default:
                return "";
        }
    }
    
    @SuppressWarnings("unused")
	public static int getDefaultState() {
    	// Always returns 0.
    	return 0;
    }
    
    /**
     * Wakes AutoStartReceiver 5 seconds after the snooze end time. Request code 3 keeps this alarm
     * separate from the scheduler's 424242 alarm, and the cancel only clears a previous delayed
     * start.
     */
    public static void scheduleDelayedStart(Context context) {
  		//Get the snooze end time and add 5 seconds
  		long snoozeEndPlusFive = SettingsUtils.getSnoozeEndTime(context) + 5000;
  		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  		
  		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 3, new Intent(context, AutoStartReceiver.class), 0);
  		alarmManager.cancel(pendingIntent);
          Calendar wakeTime = Calendar.getInstance();
          
          wakeTime.setTimeInMillis(snoozeEndPlusFive);
  		
          alarmManager.set(AlarmManager.RTC_WAKEUP, wakeTime.getTimeInMillis(), pendingIntent);
  	}
}
