package com.talvaria.android.vanguard.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.JsonArray;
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
import org.robolectric.RobolectricTestRunner;

import host.Device;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    final long history = 1433145600000L;

    StandInServer server;
    Device device;

    @Before
    public void setUp() throws Exception {
        JsonObject seed = Device.seed("stubs/server/seed.json");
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
    public void thePushTokenIsSentOnceAUserIsSignedIn() {
        signIn();
        device.launch(new Intent(device.app, ActivityLauncher.class));

        String token = DeviceStore.getAuthToken(device.app);
        assertEquals("gcm-" + device.app.getPackageName() + "-" + device.app.getString(StringResourceIds.gcm_sender_id), token);
        assertEquals(token, server.pushTokens.get("tok-driver"));
        assertTrue(DeviceStore.isUpdatePending(device.app));
    }

    @Test
    public void pushMessagesSyncJourneysAndTheUserAndShowMessages() {
        signIn();

        push("journey_sync", "1");
        try (Cursor c = device.app.getContentResolver().query(Uri.parse(ProviderJourneys.getJourneyUri + "/" + history),
                new String[]{"j", "k", "t"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(6, c.getInt(0));
            assertEquals(1, c.getInt(1));
            assertEquals("_p~iF~ps|U", c.getString(2));
        }

        server.users.get("driver").addProperty("firstname", "Dana");
        push("user_sync", "1");
        assertEquals("Dana", UserProviderUtils.getCurrentUser(device.app).getMake());

        push("user_msg", "Your renewal is due");
        Notification n = shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(30584);
        assertNotNull(n);
        assertEquals("Your renewal is due", shadowOf(n).getContentText().toString());
    }

    void push(String key, String value) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        gcm.putExtra(key, value);
        device.app.sendBroadcast(gcm);
        device.run();
    }

    /** A user registered earlier signs in on this phone. */
    void signIn() {
        JsonObject user = JsonParser.parseString("{login:'driver',password:'secret1',email:'d@x.example',firstname:'Dee',"
                + "surname:'Driver',usertoken:'tok-driver',accessguid:'guid-driver'}").getAsJsonObject();
        server.users.put("driver", user);
        device.launch(new Intent(device.app, ActivityLauncher.class));
        device.press("fragment_disclaimer_agree");
        device.press("fragment_welcome_login");
        device.type("fragment_logon_input_username", "driver");
        device.type("fragment_logon_input_password", "secret1");
        device.press("fragment_logon_submit");
        assertTrue(device.screen(), device.top() instanceof ActivityMain);
    }
}
