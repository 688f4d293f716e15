package app.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.app.R;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.dataobjects.JourneyCollections;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.dataobjects.TripSummary;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.incident.IncidentManager;
import com.talvaria.android.vanguard.journeys.CallStateListener;
import com.talvaria.android.vanguard.journeys.JourneyInvalidReason;
import com.talvaria.android.vanguard.journeys.ServiceInsertPulses;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import host.Device;
import host.HostRunner;
import server.StandInServer;

/** A recorded journey, the journey lists, the active incident and the user reach their listeners. */
@RunWith(HostRunner.class)
public class JourneyLoaderTest {
    /**
     * Three days before the run, in milliseconds. It is both the journey's start time and its key,
     * so the seed, the recorded row and the push all refer to the same journey.
     */
    public static final long START = System.currentTimeMillis() - 3 * 24 * 3600000L;
    /** Where the service places the journey's speeding and braking events. */
    public static final double SPEED_LAT = -27.4690, SPEED_LON = 153.0205, BRAKE_LAT = -27.4650, BRAKE_LON = 153.0213;

    StandInServer server;
    Device device;
    /**
     * Collects each journey the first test's loader delivers; that test waits until the list is
     * non-empty.
     */
    final List<JourneyDataObject> loaded = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Device.server(seed());
        device = new Device();
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void aProcessedJourneysPartsArriveTogether() {
        FragmentActivity main = signIn(device, server);
        // The single empty tag means every fix carries the empty string.
        record(device, START, "");
        // Tells the app that START has been processed, and the server's seeded journey answers for
        // it.
        push(device, START);
        new JourneyLoader(main, loaded::add).load(START, true, true, true, true);
        // assertTrue fails when await reports that the callback never came.
        assertTrue(device.await(() -> !loaded.isEmpty()));

        JourneyDataObject journey = loaded.get(0);
        assertEquals(START, journey.getStartTime());
        // 20 matches the number of fixes that record writes.
        assertEquals(20, journey.getPoints().size());
        // Two events: the speeding and braking ones from the seed.
        assertEquals(2, journey.getEvents().size());
        // The first event's getMinimum equals SPEED_LAT, the latitude the seed gives that event.
        assertEquals(SPEED_LAT, journey.getEvents().get(0).getMinimum(), 0);
        assertEquals(2, journey.getEvents().get(1).getCount());
        // badgeCount is private and is read by reflection; it is 1 because badgeProgress lists one
        // badge whose LastLevelJourneyID is START.
        assertEquals(1, (int) ReflectionHelpers.getField(journey, "badgeCount"));
        // 82.5 is the value of the seed's only SubScores entry.
        assertEquals(82.5, ((List<com.talvaria.android.vanguard.webservicepojo.SubScoreKeyValuePair>)
                ReflectionHelpers.getField(journey, "subScores")).get(0).getValue(), 0.001);
    }

