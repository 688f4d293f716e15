/*
 * Drives the journey recorder on a simulated device. Each test signs in and opens the record
 * screen, or starts the recording service directly, then feeds GPS fixes and call-state changes
 * through the Robolectric shadows. It then stops the recording through the stop dialog, the
 * notification action, a broadcast, low battery or autostop, and checks whether the recorder still
 * runs, which activity is on top, and what the journeys, pulses and phone-activity providers hold.
 * Every helper acts on the one Device built in setUp and ends with device.run() or a looper idle,
 * so its effects are in place before the next assertion. The last test calls the pulse inserter
 * directly, without the recorder.
 */
package com.talvaria.android.vanguard.journeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityRecord;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;

import java.time.Duration;
import java.util.ArrayList;

import host.Device;
import server.StandInServer;

@RunWith(HostRunner.class)
public class RecordTest {
    /**
     * Rebuilt for every test in setUp, together with the server whose received locations the first
     * test counts.
     */
    Device device;
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        Device.reset();
    }

    @Test
    public void recordsJourneyFromMainScreenAndKeepsIt() {
        openRecordScreen();
        // The recorder runs in the foreground; the first action of its last foreground
        // notification is the stop button, which a later test sends directly.
        Notification n = shadowOf(recorder()).getLastForegroundNotification();
        assertEquals("Stop", n.actions[0].title.toString());
        // The start is set 300 000 ms (5 minutes) in the past, and the five fixes follow it at 10
        // 000 ms steps, each 0.001 degrees of latitude north of the last.
        long start = System.currentTimeMillis() - 300000;
        for (int i = 0; i < 5; i++) {
            fix(start + i * 10000, 51.5 + i * 0.001, -0.1, 15);
            // After the second fix the call state goes ringing, then off-hook, then idle.
            if (i == 1) call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
            // After the third fix it goes off-hook twice with no ringing, then idle.
            if (i == 2) call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
        }
        // The journey id is the time of the first fix.
        assertEquals(start, ServiceRecordJourney.getJourneyId());
        // While the recording runs, column j of the journey row reads 1.
        assertEquals(1, journey(start).getAsInteger("j").intValue());

        // The stop button goes through device.press, while dialog buttons go through press so that
        // each dialog's closing animation ends.
        device.press("activity_record_btn_stop");
        assertTrue(device.screen().contains("Stop recording?"));
        press("wdialogconfirm_positive");
        assertTrue(device.screen().contains("Journey saved"));
        press("wdialogalert_ok");

        assertFalse(ServiceRecordJourney.isRecording());
        assertFalse(device.top() instanceof ActivityRecord);
        ContentValues row = journey(start);
        // 40 is the span from the first fix to the fifth: 4 × 10 000 ms = 40 s.
        assertEquals(40, row.getAsInteger("h").intValue());
        // 445 matches four steps of 0.001 degrees of latitude at roughly 111 m each.
        assertEquals(445, row.getAsInteger("i").intValue());
        assertNotNull(row.get("e"));
        // All five fixes are stored as pulses; none are trimmed on a manual stop.
        assertEquals(5, pulses(start));
        // Fleet tracking sent the first fix; the others came within its minute.
        assertEquals(1, server.locations.size());
        // One answered call and one dialled
        ContentValues calls = row(ContentProviderVanguard.phoneActivityUri);
        // The phone-activity row carries the same id as the journey in column a.
        assertEquals(start, calls.getAsLong("a").longValue());
        assertEquals(1, calls.getAsInteger("b").intValue());
        assertEquals(1, calls.getAsInteger("c").intValue());
    }

    @Test
    public void shortJourneyCountsDownAndIsDeleted() {
        openRecordScreen();
        // Not set in the past: three fixes at 1 000 ms steps make a journey of 2 s.
        long start = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) fix(start + i * 1000, 51.5 + i * 0.0001, -0.1, 10);

        device.press("activity_record_btn_stop");
        press("wdialogconfirm_positive");
        // A second confirmation appears only because the journey is under a minute; the screen
        // text is the failure message.
        assertTrue(device.screen(), device.screen().contains("Journeys shorter than one minute are not kept"));
        press("wdialogconfirm_positive");
        assertTrue(device.screen().contains("Journey discarded"));
        press("wdialogalert_ok");

        assertFalse(ServiceRecordJourney.isRecording());
        // Both the journey row and its pulses are removed.
        assertNull(journey(start));
        assertEquals(0, pulses(start));
    }

    @Test
    public void stopBeforeTheFirstFixEndsTheRecording() {
        // No fix ever arrives, so there is no journey; the confirmation alone must end the
        // recording.
        openRecordScreen();
        device.press("activity_record_btn_stop");
        press("wdialogconfirm_positive");
        assertFalse(ServiceRecordJourney.isRecording());
    }

    @Test
    public void stopsFromNotificationAndReplayKeepTheJourneyAndCloseTheScreen() throws Exception {
        openRecordScreen();
        // Two fixes 60 000 ms apart, starting 120 000 ms in the past.
        long start = System.currentTimeMillis() - 120000;
        fix(start, 51.5, -0.1, 12);
        fix(start + 60000, 51.51, -0.1, 12);
        // Sending the action's PendingIntent stops the recording without any dialog, and the
        // record screen closes.
        shadowOf(recorder()).getLastForegroundNotification().actions[0].actionIntent.send();
        device.run();
        assertFalse(ServiceRecordJourney.isRecording());
        assertFalse(device.top() instanceof ActivityRecord);
        // 60 is the gap between the two fixes in seconds.
        assertEquals(60, journey(start).getAsInteger("h").intValue());

        // A replay app's stop, after the start-recording deep link
        device.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("raa://record")));
        // The deep link by itself starts a new recording.
        assertTrue(ServiceRecordJourney.isRecording());
        long second = System.currentTimeMillis() - 100000;
        fix(second, 51.5, -0.1, 12);
        // The broadcast that a replay app sends when it stops; the journey is kept with one fix.
        device.app.sendBroadcast(new Intent("com.warbitech.android.locationreplay.stoppingreplay"));
        device.run();
        assertFalse(ServiceRecordJourney.isRecording());
        assertFalse(device.top() instanceof ActivityRecord);
        assertNotNull(journey(second));
    }

    @Test
    public void lowBatteryStopsAndDeletesTheRecordingAndStartsNone() {
        // A recording started from the widget
        signIn();
        // The service is started with no activity and autostart set to false.
        device.app.startService(new Intent(device.app, ServiceRecordJourney.class).putExtra("autostart", false));
        device.run();
        long start = System.currentTimeMillis() - 120000;
        fix(start, 51.5, -0.1, 12);
        fix(start + 60000, 51.51, -0.1, 12);
        // A sticky broadcast stays available to any later reader of ACTION_BATTERY_CHANGED; level
        // 10 of scale 100 is 10 %.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 10);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        device.app.sendStickyBroadcast(battery);

        // Started while recording, the app opens the record screen
        launchApp();
        assertTrue(device.screen().contains("The battery is too low to record a journey."));
        assertFalse(ServiceRecordJourney.isRecording());
        // The recording is deleted, not saved.
        assertNull(journey(start));
        press("wdialogalert_ok");
        assertFalse(device.top() instanceof ActivityRecord);

        // A second attempt from the main screen is refused with the same message.
        launchApp();
        pressRecord();
        assertTrue(device.screen().contains("The battery is too low to record a journey."));
        assertFalse(ServiceRecordJourney.isRecording());
    }

    @Test
    public void autostopTrimsTheLastPulsesAndTellsTheScreen() {
        openRecordScreen();
        // Three fixes at speed 15 are taken 10 s apart, then slow fixes at speed 1 follow at 30 s,
        // 180 s and 330 s.
        long start = System.currentTimeMillis() - 600000;
        fix(start, 51.5, -0.1, 15);
        fix(start + 10000, 51.501, -0.1, 15);
        fix(start + 20000, 51.502, -0.1, 15);
        // Below the autostop speed for the autostop time (300 s)
        fix(start + 30000, 51.503, -0.1, 1);
        fix(start + 180000, 51.503, -0.1, 1);
        // The slow stretch now spans 330 − 30 = 300 s.
        fix(start + 330000, 51.503, -0.1, 1);
        // Lets the recorder act on the slow stretch and stop by itself.
        device.run();

        assertFalse(ServiceRecordJourney.isRecording());
        assertTrue(device.screen().contains("Journey saved"));
        press("wdialogalert_ok");
        assertFalse(device.top() instanceof ActivityRecord);
        // Column o reads 2 after the automatic stop.
        assertEquals(2, journey(start).getAsInteger("o").intValue());
        // The pulses of the last autostopSecondsToTrim (60 s) are cut.
        assertEquals(5, pulses(start));
    }

    @Test
    public void batchesQueuedBeforeTheInserterRunsAreAllKept() {
        // The recorder is not involved; pulses go straight to the insert service.
        long start = System.currentTimeMillis();
        ArrayList<ContentValues> first = new ArrayList<>(), second = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ContentValues p = new ContentValues();
            p.put("a", start);
            p.put("d", start + i * 1000L);
            // split("") yields the single letters b, c, g, h, i and j, and each is set to 1.
            for (String column : "bcghij".split("")) p.put(column, 1);
            p.put("e", "2015-06-01T08:00:00.000+10:00");
            p.put("f", "10.0");
            p.put("t", "");
            (i < 3 ? first : second).add(p);
        }
        // Both batches are queued before any device.run(), so the inserter finds two batches
        // waiting; 3 + 1 = 4 rows must result.
        ServiceInsertPulses.enqueue(device.app, first, start, false);
        ServiceInsertPulses.enqueue(device.app, second, start, false);
        device.run();
        assertEquals(4, pulses(start));
    }

    private ServiceRecordJourney recorder() {
        // get() throws NoSuchElementException when no recorder service is running.
        return (ServiceRecordJourney) device.services.stream().filter(s -> s instanceof ServiceRecordJourney).findFirst().get();
    }

    private ActivityRecord openRecordScreen() {
        openMain();
        pressRecord();
        assertTrue(ServiceRecordJourney.isRecording());
        // Throws ClassCastException if another activity is on top.
        return (ActivityRecord) device.top();
    }

    /** A registered user starts the app. */
    private void openMain() {
        signIn();
        launchApp();
    }

    /** The terms were accepted on the first run; the app came from a store. */
    private void signIn() {
        device.loggedIn(null, "driver@example.com", "guid-1");
        device.app.getPackageManager().setInstallerPackageName(device.app.getPackageName(), "com.android.vending");
    }

    private void launchApp() {
        device.launch(new Intent(device.app, ActivityLauncher.class));
        // Advances the main looper 3 s, so the launcher's delayed posts run.
        later(3);
    }

    private void pressRecord() {
        device.find("activity_main_record").performClick();
        // A single step creates the new activity, which must be on top before pauseCovered can
        // tell which activities are covered.
        device.step();
        pauseCovered();
        // Runs the remaining work, including the recorder start that openRecordScreen then
        // asserts.
        device.run();
    }

    /** Presses a dialog button and lets its closing animation end. */
    private void press(String idName) {
        device.press(idName);
        later(1);
    }

    /** Pauses the activities under the top one, as Android does when one covers another. */
    private void pauseCovered() {
        for (Activity a : device.activities) {
            // Calls onPause directly on each activity that is not on top.
            if (a != device.top()) new Instrumentation().callActivityOnPause(a);
        }
    }

    /** Lets the main looper's clock run on, as time passes on a device. */
    private void later(int seconds) {
        // idleFor moves the looper clock on and runs every task that falls due within it;
        // device.run() then settles anything those tasks started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        device.run();
    }

    /** Android creates every provider of the manifest when the process starts; Robolectric only on first use. */
    private void fix(long time, double lat, double lng, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setTime(time);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setSpeed(speed);
        // Every fix is a GPS fix with 5 m accuracy; simulateLocation hands it to the registered
        // listeners.
        l.setAccuracy(5);
        shadowOf((LocationManager) device.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        device.run();
    }

    private void call(int... states) {
        // Each state is set in turn, so listeners see the transitions in the given order;
        // device.run() comes once, after the last one.
        for (int state : states)
            shadowOf((TelephonyManager) device.app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        device.run();
    }

    private ContentValues journey(long id) {
        // The journey's id is appended to the single-journey URI.
        return row(Uri.parse(ProviderJourneys.getJourneyUri + "/" + id));
    }

    private ContentValues row(Uri uri) {
        ContentValues v = new ContentValues();
        try (Cursor c = device.app.getContentResolver().query(uri, null, null, null, null)) {
            // Returns null when no row matches, which the tests use to assert deletion.
            if (!c.moveToFirst()) return null;
            DatabaseUtils.cursorRowToContentValues(c, v);
        }
        return v;
    }

    private int pulses(long id) {
        try (Cursor c = device.app.getContentResolver().query(Uri.parse(ProviderPulses.pulsesUri + "/" + id), null, null, null, null)) {
            // The number of pulse rows stored under the journey's id.
            return c.getCount();
        }
    }
}
