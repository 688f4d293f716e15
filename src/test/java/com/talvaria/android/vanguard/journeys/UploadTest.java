package com.talvaria.android.vanguard.journeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderInvalidJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.wunelliutilities.FileUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import host.Device;
import host.HostRunner;
import server.StandInServer;

@RunWith(HostRunner.class)
public class UploadTest {
    /**
     * Milliseconds in a day: 86 400 000.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Three days old, older than the two-day role delay used in the second test; rejected starts
     * an hour (3 600 000 ms) later.
     */
    final long processed = System.currentTimeMillis() - 3 * DAY;
    final long rejected = processed + 3600000L;

    StandInServer server;
    Device device;
    /**
     * The seed JSON, kept so that tests can add settings and journey results to it.
     */
    JsonObject seed;

    @Before
    public void setUp() throws Exception {
        seed = Device.seed("stubs/server/seed.json");
        JsonObject journeys = new JsonObject();
        // Results are keyed by the journey id as text.
        journeys.add(String.valueOf(processed), result(processed, 1, 0));
        journeys.add(String.valueOf(rejected), result(rejected, -40, 6));
        seed.add("journeys", journeys);
        server = Device.server(seed);
        device = new Device();
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void twoFinishedJourneysAreUploadedAndComeBackWithTheirStatus() {
        signIn();
        record(processed, 40);
        record(rejected, 40);
        open();

        // Both journeys must reach status 5 in column j after opening the app.
        assertTrue(device.await(() -> status(processed) == 5 && status(rejected) == 5));
        assertEquals(server.uploads.toString(), 2, server.uploads.size());
        for (JsonObject up : server.uploads) {
            // Journey uploads carry ft "1"; the log upload in LogsTest carries "5".
            assertEquals("1", up.get("ft").getAsString());
            assertEquals("tok-driver", up.get("usertoken").getAsString());
        }
        // The uploaded file name is the user token, an underscore, the journey id and ".tmp".
        assertTrue(server.uploads.toString().contains("tok-driver_" + processed + ".tmp"));

        // The next pass leaves the service time to process them before asking.
        open();
        // The request log is turned into text while holding the server's lock.
        synchronized (server) {
            assertTrue(server.requests.toString(), !server.requests.toString().contains("/journey/get"));
        }

        // The service has processed both and tells the phone so.
        push(processed);
        push(rejected);

        NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until the rejected journey's row is gone and a notification with id 30578 has been
        // posted.
        assertTrue(device.await(() -> status(rejected) == -1 && shadowOf(nm).getNotification(30578) != null));
        // The processed journey moves from 5 to 6 once its seeded result, status 1 with reason 0,
        // is read.
        assertEquals(6, status(processed));
        assertEquals(JourneyInvalidReason.DRIVER_VERIFIED.getValue(), column(processed, "z"));
        // 82.5 is the only subscore in result().
        assertEquals(82.5, JourneyStore.getSubScores(device.app, processed).get(0).getValue(), 0.001);
        // The single entry in the result's Events array is stored with the journey id in column a.
        assertEquals(1, count(ContentProviderVanguard.eventsUri, "a = " + processed));
    }

    @Test
    public void shortJourneysAreDroppedAndFreshOnesWaitForTheirRole() {
        // Role assignment on: a journey waits two days for the driver's role.
        seed.getAsJsonObject("settings").addProperty("adnaenabled", true);
        seed.getAsJsonObject("settings").addProperty("adnajourneydelay", 2);
        signIn();
        // tooShort reuses the rejected id; fresh starts 1 200 000 ms (20 minutes) ago, well inside
        // the two-day delay.
        long tooShort = rejected, fresh = System.currentTimeMillis() - 20 * 60000L;
        record(processed, 40);
        // Only three pulses, too few for a journey to be kept.
        record(tooShort, 3);
        record(fresh, 40);
        open();

        // processed is uploaded (5), tooShort is dropped (−1), and fresh waits at 3 for its role.
        assertTrue(device.await(() -> status(processed) == 5 && status(tooShort) == -1 && status(fresh) == 3));
        // Only the processed journey is uploaded.
        assertEquals(server.uploads.toString(), 1, server.uploads.size());
        assertEquals(0, count(Uri.parse(ProviderPulses.pulsesUri + "/" + tooShort), null));
        // The processed journey, three days old against a two-day delay, gets
        // EXCEEDED_TIME_THRESHOLD in column z.
        assertEquals(JourneyInvalidReason.EXCEEDED_TIME_THRESHOLD.getValue(), column(processed, "z"));

        // The dropped journey is reported once, with the check it failed (too few pulses).
        assertTrue(device.await(() -> count(ProviderInvalidJourneys.allUri, null) == 0));
        assertEquals(server.invalidJourneys.toString(), 1, server.invalidJourneys.size());
        JsonObject report = server.invalidJourneys.get(0);
        assertEquals(tooShort, report.get("phoneJourneyId").getAsLong());
        // Reason code 2 is the pulse-count check.
        assertEquals(2, report.get("invalidJourneyReasonCode").getAsInt());
        assertEquals("3", report.get("valueActual").getAsString());
        // The required value is the recorder's setting j, read as text.
        assertEquals(ServiceRecordJourney.readSettings(device.app, "j").getAsString("j"), report.get("valueRequired").getAsString());
        // 605 s runs from b (start − 5 000 ms) to e (start + 600 000 ms).
        assertEquals(605, report.get("totalDuration").getAsLong());
    }

    @Test
    public void retrievalKeepsRejectedJourneysForTheirRoleAndBacksOffWhilePending() {
        // An hour after rejected, seeded with status 0 and reason 0.
        long pending = rejected + 3600000L;
        seed.getAsJsonObject("settings").addProperty("adnaenabled", true);
        seed.getAsJsonObject("journeys").add(String.valueOf(pending), result(pending, 0, 0));
        // A new phone: setup fetches the service's settings (role assignment on), then the user logs in.
        server.users.put("driver", driver());
        // The first launch shows the terms, then the welcome screen, then the login form.
        device.launch(new Intent(device.app, ActivityLauncher.class));
        device.awaitView("fragment_disclaimer_agree");
        device.press("fragment_disclaimer_agree");
        device.press("fragment_welcome_login");
        device.type("fragment_logon_input_username", "driver");
        device.type("fragment_logon_input_password", "secret1");
        device.press("fragment_logon_submit");
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
        record(rejected, 40);
        record(pending, 40);
        open();
        push(rejected);
        push(pending);

        // Waits until the rejected journey has status 7 and the pending journey has column m equal
        // to 1.
        assertTrue(device.await(() -> status(rejected) == 7 && column(pending, "m") == 1));
        // Column w holds the seeded reason 6.
        assertEquals(6, column(rejected, "w"));
        // The pending journey stays at status 5, since its seeded result has status 0.
        assertEquals(5, status(pending));
    }

    @Test
    public void aRoleTheUserSetIsSentAndPassengerJourneysAreDropped() {
        signIn();
        record(processed, 40);
        record(rejected, 40);
        // The roles are set on the phone before any upload happens.
        JourneyStore.setJourneyFlags(device.app, JourneyInvalidReason.DRIVER_VERIFIED.getValue(), processed, false);
        JourneyStore.setJourneyFlags(device.app, JourneyInvalidReason.PASSENGER.getValue(), rejected, false);
        open();

        // The driver journey gets column aa equal to 1, and the passenger journey is removed.
        assertTrue(device.await(() -> column(processed, "aa") == 1 && status(rejected) == -1));
        // The server recorded role 5 for the driver journey and 15 for the passenger one.
        assertEquals(Integer.valueOf(5), server.journeyRoles.get(processed));
        assertEquals(Integer.valueOf(15), server.journeyRoles.get(rejected));
    }

    @Test
    public void aTaggedJourneyKeepsEachRowsAppKeyUnderItsHeader() throws Exception {
        signIn();
        // An empty tag instead of the default "-1".
        record(processed, 40, "");
        open();

        assertTrue(device.await(() -> status(processed) == 5));
        // The upload key is built from the offset_array resource; the stored file is decrypted
        // with it and then unzipped as gzip.
        String key = FileUtils2.buildUploadKey(device.app, device.app.getResources().getIntArray(ArrayResourceIds.offset_array));
        byte[] zipped = FileUtils2.decrypt(device.app, FileUtils2.makeKey(key.getBytes()), server.uploadedFiles.get("tok-driver_" + processed + ".tmp"));
        String csv = new String(new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes(), StandardCharsets.UTF_8);
        // The CSV is taken from the header starting at "localdtm", then split into lines.
        String[] lines = csv.substring(csv.indexOf("localdtm")).split("\n");
        // split with limit −1 keeps trailing empty fields, such as the empty tag, so the row must
        // have as many fields as the header.
        assertEquals(lines[0].split(",").length, lines[1].split(",", -1).length);
    }

    /** A user who registered and logged in on an earlier run, then opens the app. */
    void signIn() {
        server.users.put("driver", driver());
        device.loggedIn("driver", "tok-driver", "guid-driver");
    }

    static JsonObject driver() {
        // Gson's JsonParser.parseString is lenient, so single quotes and unquoted keys are
        // accepted.
        return JsonParser.parseString("{login:'driver',password:'secret1',firstname:'Dee',surname:'Driver',"
                + "usertoken:'tok-driver',accessguid:'guid-driver'}").getAsJsonObject();
    }

    void open() {
        device.launch(new Intent(device.app, ActivityLauncher.class));
        // Waits until the main activity is on top.
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
    }

    /** A finished journey as the recorder leaves it: 10 minutes, 6 km, one pulse every 15 s. */
    void record(long start, int pulses) {
        // The default tag is "-1".
        record(start, pulses, "-1");
    }

    void record(long start, int pulses, String tag) {
        ContentValues v = new ContentValues();
        v.put("a", start);
        // b is 5 000 ms before the start, and e is 600 000 ms after it; h and i match 600 s and 6
        // 000 m.
        v.put("b", start - 5000);
        v.put("c", "GMT+00:00");
        v.put("e", start + 600000);
        v.put("f", "GMT+00:00");
        v.put("h", 600);
        v.put("i", 6000);
        v.put("j", 1);
        v.put("k", 0);
        v.put("n", 0);
        v.put("o", 1);
        v.put("q", 0);
        v.put("z", JourneyInvalidReason.UNKNOWN.getValue());
        device.app.getContentResolver().insert(ProviderJourneys.newJourneyUri, v);
        ArrayList<ContentValues> list = new ArrayList<>();
        // One pulse every 15 000 ms, each 0.00125 degrees of latitude north of the last.
        for (int i = 0; i < pulses; i++) {
            ContentValues p = new ContentValues();
            p.put("a", start);
            p.put("b", 53.80 + i * 0.00125);
            p.put("c", -1.55);
            p.put("d", start + i * 15000L);
            p.put("e", "2015-06-01T08:00:00.000+00:00");
            p.put("f", "2015-06-01T08:00:00.000Z");
            p.put("g", 10.0);
            p.put("h", 0.0);
            p.put("i", 8);
            p.put("j", 40);
            p.put("t", tag);
            list.add(p);
        }
        // Queued and then run, so every pulse is stored before the test goes on.
        ServiceInsertPulses.enqueue(device.app, list, start, false);
        device.run();
    }

    void push(long journeyId) {
        // The push is delivered as a broadcast with the C2DM receive action and a journey_id
        // extra.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        gcm.putExtra("journey_id", String.valueOf(journeyId));
        device.app.sendBroadcast(gcm);
        device.run();
    }

    static JsonObject result(long start, int status, int reason) {
        // The literal suffix follows the milliseconds, and the zone is set to UTC so that it
        // holds: time 0 prints as "1970-01-01T00:00:00.000GMT+00:00".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'GMT+00:00'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject j = new JsonObject();
        j.addProperty("Status", status);
        j.addProperty("InvalidReasonEnum", reason);
        // The reason text is empty when the reason is 0.
        j.addProperty("InvalidReason", reason == 0 ? "" : "Rejected by core services");
        j.addProperty("StartPoint", "Leeds");
        j.addProperty("EndPoint", "York");
        j.addProperty("TotalDistance", 6000.0);
        j.addProperty("TotalDuration", 600);
        j.addProperty("LocalStartDate", f.format(new Date(start)));
        // The end date is 600 000 ms after the start, matching TotalDuration 600.
        j.addProperty("LocalEndDate", f.format(new Date(start + 600000)));
        j.addProperty("Polyline", "");
        JsonArray sub = new JsonArray();
        JsonObject kv = new JsonObject();
        kv.addProperty("key", 1);
        kv.addProperty("value", 82.5);
        sub.add(kv);
        j.add("SubScores", sub);
        JsonArray events = new JsonArray();
        JsonObject e = new JsonObject();
        // A single event, two minutes (120 000 ms) into the journey.
        e.addProperty("LocalDTM", f.format(new Date(start + 120000)));
        e.addProperty("EventType", 2);
        e.addProperty("Limit", 30.0);
        e.addProperty("Actual", 42.0);
        e.addProperty("Latitude", 53.81);
        e.addProperty("Longitude", -1.55);
        events.add(e);
        j.add("Events", events);
        return j;
    }

    int status(long journeyId) {
        // The status is column j.
        return column(journeyId, "j");
    }

    /** The journey's column, or -1 when the journey is gone. */
    int column(long journeyId, String column) {
        try (Cursor c = device.app.getContentResolver().query(Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId),
                new String[]{column}, null, null, null)) {
            // Only the requested column is fetched and read as an int; no row gives −1.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    int count(Uri uri, String where) {
        try (Cursor c = device.app.getContentResolver().query(uri, null, where, null, null)) {
            // A null cursor counts as 0 rows.
            return c == null ? 0 : c.getCount();
        }
    }
}
