/*
 * Builds the autostart feature's notifications: one ongoing notification that is returned to the
 * caller, and four error notices that are posted directly. The ongoing one opens the app's main
 * activity on tap and has a record action. That action broadcasts the StartRecording action, which
 * RecordingReceiver turns into a startRecording call on the service. The error notices lead to the
 * location, developer or Bluetooth settings screen, or only warn of low battery. Every error
 * notice goes through postNotification under one shared ID, so a new one replaces the one showing,
 * and cancelNotification removes whichever is current.
 */
package com.talvaria.android.vanguard.autostart;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.talvaria.android.vanguard.DrawableRes;
import com.talvaria.android.vanguard.StringResourceIds;

/**
 * Provides utilities for Error Notifications in Autostart.
 */
public class AutostartNotifier {

    /**
     * Notification ID.
     */
    private static final int NOTIFICATION_ID = 1234469251;
	
	/**
	 * Returns the notification without posting it, so the caller decides how and under which ID it
	 * is shown. The flags argument serves only as the request code of the tap PendingIntent, which
	 * lets callers keep separate tap intents apart.
	 */
	public Notification buildAutostartNotification(Context context, int flags) {
		Intent intent = new Intent();
		// The target activity's class name comes from a string resource rather than from a class
		// reference.
		intent.setClassName(context, context.getString(StringResourceIds.main_class));
		// CLEAR_TOP together with SINGLE_TOP brings an existing instance of the activity forward
		// and drops the activities above it, instead of stacking a new instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_UPDATE_CURRENT reuses and updates an existing PendingIntent with the same request
		// code instead of keeping the stale one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, flags, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		//Start recording
    	PendingIntent startRecordingIntent = PendingIntent.getBroadcast(context, 122,
        		new Intent("com.talvaria.android.vanguard.autostart.activity.ActivityRecognitionService.StartRecording"), 0);
		
		//Build Notification
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		// The app name is passed as the format argument of the title, message and ticker strings.
		String appName = context.getString(StringResourceIds.app_name);
		// The action button fires the StartRecording broadcast (request code 122) that
		// RecordingReceiver matches. Priority -1 is the low priority level, defaults 0 turns off
		// sound, vibration and lights, and "service" is the platform's service category.
		builder.setContentIntent(pendingIntent)
				.setOngoing(true)
				.setContentTitle(context
						.getString(
								StringResourceIds.notification_autostart_title,
								appName))
				.setContentText(context
						.getString(
								StringResourceIds.notification_autostart_message,
								appName))
				.setTicker(context
						.getString(
								StringResourceIds.notification_autostart_ticker,
								appName))
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
						DrawableRes.ic_notify_autostart))
				.setSmallIcon(DrawableRes.ic_notify_autostart)
				.setDefaults(0)
				.addAction(DrawableRes.ic_action_play,
						context.getString(StringResourceIds.notification_autostart_action_record),
						startRecordingIntent)
				.setPriority(-1)
				.setCategory("service");
		Notification notification = builder.build();
		// These flags are OR-ed onto whatever the builder set, so the user cannot swipe the
		// notification away or clear it with clear-all, and it is marked as an ongoing event of a
		// foreground service.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		
		return notification;
	}
    
	/**
	 * Posts a notification that leads to the location source settings.
	 */
	protected void showNoGpsNotification(Context context) {
			// Tapping opens the system location source settings; NEW_TASK is needed because the
			// activity is started from a notification rather than from an activity.
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The settings intents all use request code 0 and flags 0, yet they stay distinct
			// PendingIntents because their actions differ.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
	
			String appName = context.getString(StringResourceIds.app_name);
			// Priority 1 is the high priority level and "err" is the platform's error category, as
			// in each error notice here.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setContentIntent(pendingIntent)
					.setContentTitle(context
							.getString(
									StringResourceIds.notification_nogps_title,
									appName))
					.setContentText(context
							.getString(
									StringResourceIds.notification_nogps_message,
									appName))
					.setTicker(context
							.getString(
									StringResourceIds.notification_nogps_ticker,
									appName))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
									android.R.drawable.stat_notify_error))
					.setSmallIcon(android.R.drawable.stat_notify_error)
					.setPriority(1)
					.setCategory("err");
			
	
			// Because every error notice shares one ID, this replaces any error notice already
			// shown.
			postNotification(context, builder);
		}
	
	/**
	 * Post a notification indicating that a mock location app is active in the system.
	 */
	protected void showMockLocationNotification(Context context) {
			// Tapping opens the developer options screen.
			Intent intent = new Intent(
					Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
	
			String appName = context.getString(StringResourceIds.app_name);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setContentIntent(pendingIntent)
					.setContentTitle(context.getString(
									StringResourceIds.notification_mocklocations_title,
									appName))
					.setContentText(context.getString(
									StringResourceIds.notification_mocklocations_message,
									appName))
					.setTicker(context.getString(
									StringResourceIds.notification_mocklocations_ticker,
									appName))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
									android.R.drawable.stat_notify_error))
					.setSmallIcon(android.R.drawable.stat_notify_error)
					.setPriority(1)
					.setCategory("err");
	
			// Shares the ID of the other error notices, so it replaces whichever one is showing.
			postNotification(context, builder);
		}
	
	/**
	 * Shows the "No Bluetooth" notification
	 */
	protected void showNoBluetoothNotification(Context context) {
			// Tapping opens the Bluetooth settings screen.
			Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
	
			String appName = context.getString(StringResourceIds.app_name);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setContentIntent(pendingIntent)
					.setContentTitle(context
							.getString(
									StringResourceIds.notification_nobluetooth_title,
									appName))
					.setContentText(context
							.getString(
									StringResourceIds.notification_nobluetooth_message,
									appName))
					.setTicker(context
							.getString(
									StringResourceIds.notification_nobluetooth_ticker,
									appName))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
									android.R.drawable.stat_notify_error))
					.setSmallIcon(android.R.drawable.stat_notify_error)
					.setPriority(1)
					.setCategory("err");
	
			postNotification(context, builder);
		}
	
	
	/**
	 * Post a notification indicating that the battery is low
	 */
	protected void showLowBatteryNotification(Context context) {
			// Unlike the other error notices, this one sets no content intent, so tapping it opens
			// nothing.
			String appName = context.getString(StringResourceIds.app_name);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setContentTitle(context
							.getString(
									StringResourceIds.notification_lowbattery_title,
									appName))
					.setContentText(context
							.getString(
									StringResourceIds.notification_lowbattery_message,
									appName))
					.setTicker(context
							.getString(
									StringResourceIds.notification_lowbattery_ticker,
									appName))
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
									android.R.drawable.stat_notify_error))
					.setSmallIcon(android.R.drawable.stat_notify_error)
					.setPriority(1)
					.setCategory("err");
	
			postNotification(context, builder);
		}
    
    /**
     * Builds the notification, marks it as auto-cancel and posts it.
     *
     * @param context Context to access system service for NotificationManager.
     * @param builder The builder to use.
     */
    private void postNotification(Context context, NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        // Plain assignment replaces every flag the builder set with auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (notification != null) {
            final NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting under the fixed ID updates the notice in place instead of adding a second
            // one.
            nm.notify(NOTIFICATION_ID, notification);
        }
    }

	public void cancelNotification(Context context) {
		final NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes only what is posted under NOTIFICATION_ID, that is, the current error notice.
		nm.cancel(NOTIFICATION_ID);
	}
}
