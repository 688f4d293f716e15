package com.talvaria.android.vanguard.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.vanguard.journeys.GetRslTask;
import com.talvaria.android.vanguard.journeys.ReportCallback;
import com.talvaria.android.vanguard.journeys.ReportIncorrectRslTask;
import com.talvaria.android.vanguard.journeys.RslCallback;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.webservicepojo.RSLConnectResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import host.Device;
import host.HostRunner;
import server.StandInServer;

/** Weather and road speed limits for a position, from the fixed hosts the app names. */
@RunWith(HostRunner.class)
public class WeatherTest {
    StandInServer server;
    Device device;
    /**
     * Messages from both callbacks in arrival order. Tests wait for its size to reach two, because
     * the two tasks finish independently.
     */
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        JsonObject seed = Device.seed("stubs/server/seed.json");
        seed.add("weather", JsonParser.parseString(
                "{\"data\":{\"current_condition\":[{\"temp_C\":\"14\",\"weatherDesc\":[{\"value\":\"Light rain\"}]}]}}"));
        seed.add("rsl", JsonParser.parseString(
                "{\"SchemaID\":1,\"CountryID\":44,\"NearestRoadDistance\":3,\"RoadCategory\":2,\"RoadSegID\":90210,"
                        + "\"RoadTypeID\":1,\"RSL\":30,\"Speeding\":true,\"Validated\":true}"));
        server = Device.server(seed);
        device = new Device();
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void weatherForAPositionIsStored() {
        // The coordinates must reach the weather request verbatim as q=51.5,-0.12.
        ServiceUpdateWeatherFromLatLng.start(device.app, 51.5, -0.12);
        device.await(() -> !weather().isEmpty());
        assertTrue(server.requests.toString(), server.requests.toString().contains("q=51.5,-0.12"));
        // The stored description and temperature, joined as b|c, come from the first
        // current_condition entry of the seed.
        assertEquals("Light rain|14", weather());
    }

    @Test
    public void roadSpeedLimitIsLookedUpAndReportedWrong() {
        // A speed of 13.6 reaches the lookup request as speed=14, a whole number.
        new GetRslTask(device.app, 51.5, -0.12, 13.6, rslCallback()).execute();
        // Passes a current limit of 13.4 and a correct limit of 8.9. The server keeps the report
        // body, which the later checks read as currentRSLmps and correctRSLmps.
        new ReportIncorrectRslTask(device.app, 51.5, -0.12, 13.4, 8.9, reportCallback(), true).execute();
        // The lookup and the report run independently, so their order in heard is not fixed and
        // the checks use contains.
        device.await(() -> heard.size() == 2);
        assertTrue(server.requests.toString(), server.requests.toString().contains("lat=51.5&long=-0.12&speed=14"));
        // rslCallback builds this string from the seeded RoadSegID 90210 and RSL 30.
        assertTrue(heard.toString(), heard.contains("rsl 90210 30"));
        assertTrue(heard.toString(), heard.contains("reported"));
        JsonObject report = server.reports.get(0);
        assertEquals(8.9, report.get("correctRSLmps").getAsDouble(), 1e-9);
        assertEquals(13.4, report.get("currentRSLmps").getAsDouble(), 1e-9);
    }

    @Test
    public void nothingIsStoredOrFoundWhileTheStandInIsDown() {
        // With the server stopped, every request fails, so each task can only answer through its
        // error callback.
        server.stop();
        ServiceUpdateWeatherFromLatLng.start(device.app, 51.5, -0.12);
        new GetRslTask(device.app, 51.5, -0.12, 13.6, rslCallback()).execute();
        new ReportIncorrectRslTask(device.app, 51.5, -0.12, 13.4, 0, reportCallback(), false).execute();
        device.await(() -> heard.size() == 2);
        assertEquals("", weather());
        assertTrue(heard.toString(), heard.contains("AsyncTaskGetRSL request failed"));
        assertTrue(heard.toString(), heard.contains("AsyncTaskReportIncorrectRSL failed to process"));
        assertFalse(heard.toString(), heard.contains("reported"));
    }

    private String weather() {
        // Reads columns b and c of the first weather row. An empty table gives "", which is what
        // await polls against.
        Cursor c = device.app.getContentResolver().query(ContentProviderVanguard.weatherUri, new String[]{"b", "c"}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) : "";
        } finally {
            c.close();
        }
    }

    private RslCallback rslCallback() {
        return new RslCallback() {
            @Override
            public void onRslReceived(RSLConnectResponse response) {
                // Produces the format "rsl segment limit" that the lookup test matches.
                heard.add("rsl " + response.getRoadSegID() + " " + response.getRSL());
            }

            @Override
            public void onRslError(String message) {
                // Errors go into the same list as successes, so the failure test finds them by
                // message text.
                heard.add(message);
            }
        };
    }

    private ReportCallback reportCallback() {
        return new ReportCallback() {
            @Override
            public void onReportSuccess() {
                heard.add("reported");
            }

            @Override
            public void onReportFailure(String message) {
                heard.add(message);
            }
        };
    }
}
