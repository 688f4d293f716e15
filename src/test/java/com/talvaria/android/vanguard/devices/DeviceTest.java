/*
 * Checks how the app registers this device's profile with the seeded server and sends fleet
 * locations while a journey records. setUp builds a fresh server and Device for each test, and
 * tearDown clears them, so request counts start from zero in every test. posts counts how many
 * logged requests went to one path. The profile is read back from the server's stored devices.
 * launch and the location helper drive the app forward before each assertion.
 */
package com.talvaria.android.vanguard.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.google.gson.JsonObject;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.vanguard.journeys.ServiceBulkProcess;
import com.talvaria.android.vanguard.journeys.ServiceRecordJourney;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import host.Device;
import host.HostRunner;
import polyline.PolylineCodec;
import server.StandInServer;

/** The device's name and profile on the web service, and fleet tracking while recording. */
@RunWith(HostRunner.class)
public class DeviceTest {
    StandInServer server;
    Device device;

    @Before
    public void setUp() throws Exception {
        // The server is created from the seed file before the Device, so the app talks to it from
        // its first request.
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
    }

    @After
    public void tearDown() {
        // Device.reset is static, so it clears state shared across instances; setUp then rebuilds
        // that state for the next test.
        Device.reset();
    }

    @Test
    public void setupNamesTheDeviceAndRegistersItOncePerRelease() {
        // The adapter name set here is expected to come back as the profile's nickname.
        BluetoothAdapter.getDefaultAdapter().setName("Estate car");
        launch();
        // The first launch is expected to post the profile once and then store the registration
        // flag.
        assertEquals(1, posts("/v3/device/update"));
        JsonObject profile = server.devices.values().iterator().next();
        assertEquals("Estate car", profile.get("nickname").getAsString());
        assertEquals(Build.VERSION.RELEASE, profile.get("firmware").getAsString());
        assertTrue(DeviceStore.isRegistered(device.app));
        // Accepts the disclaimer that the first launch stopped on.
        device.press("fragment_disclaimer_agree");

        launch();
        // A second launch on the same OS release must not post again, so the count stays at 1.
        assertEquals(1, posts("/v3/device/update"));

        // Changing the reported release should cause exactly one more update, and that update
        // should carry "99" as firmware.
        ShadowBuild.setVersionRelease("99");
        launch();
        assertEquals(2, posts("/v3/device/update"));
        assertEquals("99", server.devices.values().iterator().next().get("firmware").getAsString());
    }

    @Test
    public void bulkPassPostsTheProfileOnlyUntilTheServerAcceptsIt() {
        device.app.startService(new Intent(device.app, ServiceBulkProcess.class));
        // The bulk service runs in the background, so the test waits for the stored flag rather
        // than a fixed number of steps.
        device.await(() -> DeviceStore.isRegistered(device.app));
        assertEquals(1, posts("/v3/device/update"));

        // Once the device is registered, a second bulk pass posts nothing, and the count stays at
        // 1.
        device.app.startService(new Intent(device.app, ServiceBulkProcess.class));
        device.run();
        assertEquals(1, posts("/v3/device/update"));
    }

    @Test
    public void registrationFailsWhileTheStandInIsDown() {
        // With the server stopped the task cannot reach it, so it should report the failure
        // through onFailure and leave the device unregistered.
        server.stop();
        final List<String> heard = new ArrayList<>();
        new DeviceProfileUpdateTask(new UpdateCallback() {
            @Override
            public void onSuccess(String message) {
                heard.add("success");
            }

            @Override
            public void onFailure(String message) {
                heard.add(message);
            }
        }).execute(device.app);
        // Waits until either callback has added its entry; the single failure message then prints
        // as "[Unknown error]".
        device.await(() -> !heard.isEmpty());
        assertEquals("[Unknown error]", heard.toString());
        assertFalse(DeviceStore.isRegistered(device.app));
    }

    @Test
    public void recordingPutsFleetLocationsOncePerSetInterval() {
        // A user must be signed in before the recording service starts, because location tracking
        // is tied to that user.
        signIn();
        device.app.startService(new Intent(device.app, ServiceRecordJourney.class));
        device.run();

        long start = System.currentTimeMillis();
        // Sends five locations 30 s apart at 12 m/s, with latitude 51.500 rising by 0.001 each
        // time; the test expects only three of them to be PUT.
        for (int i = 0; i < 5; i++) fix(51.50 + i * 0.001, -0.12, start + i * 30000L);
        // Broadcasts the stop action for recording, then waits until the server holds at least
        // three locations.
        device.app.sendBroadcast(new Intent("com.talvaria.android.vanguard.recording_ui_stop"));
        device.await(() -> server.locations.size() >= 3);

        assertEquals(3, server.locations.size());
        // The third PUT should carry the fifth location (51.5 + 4 × 0.001 = 51.504), its speed of
        // 12 and a polyline that decodes to all five points.
        JsonObject last = server.locations.get(2);
        assertEquals(51.504, last.get("latitude").getAsDouble(), 1e-9);
        assertEquals(12.0, last.get("speedMs").getAsDouble(), 1e-9);
        assertEquals(5, PolylineCodec.decode(last.get("recentRoutePolyline").getAsString()).size());
    }

    /**
     * Pushes one GPS location through the shadow LocationManager, then runs queued work so the
     * service handles it before the next one arrives.
     */
    private void fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setSpeed(12);
        location.setTime(time);
        shadowOf((LocationManager) device.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        device.run();
    }

    /** Launches the app and runs it until setup has ended on the terms or moved on to another screen. */
    private void launch() {
        final Activity launcher = device.launch(new Intent(device.app, ActivityLauncher.class));
        // Stops waiting once the launcher is no longer on top or the disclaimer's agree button is
        // on screen.
        device.await(() -> device.top() != launcher || device.screen().contains("fragment_disclaimer_agree"));
    }

    /** A logged-in user, stored as a login stores it. */
    private void signIn() {
        device.user("driver1", "token-1", "guid-1");
    }

    /**
     * Counts only requests whose path equals the given one exactly.
     */
    private int posts(String path) {
        int n = 0;
        for (JsonObject r : server.requests) {
            if (path.equals(r.get("path").getAsString())) n++;
        }
        return n;
    }
}
