/*
 * Runs the autostart feature end to end on a host-run device. It covers timer slots, snooze, the
 * monitoring service, GPS drive detection, Bluetooth car connection, failure notifications and the
 * alarms scheduled at app start. setUp fixes local time at 12:30 by shifting the default time
 * zone, logs in a user, fakes mobile data and clears all timer slots. Tests write settings columns
 * through the settings provider, start autostart through AutostartHelper.start or the settings
 * screen, and call device.run before checking which services run. Alarms are found by request code
 * and receiver, and notifications by id.
 */
package com.talvaria.android.vanguard.autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivitySettings;
import com.talvaria.android.vanguard.alarm.OnAlarmReceiver;
import com.talvaria.android.vanguard.journeys.ServiceBulkProcess;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.logging.ServiceSendLogs;
import com.talvaria.android.vanguard.sqlite.ProviderAutostartTime;
import com.talvaria.android.vanguard.sqlite.ProviderSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import host.Device;

@RunWith(HostRunner.class)
public class AutostartTest {
    /**
     * All seven one-bit day flags set: 1+2+4+8+16+32+64 = 127.
     */
    static final int ALL_DAYS = 127;
    Device device;
    /**
     * The zone before the test. tearDown restores it because localTime changes the JVM-wide
     * default.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        localTime(12, 30);
        device.user("driver1", "driver1", null);
        onMobileData();
        // Autostart only inside the timer slots, and no default slots.
        setting("bt", 1);
        device.app.getContentResolver().delete(ProviderAutostartTime.deleteUri, null, null);
        device.run();   // the app's own start settles (its autostart check found no user)
    }

    @After
    public void tearDown() {
        // Destroys each service the device created. The scanner's static connectedDevices list is
        // then emptied by reflection, because static state would otherwise carry into the next
        // test in the same JVM.
        for (Service s : device.services) s.onDestroy();
        ((List<?>) ReflectionHelpers.getStaticField(com.talvaria.android.vanguard.autostart.bluetooth.BTScannerService.class, "connectedDevices")).clear();
        TimeZone.setDefault(zone);
        Device.reset();
    }

    @Test
    public void driveInsideSlotStartsAutostartRecording() {
        // A slot from 12:00 to 13:00 every day covers the fixed 12:30, so ticking the autostart
        // box starts monitoring at once.
        new AutostartScheduler().addTimeSlot(device.app, ALL_DAYS, 12, 0, 13, 0);
        device.launch(new Intent(device.app, ActivitySettings.class));
        device.press("fragment_settings_autostart_check");
        ServiceAutostart monitor = service(ServiceAutostart.class);
        assertNotNull("monitoring runs", monitor);
        // Monitoring runs as a foreground service with a notification, but it does not record
        // until a drive is seen.
        assertNotNull(shadowOf(monitor).getLastForegroundNotification());
        assertFalse(ServiceRecordJourney.isRecording());

        // Three fixes 550 m apart at 20 m/s count as a drive.
        drive(3, 20f, 550);
        assertTrue(ServiceRecordJourney.isRecording());
        assertEquals(1, journeyColumn("n"));   // recorded as an autostart journey
    }

    @Test
    public void outsideSlotOrSnoozedNoMonitoringUntilTheNextCheck() throws Exception {
        // The only slot is 01:00 to 02:00, which 12:30 is past. Ticking the box therefore starts
        // no monitoring, and driving records nothing.
        new AutostartScheduler().addTimeSlot(device.app, ALL_DAYS, 1, 0, 2, 0);
        device.launch(new Intent(device.app, ActivitySettings.class));
        device.press("fragment_settings_autostart_check");
        assertNull(service(ServiceAutostart.class));
        drive(2, 20f, 550);
        assertFalse(ServiceRecordJourney.isRecording());
        // The next check is at the slot's start tomorrow.
        Calendar next = Calendar.getInstance();
        // This is tomorrow at 01:00:00 in the shifted zone. Calendar keeps the current
        // milliseconds, so both sides are compared in whole seconds.
        next.add(Calendar.DATE, 1);
        next.set(Calendar.HOUR_OF_DAY, 1);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        assertEquals(next.getTimeInMillis() / 1000, autostartAlarm(424242).getTriggerAtMs() / 1000);

        // Snoozed inside a slot: nothing runs until the snooze ends, 5 s after which autostart wakes.
        new AutostartScheduler().addTimeSlot(device.app, ALL_DAYS, 12, 0, 13, 0);
        // "ad" takes a time in milliseconds. Setting it one hour ahead snoozes autostart now,
        // inside the 12:00 to 13:00 slot.
        long until = System.currentTimeMillis() + 3600000;
        setting("ad", until);
        AutostartHelper.start(device.app);
        device.run();
        assertNull(service(ServiceAutostart.class));
        // The wake alarm has request code 3 and fires 5000 ms after the snooze ends, at until +
        // 5000.
        ShadowAlarmManager.ScheduledAlarm wake = autostartAlarm(3);
        assertEquals(until + 5000, wake.getTriggerAtMs());

        // Once the snooze is cleared, sending the wake alarm's PendingIntent directly starts
        // monitoring.
        setting("ad", 0);
        wake.operation.send();
        device.run();
        assertNotNull(service(ServiceAutostart.class));
    }

    @Test
    public void slowOrShortMovementIsNotADrive() {
        // With "bt" at 0 and "ac" at 1, monitoring starts even though setUp deleted every slot.
        setting("bt", 0);
        setting("ac", 1);
        AutostartHelper.start(device.app);
        device.run();
        assertNotNull(service(ServiceAutostart.class));
        // Each run fails one limit. At 1 m/s the fixes cover 1100 m but the speed is too slow. At
        // 20 m/s the fixes cover only two 40 m gaps.
        drive(3, 1f, 550);      // walking pace
        assertFalse(ServiceRecordJourney.isRecording());
        drive(3, 20f, 40);      // fast, but only 80 m in all
        assertFalse(ServiceRecordJourney.isRecording());
    }

    @Test
    public void recordActionOfTheNotificationStartsRecording() throws Exception {
        setting("bt", 0);
        setting("ac", 1);
        AutostartHelper.start(device.app);
        device.run();
        // Sending the PendingIntent of the foreground notification's first action starts
        // recording.
        Notification n = shadowOf(service(ServiceAutostart.class)).getLastForegroundNotification();
        n.actions[0].actionIntent.send();
        device.run();
        assertTrue(ServiceRecordJourney.isRecording());
    }

    @Test
    public void failingRuleStopsMonitoringAndPostsItsNotification() {
        setting("bt", 0);
        setting("ac", 1);
        AutostartHelper.start(device.app);
        device.run();
        assertNotNull(service(ServiceAutostart.class));

        LocationManager lm = (LocationManager) device.app.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, restarting autostart stops the service. It posts a
        // notification whose title is the no-GPS text filled with the app name.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AutostartHelper.start(device.app);
        device.run();
        assertNull(service(ServiceAutostart.class));
        assertEquals(device.app.getString(com.talvaria.android.app.R.string.notification_nogps_title,
                device.app.getString(com.talvaria.android.app.R.string.app_name)), errorTitle());

        // Bluetooth autostart with the adapter off: the Bluetooth notification replaces it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Setting "ah" and turning the adapter off makes the next start fail on Bluetooth. Its
        // notification uses the same id, so errorTitle now returns the Bluetooth title.
        setting("ah", 1);
        BluetoothAdapter.getDefaultAdapter().disable();
        AutostartHelper.start(device.app);
        device.run();
        assertEquals(device.app.getString(com.talvaria.android.app.R.string.notification_nobluetooth_title,
                device.app.getString(com.talvaria.android.app.R.string.app_name)), errorTitle());
    }

    @Test
    public void connectingTheChosenCarDeviceStartsMonitoring() {
        // The scanner is started by the app's own start when Bluetooth is on, so that start is
        // replayed first.
        appStartsWithBluetoothOn();
        setting("bt", 0);
        setting("ac", 1);
        setting("ah", 1);
        // "aj" holds the chosen car's address. Only a connection from that exact address starts
        // monitoring, and its disconnection stops it.
        setting("aj", "00:11:22:33:44:55");
        AutostartHelper.start(device.app);
        device.run();
        assertNull("car not connected", service(ServiceAutostart.class));

        connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"), true);
        assertNull("another device", service(ServiceAutostart.class));
        BluetoothDevice car = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        connect(car, true);
        assertNotNull(service(ServiceAutostart.class));
        connect(car, false);
        assertNull(service(ServiceAutostart.class));
    }

    @Test
    public void appStartSchedulesBulkProcessingAndLogUpload() throws Exception {
        // Launching the app schedules repeating alarms. Each alarm aimed at OnAlarmReceiver is
        // recorded as action/interval, and its intent is broadcast at once as if the alarm had
        // fired.
        device.launch(new Intent(device.app, ActivityLauncher.class));
        AlarmManager am = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
        List<String> actions = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(alarm.operation).getSavedIntent();
            if (i.getComponent() != null && i.getComponent().getClassName().equals(OnAlarmReceiver.class.getName())) {
                actions.add(i.getAction() + "/" + alarm.interval);
                device.app.sendBroadcast(i);
            }
        }
        assertTrue(actions.toString(), actions.contains("com.talvaria.android.vanguard.alarm.SEND_LOGS/" + AlarmManager.INTERVAL_DAY));
        // The bulk-process interval is the "aa" setting in seconds, times 1000 to match the
        // alarm's millisecond interval. Log upload repeats daily.
        assertTrue(actions.toString(), actions.contains("com.talvaria.android.vanguard.alarm.BULK_PROCESS/" + settingLong("aa") * 1000));
        // Idling the main looper lets the receiver's work finish. The started-service queue is
        // then drained to see which services were started.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        Intent s;
        while ((s = shadowOf(device.app).getNextStartedService()) != null) started.add(s.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(ServiceBulkProcess.class.getName()));
        assertTrue(started.toString(), started.contains(ServiceSendLogs.class.getName()));
    }

    /** GPS fixes at this speed (m/s), this far apart (m). */
    private void drive(int fixes, float speed, double metres) {
        LocationManager lm = (LocationManager) device.app.getSystemService(Context.LOCATION_SERVICE);
        // Each fix lies i times metres north of the first. Dividing by 111195 m per degree of
        // latitude turns metres into degrees, so 550 m is about 0.004946 degrees. Every fix has 5
        // m accuracy and the current time, and pending work runs after each one.
        for (int i = 0; i < fixes; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(51.5 + i * metres / 111195);
            l.setLongitude(-0.12);
            l.setSpeed(speed);
            l.setAccuracy(5f);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
            device.run();
        }
    }

