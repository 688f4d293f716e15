/*
 * Tests hard-braking event alerts from end to end: recording a journey, detecting braking from
 * simulated GPS speeds, the incident dialog, storing alerts and uploading their archives. One
 * simulated clock and one latitude are advanced with every location, one second and speed/111000
 * degrees at a time, and brakeHard builds a braking profile from them. pass moves the main looper
 * forward so dialog timeouts and delayed sends fire, and alerts() reads the rows as
 * id:status:interaction. The processor test instead seeds rows directly with alert(). tearDown
 * stops any recording a test started before it resets Device.
 */
package com.talvaria.android.vanguard.eventalerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.raa.activities.ActivityRecord;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.dialog.IncidentDetectedDialogFragment;
import app.dialog.IncidentDetectedListener;
import host.Device;
import host.HostRunner;
import server.StandInServer;

@RunWith(HostRunner.class)
public class EventAlertTest {
    StandInServer server;
    Device device;
    Context app;
    /**
     * The clock starts 600000 ms (ten minutes) before now and moves on by 1000 ms with every
     * location.
     */
    long clock = System.currentTimeMillis() - 600000L;
    /**
     * Raised by speed / 111000 with every location, so the position moves consistently with the
     * reported speed.
     */
    double lat = 51.5;
    /**
     * Set only by startRecording; tearDown uses it to stop recording.
     */
    ActivityRecord record;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        app = device.app;
        device.loggedIn("jo", "tok-jo", "guid-jo");
    }

    @After
    public void tearDown() {
        // Stops recording only if a test started it, then runs queued work so the service finishes
        // before Device.reset.
        if (record != null) {
            record.stopRecording();
            device.run();
        }
        Device.reset();
    }

    @Test
    public void hardBrakeAlertCanBeCancelledAndTheNextOneIsSent() throws Exception {
        startRecording();

        brakeHard();
        // Right after the hard brake, the service should report a negative braking g-force.
        assertTrue(ServiceRecordJourney.getBrakingGForce() < 0);
        device.awaitView("wdialogincident_btn_cancel");
        // Cancelling the dialog should discard the alert: 70 s later no row is left and the
        // g-force is back to 0.
        device.press("wdialogincident_btn_cancel");
        device.settle();
        pass(Duration.ofSeconds(70));
        assertEquals(0, ServiceRecordJourney.getBrakingGForce(), 0);
        assertEquals(0, alerts().size());

        // Nobody answers the second alert; after 30 s it is stored as building, with interaction
        // 2.
        long alertId = brakeHard();
        pass(Duration.ofSeconds(30));
        assertEquals("[" + alertId + ":" + EventAlertHelper.STATUS_BUILDING + ":2]", alerts().toString());
        // The next 30 s and 5 s waits let the alert finish building and be sent.
        pass(Duration.ofSeconds(30));
        pass(Duration.ofSeconds(5));

        assertEquals(1, server.uploads.size());
        String name = "EventAlert_" + alertId + "_tok-jo.zip";
        // File type "4" and the name EventAlert_<alert id>_<token>.zip mark this as an alert
        // upload.
        assertEquals("4", server.uploads.get(0).get("ft").getAsString());
        assertEquals(name, server.uploads.get(0).get("fn").getAsString());
        Map<String, String> zip = device.unzip(server.uploadedFiles.get(name));
        assertEquals("[gpsdata.txt, metadata.txt]", zip.keySet().toString());
        String meta = zip.get("metadata.txt");
        // The g-force equals the drop from 20 m/s to 8 m/s in one second, 12 m/s², divided by
        // 9.81.
        assertTrue(meta, meta.contains("\neventtype:1\ncriteria:threshold:0.6,time:") && meta.contains("\nuserinteraction:2\n") && meta.endsWith("\ngforce:1.2232415902140672"));
        // brakeHard alone feeds 37 locations, so the GPS log must hold more than 30 lines.
        assertTrue(zip.get("gpsdata.txt").split("\n").length > 30);
        assertEquals(0, alerts().size());
        // After a successful send, both the row and the alert's directory are gone.
        assertFalse(new File(EventAlertHelper.getEventAlertDirectory(app, alertId)).exists());
    }

    @Test
    public void callMeAndEmergencyAnswersSaveTheAlertAtOnce() {
        startRecording();

        long first = brakeHard();
        // The first alert is answered with call me from the dialog; the second is answered through
        // sendEventAlert(true).
        device.awaitView("wdialogincident_btn_callme");
        device.press("wdialogincident_btn_callme");
        device.settle();
        long second = brakeHard();
        record.sendEventAlert(true);
        device.settle();
        // Both alerts are saved at once with status 0: interaction 3 for call me and 4 for
        // sendEventAlert(true).
        assertEquals("[" + first + ":0:3, " + second + ":0:4]", alerts().toString());
    }

    @Test
    public void processorDropsOldAlertsWaitsOnBuildingAndFreshSendsAndResendsStaleOnes() throws Exception {
        long now = System.currentTimeMillis();
        // Four hours old, with a GPS file in its folder; the processor should delete it, directory
        // included.
        long old = alert(now - 4 * 3600000L, EventAlertHelper.STATUS_UNPROCESSED, 0);
        new File(EventAlertHelper.getEventAlertDirectory(app, old), "gpsdata.txt").createNewFile();
        // Building since a minute ago; the processor should keep it.
        long building = alert(now - 60000L, EventAlertHelper.STATUS_BUILDING, 0);
        // Unprocessed, with only a .tmp file in its folder; its upload is expected to hold just
        // metadata.txt.
        long ready = alert(now - 50000L, EventAlertHelper.STATUS_UNPROCESSED, 0);
        new File(EventAlertHelper.getEventAlertDirectory(app, ready), "part.tmp").createNewFile();
        // Sending since now, so the processor should not resend it.
        long sending = alert(now - 40000L, EventAlertHelper.STATUS_SENDING, now);
        // Sending since 660000 ms (eleven minutes) ago, with its zip already built; the processor
        // should upload that existing file.
        long stale = alert(now - 900000L, EventAlertHelper.STATUS_SENDING, now - 660000L);
        Files.write(new File(EventAlertHelper.getEventAlertDirectory(app, stale), "EventAlert_" + stale + "_tok-jo.zip").toPath(), new byte[]{1, 2, 3});

        EventAlertHelper.startService(app, null);
        device.settle();

        // A TreeSet sorts the uploaded names, so the assertion does not depend on upload order.
        assertEquals("[EventAlert_" + stale + "_tok-jo.zip, EventAlert_" + ready + "_tok-jo.zip]", new TreeSet<>(server.uploadedFiles.keySet()).toString());
        assertEquals("[metadata.txt]", device.unzip(server.uploadedFiles.get("EventAlert_" + ready + "_tok-jo.zip")).keySet().toString());
        // Only the building row and the freshly sending row remain; interaction 2 is the
        // NO_INTERACTION value that alert() saved.
        assertEquals("[" + building + ":0:2, " + sending + ":3:2]", alerts().toString());
        assertFalse(new File(EventAlertHelper.getEventAlertDirectory(app, old)).exists());
    }

    @Test
    public void alertDialogReportsTheAnswerAndCloses() {
        // A bare FragmentActivity that implements the listener hosts the dialog, and it is added
        // to the activities the Device tracks.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        device.activities.add(host);
        // Passing false as the last argument is expected to hide the emergency button, which is
        // checked below.
        IncidentDetectedDialogFragment.newInstance("alert-7", "Are you OK?", "Hard braking was detected", false)
                .show(host.getSupportFragmentManager(), "alert");
        device.run();
        assertEquals("Are you OK?", ((TextView) device.find("wdialogincident_title")).getText().toString());
        assertFalse(device.screen(), device.screen().contains("wdialogincident_btn_emergency"));

        device.press("wdialogincident_btn_callme");
        // Two seconds pass before the check, giving the dialog time to report the answer and
        // close.
        pass(Duration.ofSeconds(2));
        assertEquals("alert-7:" + IncidentDetectedDialogFragment.ACTION_CALL_ME, host.answer);
        assertFalse(device.screen().contains("wdialogincident_title"));
    }

    /**
     * Keeps the last answer in the form requestId:action.
     */
    public static class Host extends FragmentActivity implements IncidentDetectedListener {
        String answer;

        @Override
        public void onIncidentAction(String requestId, int action) {
            answer = requestId + ":" + action;
        }
    }

    /** Opens the app and presses record on its main screen. */
    private void startRecording() {
        device.launch(new Intent(app, ActivityLauncher.class));
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
        device.press("activity_main_record");
        // Waits until the record screen is on top and the service is recording, so the first
        // locations are not missed.
        assertTrue(device.await(() -> device.top() instanceof ActivityRecord && ServiceRecordJourney.isRecording()));
        record = (ActivityRecord) device.top();
    }

    /** Drives at 20 m/s, brakes to 8 m/s in a second and stands still; returns the braking fix's time. */
    private long brakeHard() {
        // Five locations at 20 m/s, one at 8 m/s, then 31 at rest, each one second apart.
        for (int i = 0; i < 5; i++) fix(20);
        fix(8);
        // fix adds 1000 after stamping each location, so clock − 1000 is the time of the 8 m/s
        // location.
        long brakeTime = clock - 1000;
        for (int i = 0; i < 31; i++) fix(0);
        device.settle();
        return brakeTime;
    }

    private void fix(float speed) {
        // Treats one degree of latitude as 111000 m; at 20 m/s each step moves about 0.00018°.
        lat += speed / 111000.0;
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(-0.12);
        l.setSpeed(speed);
        l.setAccuracy(5);
        l.setTime(clock);
        // Each location carries both wall-clock time and elapsed-realtime time.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        clock += 1000;
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        device.step();
    }

    /** Lets time pass on the main thread, then runs what it set going. */
    private void pass(Duration d) {
        // idleFor moves the main looper's clock forward by d and fires any delayed messages due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(d);
        device.settle();
    }

    /**
     * Saves a deceleration alert with the given id passed in both of its first two value slots,
     * then forces its status and status time, so tests can pick ids that act as past times to age
     * the alerts.
     */
    private long alert(long id, int status, long statusTime) {
        EventAlertHelper.saveEventAlert(app, id, id, 51.5, -0.12, EventAlertType.EVENTALERT_TYPE_DECELERATION,
                UserInteraction.NO_INTERACTION, "threshold:0.6", 0.8);
        EventAlertHelper.updateStatus(app, id, status);
        EventAlertHelper.updateStatusTimestamp(app, id, statusTime);
        return id;
    }

    /** The stored alerts as "id:status:interaction". */
    private List<String> alerts() {
        List<String> rows = new ArrayList<>();
        // Columns a, h and i are read as id, status and interaction, ordered by a.
        try (Cursor c = app.getContentResolver().query(ContentProviderVanguard.eventAlertUri, new String[]{"a", "h", "i"}, null, null, "a")) {
            while (c.moveToNext()) rows.add(c.getLong(0) + ":" + c.getInt(1) + ":" + c.getInt(2));
        }
        return rows;
    }
}
