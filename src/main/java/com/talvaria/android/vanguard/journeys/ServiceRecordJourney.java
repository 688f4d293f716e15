package com.talvaria.android.vanguard.journeys;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.android.gms.maps.model.LatLng;
import com.talvaria.android.vanguard.DrawableRes;
import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.eventalerts.EventAlertHelper;
import com.talvaria.android.vanguard.eventalerts.EventAlertType;
import com.talvaria.android.vanguard.eventalerts.UserInteraction;
import com.talvaria.android.vanguard.fleet.FleetTrackingArguments;
import com.talvaria.android.vanguard.fleet.ServiceSubmitFleetLocation;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderSettings;
import com.talvaria.android.vanguard.widgets.WidgetUpdater;
import com.talvaria.android.wunelliutilities.AudioRoute;
import com.talvaria.android.wunelliutilities.LocationUtils;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import polyline.PolylineCodec;

/**
 * Records one journey from GPS fixes: the journey row (status 1 while recording), its pulses,
 * the phone activity, hard-braking event alerts and fleet locations, under an ongoing notification
 * with a stop action. The static state stays readable after a stop until the next start.
 */
public class ServiceRecordJourney extends Service {
    private static final String TAG = "ServiceRecordJourney";
    private static final int PULSE_BATCH_SIZE = 10;
    private static final long EVENT_ALERT_TIMEOUT_MS = 30000L;
    private static final long EVENT_ALERT_GPS_DELAY_MS = 30000L;
    private static final long EVENT_ALERT_SAVE_DELAY_MS = 5000L;
    private static final double GRAVITY = 9.81;

    private static boolean recording = false;
    private static long journeyId = -1;
    private static Location lastLocation;
    private static boolean locationReceived = false;
    /** Below zero while an event alert waits for the user's reply or its timeout. */
    private static double brakingGForce = 0;

    UserInteraction eventAlertScreenState;
    Handler eventAlertHandler;
    Runnable eventAlertTimeoutTask = new Runnable() {
        @Override
        public void run() {
            sendEventAlert();
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }
    };

    private StopBroadcastReceiver stopReceiver;
    private EventAlertReceiver eventAlertReceiver;
    private CallStateListener callStateListener;
    private ResultReceiver resultReceiver;
    private ArrayList<ContentValues> pendingPulses = new ArrayList<ContentValues>();
    private final ArrayList<LatLng> recentPoints = new ArrayList<LatLng>();
    private ContentValues settings;
    private boolean autostart;
    private long startPressTime;
    private double distanceMeters;
    private boolean moving;
    private long stillSince;
    private Location decelLocation;
    private double decelG;
    private long lastFleetSubmit;

    public static boolean isRecording() {
        return recording;
    }