    /** Bluetooth is on when the app's process starts, so the app starts its Bluetooth scanner. */
    private void appStartsWithBluetoothOn() {
        shadowOf(device.app).grantPermissions(android.Manifest.permission.BLUETOOTH);   // granted at install
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Calling onCreate again replays the application start with the permission granted and the
        // adapter enabled.
        device.app.onCreate();
        onMobileData();
        device.run();
    }

    /** In the car: mobile data, no Wi-Fi. */
    private void onMobileData() {
        // The active network becomes a connected, available mobile network (TYPE_MOBILE, subtype
        // 0).
        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void connect(BluetoothDevice d, boolean connected) {
        // Broadcasts the ACL connect or disconnect event for the device, the way the system does,
        // then runs the resulting work.
        Intent i = new Intent(connected ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED);
        i.putExtra(BluetoothDevice.EXTRA_DEVICE, d);
        device.app.sendBroadcast(i);
        device.run();
    }

    private <T extends Service> T service(Class<T> cls) {
        // Returns the first running service of that class, or null when none runs.
        for (Service s : device.services) if (cls.isInstance(s)) return cls.cast(s);
        return null;
    }

    private String errorTitle() {
        NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both failure notifications in these tests use this id, so a later one replaces an
        // earlier one. Returns the title, or null when nothing is posted.
        Notification n = shadowOf(nm).getNotification(1234469251);
        return n == null ? null : n.extras.getString(Notification.EXTRA_TITLE);
    }

    private ShadowAlarmManager.ScheduledAlarm autostartAlarm(int requestCode) {
        AlarmManager am = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Both the request code and the AutoStartReceiver target must match. When no alarm
            // matches, the test fails with the code in the message.
            if (alarm.operation != null && shadowOf(alarm.operation).getRequestCode() == requestCode
                    && AutoStartReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                return alarm;
        }
        throw new AssertionError("no autostart alarm " + requestCode);
    }

    private int journeyColumn(String column) {
        android.database.Cursor c = device.app.getContentResolver().query(
                com.talvaria.android.vanguard.sqlite.ProviderJourneys.journeyUri, new String[] { column }, null, null, null);
        try {
            // Fails the test when no journey row exists, and closes the cursor either way.
            assertTrue("a journey", c.moveToFirst());
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    private long settingLong(String column) {
        // Reads the named column of the first settings row as a long.
        android.database.Cursor c = device.app.getContentResolver().query(ProviderSettings.settingsDetailsUri, new String[] { column }, null, null, null);
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }

    private void setting(String column, Object value) {
        ContentValues v = new ContentValues();
        // Values are written as text, so 1 goes in as "1" and a millisecond time as its decimal
        // digits. The update has no selection, so the provider decides which row changes.
        v.put(column, String.valueOf(value));
        device.app.getContentResolver().update(ProviderSettings.settingsUpdateUri, v, null, null);
    }

    /** Sets the default time zone so that the local time now is hour:minute. */
    static void localTime(int hour, int minute) {
        // Takes minutes since midnight UTC and wraps target minus now into 0 to 1439. At 10:00 UTC
        // (600), a target of 12:30 (750) gives 150, GMT+02:30. At 23:00 UTC (1380) it gives -630,
        // which wraps to 810, GMT+13:30.
        long utcMinutes = (System.currentTimeMillis() / 60000) % 1440;
        int offset = (int) (((hour * 60 + minute - utcMinutes) % 1440 + 1440) % 1440);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
    }
}
