package geocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.vanguard.journeys.ServiceBulkProcess;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import host.Device;
import host.HostRunner;
import server.StandInServer;

/** The bulk process names a journey's start and end places from the geocoder. */
@RunWith(HostRunner.class)
public class GeocodeTest {
    /**
     * Journey key. The pulse times in column d step up from it by 10000 ms each.
     */
    static final long JOURNEY = 1748765000000L;
    /**
     * Forty pulses ten seconds apart, so the journey's column e is JOURNEY plus 400000 and column
     * h is 400.
     */
    static final int PULSES = 40;

    StandInServer server;
    Device device;

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void bulkPassNamesTheJourneyEnds() throws Exception {
        start(place("Camden", "51.54", "-0.14", "sublocality"), place("Greenwich", "51.48", "0.0", "neighborhood"));
        // The expected names are the sublocality and neighborhood components, not the London
        // locality that appears in the same answer.
        assertEquals("Camden|Greenwich", localities());
    }

    @Test
    public void anUnreadableAnswerMovesOnToTheNextPulse() throws Exception {
        JsonObject broken = place("Camden", "51.54", "-0.14", "sublocality");
        // Replacing the components array with a plain string makes this first answer unreadable.
        broken.addProperty("address_components", "none");
        start(broken, place("Islington", "51.4938", "-0.0323", "sublocality"), place("Greenwich", "51.48", "0.0", "neighborhood"));
        assertEquals("Islington|Greenwich", localities());
    }

    @Test
    public void nothingIsNamedWhileTheStandInIsDown() throws Exception {
        // A null varargs array tells start() to stop the server after seeding it with no places.
        start(null);
        // With no geocoder both columns stay null, so localities() returns null rather than
        // "null|null".
        assertNull(localities());
    }

    /** A journey waiting to be sent (status 3) from (51.54,-0.14) to (51.48,0.0), then a bulk pass. */
    private void start(JsonObject... places) throws Exception {
        JsonObject seed = Device.seed("stubs/server/seed.json");
        JsonArray all = new JsonArray();
        // places is null only in the server-down case; calling with no arguments would still seed
        // an empty array.
        if (places != null) for (JsonObject p : places) all.add(p);
        seed.add("places", all);
        server = Device.server(seed);
        if (places == null) server.stop();
        device = new Device();

        device.user("driver1", "token-1", "guid-1");

        ContentValues journey = new ContentValues();
        journey.put("a", JOURNEY);
        journey.put("b", JOURNEY);
        journey.put("c", "GMT+00:00");
        journey.put("e", JOURNEY + PULSES * 10000L);
        journey.put("h", PULSES * 10);
        journey.put("i", 9000);
        journey.put("j", 3);
        journey.put("k", 0);
        journey.put("n", 0);
        journey.put("o", 1);
        journey.put("z", 1);
        device.app.getContentResolver().insert(ProviderJourneys.newJourneyUri, journey);
        ContentValues[] pulses = new ContentValues[PULSES];
        for (int i = 0; i < PULSES; i++) {
            ContentValues p = new ContentValues();
            p.put("a", JOURNEY);
            // Latitude falls evenly from 51.54 to 51.48 and longitude rises from -0.14 to 0.0.
            // Dividing by PULSES - 1 puts pulse 0 on the start and pulse 39 on the end.
            p.put("b", 51.54 - 0.06 * i / (PULSES - 1));
            p.put("c", -0.14 + 0.14 * i / (PULSES - 1));
            p.put("d", JOURNEY + i * 10000L);
            p.put("e", "2025-06-01T08:00:00.000GMT+00:00");
            p.put("f", "2025-06-01T08:00:00.000");
            p.put("g", 15.0);
            p.put("h", 120.0);
            p.put("i", 5);
            p.put("j", 20);
            p.put("t", "");
            pulses[i] = p;
        }
        device.app.getContentResolver().bulkInsert(ProviderPulses.pulseBulkUri, pulses);

        // A one-element array lets the anonymous receiver set a flag that the await lambda reads.
        final boolean[] complete = {false};
        LocalBroadcastManager.getInstance(device.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                complete[0] = true;
            }
        }, new IntentFilter(ServiceBulkProcess.BULK_PROCESS_COMPLETE));
        // The receiver is registered before the service starts, so the completion broadcast cannot
        // be missed.
        device.app.startService(new Intent(device.app, ServiceBulkProcess.class));
        // The await result is not checked here, so a timeout shows up only through the later
        // assertions.
        device.await(() -> complete[0]);
    }

    private String localities() {
        Cursor c = device.app.getContentResolver().query(Uri.parse(ProviderJourneys.getJourneyUri + "/" + JOURNEY),
                new String[]{"d", "g"}, null, null, null);
        try {
            c.moveToFirst();
            // Returns null only when both columns are null. A single missing name still yields a
            // joined string, with "null" in its place.
            return c.isNull(0) && c.isNull(1) ? null : c.getString(0) + "|" + c.getString(1);
        } finally {
            c.close();
        }
    }

    /** A geocoder result naming one place, with a locality and postal code behind the given type. */
    private static JsonObject place(String name, String lat, String lng, String type) {
        // Each answer has three components: a postal code, the London locality, and the named
        // place under the given type. The place's coordinates sit under geometry.location.
        return JsonParser.parseString("{\"address_components\":["
                + "{\"long_name\":\"SE10 8XJ\",\"short_name\":\"SE10\",\"types\":[\"postal_code\"]},"
                + "{\"long_name\":\"London\",\"short_name\":\"London\",\"types\":[\"locality\",\"political\"]},"
                + "{\"long_name\":\"" + name + "\",\"short_name\":\"" + name + "\",\"types\":[\"" + type + "\",\"political\"]}],"
                + "\"formatted_address\":\"" + name + ", London\",\"geometry\":{\"location\":{\"lat\":" + lat + ",\"lng\":" + lng + "}},"
                + "\"place_id\":\"" + name + "\",\"types\":[\"" + type + "\"]}").getAsJsonObject();
    }
}