    /** ServiceBulkProcess reads a journey this way to write its upload file. */
    @Test
    public void loadJourneyCountsCallsAndNumbersTheAppsInUse() {
        // The label the app uses for itself: package name, a spaced hyphen, then the app's name.
        String own = device.app.getPackageName() + " - " + device.app.getString(R.string.app_name);
        // Tags by fix: 0 is empty, 1 is own, 2 is com.maps, 3 is com.music, and 4 to 19 are
        // com.maps because the last tag repeats.
        record(device, START, "", own, "com.maps", "com.music", "com.maps");
        CallStateListener calls = new CallStateListener(device.app);
        // Feeds an outgoing call (offhook, idle), then an answered incoming call (ringing,
        // offhook, idle), then leaves a call off the hook.
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "0123");
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "0123");
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        calls.scheduleTask(START);
        // Runs the queued work before the journey is read back.
        device.run();

        // loadJourney reads synchronously, so no await is needed.
        JourneyDataObject journey = JourneyLoader.loadJourney(device.app, START);
        assertEquals(20, journey.getSamples().size());
        assertEquals(1, journey.getSteps());
        assertEquals(2, journey.getActiveMinutes());
        int[] indices = new int[5];
        for (int i = 0; i < 5; i++) indices[i] = journey.getSamples().get(i).getScore();
        // Each distinct tag gets the next index in order of first appearance, and a repeat reuses
        // its index. The empty tag becomes ScreenOff at 0, own is 1, com.maps is 2, com.music is
        // 3, and fix 4 (com.maps again) is 2.
        assertEquals("[0, 1, 2, 3, 2]", java.util.Arrays.toString(indices));
        assertEquals("[ScreenOff, " + own + ", com.maps, com.music]", journey.getTags().toString());

        // One hour after START, so it forms a separate journey with its own row.
        long unmonitored = START + 3600000L;
        // Fix 0 is com.maps, fix 1 is "-1", and fixes 2 to 19 are com.music.
        record(device, unmonitored, "com.maps", "-1", "com.music");
        journey = JourneyLoader.loadJourney(device.app, unmonitored);
        assertEquals(2, journey.getSamples().get(0).getScore());
        assertEquals(-1, journey.getSamples().get(2).getScore());
        // With "-1" among its tags, the journey comes back with no tag list.
        assertNull(journey.getTags());
    }

    @Test
    public void journeyListsFollowTheJourneysStatus() {
        FragmentActivity main = signIn(device, server);
        // Start times are one millisecond apart, so ordering by start time is fixed.
        long waiting = START, processed = START + 1, kept = START + 2;
        // Rows differ only in start time, status and role.
        row(device, waiting, 3, JourneyInvalidReason.UNKNOWN.getValue());
        row(device, processed, 6, JourneyInvalidReason.DRIVER_VERIFIED.getValue());
        row(device, kept, 7, JourneyInvalidReason.UNKNOWN.getValue());
        List<JourneyCollections> lists = new ArrayList<>();
        new JourneyLoader2(main, lists::add).loadJourneys();
        assertTrue(device.await(() -> !lists.isEmpty()));

        // Uses the latest delivery, in case the loader calls back more than once before the check.
        JourneyCollections journeys = lists.get(lists.size() - 1);
        // Upcoming holds kept and waiting, newest first.
        assertEquals(ids(kept, waiting), ids(journeys.getUpcomingJourneys()));
        // Completed holds the same two rows as upcoming, but oldest first.
        assertEquals(ids(waiting, kept), ids(journeys.getCompletedJourneys()));
        // processed is the only DRIVER_VERIFIED row; it appears in cancelled and saved, but in
        // neither upcoming nor completed.
        assertEquals(ids(kept, processed), ids(journeys.getCancelledJourneys()));
        // Saved holds all three rows, newest start first.
        assertEquals(ids(kept, processed, waiting), ids(journeys.getSavedJourneys()));
    }

    @Test
    public void theActiveIncidentAndTheUserReachTheirListeners() {
        FragmentActivity main = signIn(device, server);
        List<TripSummary> trips = new ArrayList<>();
        new ActiveJourneyLoader(main, trips::add).load();
        assertTrue(device.await(() -> !trips.isEmpty()));
        // With no incident yet, the first delivery is null.
        assertNull(trips.get(0));

        long incident = START + 60000;
        IncidentManager.insertIncident(device.app, incident, 2, "Queen St", "", "", 3.5, 12.0, "car", START);
        // Inserting the incident makes the loader deliver again, so the test waits for a second
        // entry.
        assertTrue(device.await(() -> trips.size() > 1));
        TripSummary trip = trips.get(trips.size() - 1);
        // The trip's id is the incident time, while its start time is START, the last argument to
        // insertIncident.
        assertEquals(incident, trip.getId());
        assertEquals(START, trip.getStartTime());
        assertEquals("Queen St", trip.getStartPoint());
        // 3.5 is the distance passed to insertIncident.
        assertEquals(3.5, trip.getDistance(), 0);

        List<VehicleQuote> users = new ArrayList<>();
        new UserLoader(main, users::add).loadUser();
        assertTrue(device.await(() -> !users.isEmpty()));
        assertEquals(UserProviderUtils.getCurrentUserId(device.app), users.get(0).getId());
        // The model equals "Driver", the surname that signIn stores for the user.
        assertEquals("Driver", users.get(0).getModel());
    }

    /**
     * Boxes the given start times in order, so expected lists compare with assertEquals.
     */
    static List<Long> ids(long... ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) list.add(id);
        return list;
    }

    /**
     * Maps journeys to their start times, keeping list order, so order is part of the comparison.
     */
    static List<Long> ids(List<JourneyDataObject> journeys) {
        List<Long> list = new ArrayList<>();
        for (JourneyDataObject j : journeys) list.add(j.getStartTime());
        return list;
    }

    /** The seed's service has processed the journey starting at START: score, events and a badge. */
    public static JsonObject seed() throws Exception {
        // Starts from the shared seed file, then adds the processed journey keyed by START's
        // digits and one badge.
        JsonObject seed = Device.seed("stubs/server/seed.json");
        // Dates are formatted in UTC with a literal GMT+00:00 suffix, the form the seeded journey
        // and its events use.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'GMT+00:00'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Totals agree with row(): 4400 for distance and 570 for duration, and the end date below
        // is START plus 570000 ms.
        JsonObject j = JsonParser.parseString("{Status:1,InvalidReasonEnum:0,InvalidReason:'',StartPoint:'Queen St',"
                + "EndPoint:'Adelaide St',TotalDistance:4400.0,TotalDuration:570,Polyline:'',SubScores:[{key:1,value:82.5}]}").getAsJsonObject();
        j.addProperty("LocalStartDate", f.format(new Date(START)));
        j.addProperty("LocalEndDate", f.format(new Date(START + 570000)));
        JsonArray events = new JsonArray();
        // The speeding event falls 120000 ms (two minutes) in, and the braking event 420000 ms
        // (seven minutes) in.
        events.add(event(f.format(new Date(START + 120000)), 1, SPEED_LAT, SPEED_LON));
        events.add(event(f.format(new Date(START + 420000)), 2, BRAKE_LAT, BRAKE_LON));
        j.add("Events", events);
        JsonObject journeys = new JsonObject();
        journeys.add(String.valueOf(START), j);
        seed.add("journeys", journeys);
        // One badge whose last level was reached on this journey; this gives the badgeCount of 1
        // checked above.
        seed.add("badgeProgress", JsonParser.parseString("[{BadgeID:1,LastLevelJourneyID:" + START + ",Progress:10.0}]"));
        return seed;
    }

    static JsonObject event(String time, int type, double lat, double lon) {
        // Every event shares the same Limit and Actual; only time, type and position differ.
        JsonObject e = new JsonObject();
        e.addProperty("LocalDTM", time);
        e.addProperty("EventType", type);
        e.addProperty("Limit", 16.7);
        e.addProperty("Actual", 19.4);
        e.addProperty("Latitude", lat);
        e.addProperty("Longitude", lon);
        return e;
    }

    /** A user registered earlier signs in on this phone and reaches the main screen. */
    public static FragmentActivity signIn(Device device, StandInServer server) {
        server.users.put("driver", JsonParser.parseString("{login:'driver',password:'secret1',email:'d@x.example',firstname:'Dee',"
                + "surname:'Driver',usertoken:'tok-driver',accessguid:'guid-driver'}").getAsJsonObject());
        device.launch(new Intent(device.app, ActivityLauncher.class));
        // The terms screen comes first; pressing agree leads on to the welcome screen.
        device.awaitView("fragment_disclaimer_agree");
        device.press("fragment_disclaimer_agree");
        device.awaitView("fragment_welcome_login");
        device.press("fragment_welcome_login");
        device.type("fragment_logon_input_username", "driver");
        device.type("fragment_logon_input_password", "secret1");
        device.press("fragment_logon_submit");
        // device.screen() serves as the failure message, showing what was on screen if the main
        // activity never appears.
        assertTrue(device.screen(), device.await(() -> device.top() instanceof ActivityMain));
        return (FragmentActivity) device.top();
    }

    /** A journey row as the recorder or the bulk process leaves it. */
    static void row(Device device, long start, int status, int role) {
        ContentValues v = new ContentValues();
        // Only start, status and role vary between rows; every other column holds a fixed value.
        v.put("a", start);
        v.put("b", start - 5000);
        v.put("c", "GMT+10:00");
        v.put("d", "TMP");
        // e lies 570000 ms after a, which agrees with the 570 in h and with the seed's duration.
        v.put("e", start + 570000);
        v.put("f", "GMT+10:00");
        v.put("g", "TMP");
        v.put("h", 570);
        v.put("i", 4400);
        v.put("j", status);
        v.put("k", 0);
        v.put("n", 0);
        v.put("o", 1);
        v.put("q", 0);
        v.put("w", 6);
        v.put("z", role);
        device.app.getContentResolver().insert(ProviderJourneys.newJourneyUri, v);
    }

    /**
     * A finished journey through Brisbane: 20 fixes 30 s apart, about 25 m apart but for a 250 m gap
     * in the signal after the tenth, each fix tagged with the app in front (the last tag repeats).
     */
    public static void record(Device device, long start, String... apps) {
        // The journey row is written with status 1 before its fixes are queued.
        row(device, start, 1, JourneyInvalidReason.UNKNOWN.getValue());
        ArrayList<ContentValues> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            ContentValues p = new ContentValues();
            p.put("a", start);
            // Latitude rises 0.0002 per fix, plus 0.002 from fix 10 on: fix 9 is -27.4682 and fix
            // 10 is -27.4660.
            p.put("b", -27.4700 + i * 0.0002 + (i >= 10 ? 0.002 : 0));
            p.put("c", 153.0200 + i * 0.0001);
            // Fixes are 30000 ms apart, so fix 19 falls at start plus 570000, the journey's end.
            p.put("d", start + i * 30000L);
            p.put("e", "2015-06-01T08:00:00.000+10:00");
            p.put("f", "25.0");
            p.put("g", 12.0);
            p.put("h", 10.0);
            p.put("i", 8);
            p.put("j", 0.5);
            // Math.min repeats the last tag for the remaining fixes; an empty apps array would
            // give index -1 and throw.
            p.put("t", apps[Math.min(i, apps.length - 1)]);
            list.add(p);
        }
        // Queues the fixes, and device.run then carries out that work before the caller reads
        // them.
        ServiceInsertPulses.enqueue(device.app, list, start, false);
        device.run();
    }

    /** The service tells the phone that it has processed the journey. */
    public static void push(Device device, long journeyId) {
        // A broadcast with the C2DM receive action, carrying the journey id as text, so the app's
        // push receiver handles it.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        gcm.putExtra("journey_id", String.valueOf(journeyId));
        device.app.sendBroadcast(gcm);
        device.run();
    }
}