    /** -1 until the first usable fix; then the journey's start time in epoch ms. */
    public static long getJourneyId() {
        return journeyId;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static boolean isLocationReceived() {
        return locationReceived;
    }

    public static double getBrakingGForce() {
        return brakingGForce;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ResultReceiver receiver = intent != null ? (ResultReceiver) intent.getParcelableExtra(AsyncServiceBase.EXTRA_RECEIVER) : null;
        if (recording) {
            // A record screen opened during the recording takes over its results.
            if (receiver != null)
                resultReceiver = receiver;
            return START_NOT_STICKY;
        }

        recording = true;
        journeyId = -1;
        lastLocation = null;
        locationReceived = false;
        brakingGForce = 0;
        autostart = intent != null && intent.getBooleanExtra("autostart", false);
        resultReceiver = receiver;
        startPressTime = System.currentTimeMillis();
        settings = readSettings(this, "o", "p", "q", "s", "al", "am", "bh", "bi", "bj", "bq", "br", "bs");

        stopReceiver = new StopBroadcastReceiver(this);
        IntentFilter stopFilter = new IntentFilter("com.warbitech.android.locationreplay.stoppingreplay");
        stopFilter.addAction("com.talvaria.android.vanguard.recording_notification_stop");
        stopFilter.addAction("com.talvaria.android.vanguard.recording_ui_stop");
        registerReceiver(stopReceiver, stopFilter);

        eventAlertReceiver = new EventAlertReceiver(this);
        IntentFilter alertFilter = new IntentFilter("com.talvaria.android.vanguard.eventalert_cancel");
        alertFilter.addAction("com.talvaria.android.vanguard.eventalert_callme");
        alertFilter.addAction("com.talvaria.android.vanguard.eventalert_emergency");
        LocalBroadcastManager.getInstance(this).registerReceiver(eventAlertReceiver, alertFilter);

        callStateListener = null;
        if (setting("q") == 1) {
            callStateListener = new CallStateListener(this);
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, locationListener);

        startForeground(getResources().getInteger(IntegerRes.recording_service_id), buildNotification());
        WidgetUpdater.updateWidget(this, false);
        sendStateBroadcast(true, false);
        Logger.logInfo(this, TAG, "Recording started" + (autostart ? " by autostart" : ""));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (recording)
            stopRecording(false, false, true, false);
        super.onDestroy();
    }

    /**
     * Ends the recording. A kept journey gets its end time, duration, distance and stop type, and
     * its remaining pulses; a deleted one is removed with its pulses.
     */
    void stopRecording(boolean autoStopped, boolean stopService, boolean actionedOutsideActivity, boolean deleteJourney) {
        if (!recording)
            return;
        recording = false;

        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
        unregisterReceiver(stopReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventAlertReceiver);
        if (callStateListener != null)
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);

        if (journeyId != -1) {
            if (deleteJourney) {
                JourneyStore.deleteJourney(this, journeyId);
                Logger.logInfo(this, TAG, "Journey " + journeyId + " deleted");
            } else {
                if (!pendingPulses.isEmpty())
                    ServiceInsertPulses.enqueue(this, pendingPulses, journeyId, autoStopped);

                long endTime = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put("e", endTime);
                values.put("f", zoneOf(endTime));
                values.put("h", (lastLocation.getTime() - journeyId) / 1000L);
                values.put("i", Math.round(distanceMeters));
                values.put("o", autoStopped ? 2 : (actionedOutsideActivity ? 3 : 1));
                getContentResolver().update(Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId), values, null, null);

                if (callStateListener != null)
                    callStateListener.scheduleTask(journeyId);
                Logger.logInfo(this, TAG, "Journey " + journeyId + " recorded: " + Math.round(distanceMeters) + " m");
            }
        }
        pendingPulses = new ArrayList<ContentValues>();

