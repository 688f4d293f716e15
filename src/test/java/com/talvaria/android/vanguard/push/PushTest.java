package com.talvaria.android.vanguard.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import host.Device;
import host.HostRunner;
import server.StandInServer;

@RunWith(HostRunner.class)
public class PushTest {
    /**
     * Key of the seeded server journey, and the id used to read the synced copy back from the
     * journey provider.
     */
    final long history = 1433145600000L;

    StandInServer server;
    Device device;

    @Before
    public void setUp() throws Exception {
        JsonObject seed = Device.seed("stubs/server/seed.json");
        // The journeys map is keyed by history, so the synced copy is stored under the same id
        // that history(column) queries.
        seed.add("journeys", JsonParser.parseString("{'" + history + "':{Status:1,StartPoint:'Leeds',EndPoint:'York',"
                + "TotalDistance:6000.0,TotalDuration:600,LocalStartDate:'2015-06-01T08:00:00.000GMT+00:00',"
                + "LocalEndDate:'2015-06-01T08:10:00.000GMT+00:00',Polyline:'_p~iF~ps|U',SubScores:[],Events:[]}}"));
        server = Device.server(seed);
        device = new Device();
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void setupRegistersForPushAndSendsTheTokenOnce() {
        signIn();
        // Registration runs in the background, so the test waits until the server has a push token
        // filed under tok-driver and the device store reports an update pending.
        assertTrue(device.await(() -> server.pushTokens.containsKey("tok-driver") && DeviceStore.isUpdatePending(device.app)));
        String token = DeviceStore.getAuthToken(device.app);
        // The expected token is "gcm-", the package name and the gcm_sender_id string, joined by
        // hyphens.
        assertEquals("gcm-" + device.app.getPackageName() + "-" + device.app.getString(StringResourceIds.gcm_sender_id), token);
        assertEquals(token, server.pushTokens.get("tok-driver"));

        // Counts updatepush requests so far. Relaunching must not send the token again, which the
        // unchanged count after ActivityMain returns confirms.
        long sent = updates();
        device.launch(new Intent(device.app, ActivityLauncher.class));
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
        assertEquals(sent, updates());
    }

    long updates() {
        synchronized (server) {
            // Counts recorded requests whose path ends in /user/updatepush while holding the
            // server's monitor.
            return server.requests.stream().filter(r -> r.get("path").getAsString().endsWith("/user/updatepush")).count();
        }
    }

    @Test
    public void pushMessagesSyncJourneysAndTheUserAndShowMessages() {
        signIn();

        // After journey_sync, the wait ends once the row shows 6 in column j. Column k then reads
        // 1, and column t holds the seeded polyline unchanged.
        push("journey_sync", "1");
        assertTrue(device.await(() -> history("j").equals("6")));
        assertEquals("1", history("k"));
        assertEquals("_p~iF~ps|U", history("t"));

        // The server-side user changes before user_sync, so the new firstname can only arrive
        // through the sync. The app exposes it through getMake() on the current user.
        server.users.get("driver").addProperty("firstname", "Dana");
        push("user_sync", "1");
        assertTrue(device.await(() -> "Dana".equals(UserProviderUtils.getCurrentUser(device.app).getMake())));

        NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A user_msg push posts a notification under id 30584 whose content text is the pushed
        // value.
        push("user_msg", "Your renewal is due");
        assertTrue(device.await(() -> shadowOf(nm).getNotification(30584) != null));
        assertEquals("Your renewal is due", shadowOf(shadowOf(nm).getNotification(30584)).getContentText().toString());
    }

    /** A column of the synced history journey, or "" while it is not stored. */
    String history(String column) {
        // Reads through the per-journey URI, getJourneyUri followed by the key. try-with-resources
        // closes each cursor, since await calls this repeatedly.
        try (Cursor c = device.app.getContentResolver().query(Uri.parse(ProviderJourneys.getJourneyUri + "/" + history),
                new String[]{column}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    void push(String key, String value) {
        // Mimics a GCM delivery with the RECEIVE action and a single key/value extra. device.run()
        // then lets the app's handling proceed.
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        gcm.putExtra(key, value);
        device.app.sendBroadcast(gcm);
        device.run();
    }

    /** A user who registered and logged in on an earlier run opens the app. */
    void signIn() {
        // The usertoken and accessguid match the credentials given to device.loggedIn, so requests
        // from the app resolve to this account.
        server.users.put("driver", JsonParser.parseString("{login:'driver',password:'secret1',firstname:'Dee',surname:'Driver',"
                + "usertoken:'tok-driver',accessguid:'guid-driver'}").getAsJsonObject());
        device.loggedIn("driver", "tok-driver", "guid-driver");
        device.launch(new Intent(device.app, ActivityLauncher.class));
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
    }
}
