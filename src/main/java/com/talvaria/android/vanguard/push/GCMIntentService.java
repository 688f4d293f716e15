/*
 * Handles push messages that GCMReceiver hands over while holding a wake lock, running on
 * IntentService's worker thread. A message is acted on only when its type is "gcm" and its extras
 * are present and non-empty. The first key found, checked in the order journey_id, user_msg,
 * journey_sync, user_sync, message, picks the action: starting sync or journey retrieval services,
 * or showing a notification. The wake lock is released once the message has been handled.
 */
package com.talvaria.android.vanguard.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.talvaria.android.vanguard.DrawableRes;
import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.journeys.ServiceRetrieveJourney;
import com.talvaria.android.vanguard.journeys.ServiceSyncJourneys;
import com.talvaria.android.vanguard.users.ServiceSyncUser;
import com.talvaria.android.wunelliutilities.Logger;

public class GCMIntentService extends IntentService {

    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (extras != null && !extras.isEmpty() && "gcm".equals(messageType)) {  // has effect of unparcelling Bundle

            if(intent != null && extras != null) {

                Long journeyId = null;

                // Because the keys are tested in this order, a message carrying both journey_id
                // and message only triggers the journey branch.
                if(extras.containsKey("journey_id")) {

                    startService(new Intent(this, ServiceSyncUser.class));
                    // The journey id arrives as a string extra. A non-numeric value makes
                    // parseLong throw NumberFormatException after the user sync has already been
                    // started.
                    journeyId = Long.parseLong(extras.getString("journey_id"));
                    ServiceRetrieveJourney.start(this, null, journeyId, true, true);
                }
                else if(extras.containsKey("user_msg"))
                    showUserMessageNotification(extras.getString("user_msg"));
                else if(extras.containsKey("journey_sync")) {
                    // journey_sync starts the user sync before the journey sync, as two separate
                    // service starts.
                    startService(new Intent(this, ServiceSyncUser.class));
                    startService(new Intent(this, ServiceSyncJourneys.class));
                }
                else if(extras.containsKey("user_sync"))
                    startService(new Intent(this, ServiceSyncUser.class));
                else if(extras.containsKey("message"))
                    showUserMessageNotification(extras.getString("message"));
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GCMReceiver.completeWakefulIntent(intent);
    }

    /**
     * Posts the text as a notification that, when tapped, opens the activity whose class name
     * comes from a string resource.
     */
    private void showUserMessageNotification(String msg) {

        Logger.logInfoAuto(getApplicationContext(), "Service Vulcan Push generateUserMessageNotification");

        Intent intent = new Intent();
        intent.setClassName(getApplicationContext(),
                getString(StringResourceIds.message_ready_class));

        // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier matching pending intent and
        // creates a new one, so a tap always uses the current intent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentIntent(pendingIntent)
                .setContentTitle(getResources().getString(StringResourceIds.app_name))
                .setContentText(msg)
                .setTicker(msg)
                .setSmallIcon(DrawableRes.ic_launcher);

        // Get an instance of the Notification manager
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();
        // Set on the already built Notification, so sound and vibration use the device defaults.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        // Auto-cancel removes the notification when it is tapped. It is then posted under one
        // fixed id, so each new message replaces the previous notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Build the notification and issues it with notification manager.
        nm.notify(30584, notification);
    }
}