        sendStateBroadcast(false, actionedOutsideActivity);
        if (autoStopped && resultReceiver != null)
            resultReceiver.send(73809, null);
        WidgetUpdater.updateWidget(this, true);
        stopForeground(true);
        if (stopService)
            stopSelf();
    }

    /** The user cancelled the pending event alert. */
    void clearBrakingEvent() {
        if (eventAlertHandler != null)
            eventAlertHandler.removeCallbacksAndMessages(null);
        brakingGForce = 0;
        decelLocation = null;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.talvaria.android.vanguard.eventalert_cancelled"));
    }

    private void onFix(Location location) {
        if (!recording)
            return;

        if (journeyId == -1) {
            // The journey starts with the first fix accurate enough for a pulse.
            if (location.getAccuracy() > setting("o"))
                return;
            startJourney(location);
        } else {
            distanceMeters += LocationUtils.haversineDistance(lastLocation.getLatitude(), lastLocation.getLongitude(),
                    location.getLatitude(), location.getLongitude());
            checkDeceleration(lastLocation, location);
        }
        lastLocation = location;
        addPulse(location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.talvaria.android.vanguard.recording_location_changed"));
        submitFleetLocation(location);
        checkAutostop(location);
    }

    private void startJourney(Location location) {
        journeyId = location.getTime();
        locationReceived = true;
        distanceMeters = 0;
        moving = false;
        stillSince = 0;
        decelLocation = null;
        lastFleetSubmit = 0;
        recentPoints.clear();

        ContentValues values = new ContentValues();
        values.put("a", journeyId);
        values.put("b", startPressTime);
        values.put("c", zoneOf(startPressTime));
        values.put("j", 1);
        values.put("k", 0);
        values.put("n", autostart ? 1 : 0);
        values.put("o", 0);
        values.put("q", 0);
        // No role yet: the user, or the role wait time, assigns one later.
        values.put("z", JourneyInvalidReason.UNKNOWN.getValue());
        getContentResolver().insert(ProviderJourneys.newJourneyUri, values);

        if (resultReceiver != null)
            resultReceiver.send(73810, null);
        Logger.logInfo(this, TAG, "Journey " + journeyId + " started");
    }

    private void addPulse(Location location) {
        long time = location.getTime();
        boolean screenOn = ((PowerManager) getSystemService(POWER_SERVICE)).isInteractive();

        ContentValues values = new ContentValues();
        values.put("a", journeyId);
        values.put("b", location.getLatitude());
        values.put("c", location.getLongitude());
        values.put("d", time);
        values.put("e", UnitConverter.formatWithZone(time, TimeZone.getDefault()));
        values.put("f", UnitConverter.formatUtc(time));
        values.put("g", location.getSpeed());
        values.put("h", location.getBearing());
        values.put("i", Math.round(location.getAccuracy()));
        values.put("j", Math.round(location.getAltitude()));
        if (setting("p") == 1) {
            Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery != null) {
                int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                values.put("k", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(1, battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100)));
                values.put("l", plugged != 0 ? 1 : 0);
                values.put("m", plugged);
                values.put("n", battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1));
            }
        }
        values.put("o", screenOn ? 1 : 0);
        if (callStateListener != null)
            values.put("p", callStateListener.getCallState());
        values.put("q", AudioRoute.getAudioRoute(this));
        // "" = screen off, "-1" = activity not monitored, else the app in front.
        values.put("t", setting("s") != 1 ? "-1" : (screenOn ? foregroundAppKey() : ""));

        // A full batch goes before the new pulse, so a stop always has pulses left to trim.
        if (pendingPulses.size() >= PULSE_BATCH_SIZE)
            flushPulses();
        pendingPulses.add(values);
    }

    private void flushPulses() {
        if (pendingPulses.isEmpty())
            return;
        ServiceInsertPulses.enqueue(this, pendingPulses, journeyId, false);
        pendingPulses = new ArrayList<ContentValues>();
    }

    private String foregroundAppKey() {
        String ownKey = getPackageName() + " - " + getString(StringResourceIds.app_name);
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null
                || getPackageName().equals(tasks.get(0).topActivity.getPackageName()))
            return ownKey;
        return tasks.get(0).topActivity.getPackageName();
    }

    /**
     * A deceleration of at least bh g, after which the vehicle stays within bj meters for bi
     * seconds, raises an event alert.
     */
    private void checkDeceleration(Location previous, Location location) {
        double threshold = setting("bh");
        if (threshold <= 0 || brakingGForce < 0 || getResources().getInteger(IntegerRes.use_autostart_monitoring) <= 0)
            return;

        if (decelLocation == null) {
            long elapsed = location.getTime() - previous.getTime();
            if (elapsed > 0 && previous.hasSpeed() && location.hasSpeed()) {
                double g = (previous.getSpeed() - location.getSpeed()) / (elapsed / 1000.0) / GRAVITY;
                if (g >= threshold) {
                    decelLocation = location;
                    decelG = g;
                }
            }
        } else if (LocationUtils.haversineDistance(decelLocation.getLatitude(), decelLocation.getLongitude(),
                location.getLatitude(), location.getLongitude()) > setting("bj")) {
            decelLocation = null;
        } else if (location.getTime() - decelLocation.getTime() >= (long) (setting("bi") * 1000)) {
            brakingGForce = -decelG;
            eventAlertScreenState = ((PowerManager) getSystemService(POWER_SERVICE)).isInteractive()
                    ? UserInteraction.NO_INTERACTION : UserInteraction.SCREEN_OFF;
            if (eventAlertHandler != null)
                eventAlertHandler.removeCallbacksAndMessages(null);
            eventAlertHandler = new Handler();
            eventAlertHandler.postDelayed(eventAlertTimeoutTask, EVENT_ALERT_TIMEOUT_MS);
            Logger.logInfo(this, TAG, "Event alert detected: " + decelG + " g");
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.talvaria.android.vanguard.eventalert_detected"));
        }
    }

    /** Runs on the user's reply or on timeout: stores the alert, then its GPS data 30 s later. */
    private void sendEventAlert() {
        if (brakingGForce >= 0 || decelLocation == null)
            return;
        final long alertId = decelLocation.getTime();
        final long alertJourneyId = journeyId;
        String criteria = "threshold:" + setting("bh") + ",time:" + setting("bi") + ",distance:" + setting("bj");
        EventAlertHelper.saveEventAlert(this, alertId, alertId + TimeZone.getDefault().getOffset(alertId),
                decelLocation.getLatitude(), decelLocation.getLongitude(), EventAlertType.EVENTALERT_TYPE_DECELERATION,
                eventAlertScreenState, criteria, decelG);
        brakingGForce = 0;
        decelLocation = null;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.talvaria.android.vanguard.eventalert_sending"));

        final Context context = getApplicationContext();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pulses still held here must reach the table before the GPS data is read.
                if (recording && journeyId == alertJourneyId)
                    flushPulses();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventAlertHelper.saveGpsData(context, alertId, alertJourneyId, alertId);
                        EventAlertHelper.updateStatus(context, alertId, EventAlertHelper.STATUS_UNPROCESSED);
                        EventAlertHelper.startService(context, null);
                    }
                }, EVENT_ALERT_SAVE_DELAY_MS);
            }
        }, EVENT_ALERT_GPS_DELAY_MS);
    }

    /** Once the vehicle has moved, am seconds below al m/s stop the recording. */
    private void checkAutostop(Location location) {
        double autostopSeconds = setting("am");
        if (autostopSeconds <= 0 || !recording)
            return;
        if (location.getSpeed() >= setting("al")) {
            moving = true;
            stillSince = 0;
        } else if (moving) {
            if (stillSince == 0)
                stillSince = location.getTime();
            else if (location.getTime() - stillSince >= (long) (autostopSeconds * 1000)) {
                Logger.logInfo(this, TAG, "AutoStop after " + (long) autostopSeconds + " s below " + setting("al") + " m/s");
                // The record screen hears of it through result 73809 and shows the saved journey.
                stopRecording(true, true, false, false);
            }
        }
    }

    /** With fleet tracking on (bq), sends the position every br ms with the last bs points. */
    private void submitFleetLocation(Location location) {
        if (setting("bq") != 1)
            return;
        recentPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
        while (recentPoints.size() > Math.max(1, (int) setting("bs")))
            recentPoints.remove(0);
        if (lastFleetSubmit != 0 && location.getTime() - lastFleetSubmit < setting("br"))
            return;
        lastFleetSubmit = location.getTime();

        FleetTrackingArguments args = new FleetTrackingArguments();
        args.setCreated(UnitConverter.formatUtc(location.getTime()));
        args.setHeading(location.getBearing());
        args.setLatitude(location.getLatitude());
        args.setLongitude(location.getLongitude());
        args.setSpeedMs(location.getSpeed());
        args.setRecentRoutePolyline(PolylineCodec.encode(recentPoints));
        Intent intent = new Intent(this, ServiceSubmitFleetLocation.class);
        intent.putExtra(ServiceSubmitFleetLocation.EXTRA_FLEET_ARGS, args);
        startService(intent);
    }

    private void sendStateBroadcast(boolean isRecording, boolean actionedOutsideActivity) {
        Intent intent = new Intent("com.talvaria.android.vanguard.recording_state_changed_broadcast");
        intent.putExtra("is_recording", isRecording);
        intent.putExtra("actioned_outside_activity", actionedOutsideActivity);
        intent.putExtra("is_movement_monitoring", autostart);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private Notification buildNotification() {
        Intent intent = new Intent();
        intent.setClassName(this, getString(StringResourceIds.recording_class));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent stopIntent = PendingIntent.getBroadcast(this, 0,
                new Intent("com.talvaria.android.vanguard.recording_notification_stop"), PendingIntent.FLAG_UPDATE_CURRENT);

        String appName = getString(StringResourceIds.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentIntent(contentIntent)
                .setOngoing(true)
                .setContentTitle(getString(StringResourceIds.notification_recording_title, appName))
                .setContentText(getString(StringResourceIds.notification_recording_message, appName))
                .setTicker(getString(StringResourceIds.notification_recording_ticker, appName))
                .setSmallIcon(DrawableRes.ic_notify_recording)
                .addAction(DrawableRes.ic_action_stop, getString(StringResourceIds.notification_recording_action_stop), stopIntent)
                .setCategory("service");
        return builder.build();
    }

    /** The offset of the default zone at that time, as "GMT+hh:mm". */
    private static String zoneOf(long time) {
        int offsetMinutes = TimeZone.getDefault().getOffset(time) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);
    }

    private double setting(String column) {
        Double value = settings.getAsDouble(column);
        return value == null ? 0 : value;
    }

    /** Reads the given columns of the settings row. */
    static ContentValues readSettings(Context context, String... columns) {
        ContentValues values = new ContentValues();
        Cursor cursor = context.getContentResolver().query(ProviderSettings.settingsDetailsUri, columns, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst())
                DatabaseUtils.cursorRowToContentValues(cursor, values);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return values;
    }
}
