/*
 * Drives the app from its launcher activity on a host-run device and checks where startup leads,
 * using the server object's request log and the activity on top. Each test gets a seeded server
 * and a fresh device from setUp, launches through the launch helper, then waits on views or on the
 * top activity, because startup work completes asynchronously. Deep links go through the same
 * launcher as VIEW intents. tearDown resets the device state that the tests share.
 */
package com.talvaria.android.raa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaria.android.app.R;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.raa.activities.ActivityRecord;
import com.talvaria.android.raa.activities.ActivitySettings;
import com.talvaria.android.raa.activities.ActivityWelcome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import host.Device;
import host.HostRunner;
import server.StandInServer;

/** The app's start: setup against the service, then terms, welcome, main screen or deep links. */
@RunWith(HostRunner.class)
public class StartTest {
    StandInServer server;
    Device device;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    /**
     * Builds a launcher intent. With a non-null uri it becomes a VIEW intent carrying that uri,
     * the way a deep link arrives. After the launch it returns the server's request log as text.
     */
    private String launch(String uri) {
        Intent intent = new Intent(device.app, ActivityLauncher.class);
        if (uri != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        device.launch(intent);
        return server.requests.toString();
    }

    @Test
    public void firstRunRunsSetupThenTermsThenWelcome() {
        // Settings are fetched before the terms appear, so the getsettings request is already
        // logged once the agree button shows. The device update request can come later, so the
        // test waits for it.
        launch(null);
        device.awaitView("fragment_disclaimer_agree");
        String requests = server.requests.toString();
        assertTrue(requests, requests.contains("/v3/device/getsettings"));
        assertTrue(device.await(() -> server.requests.toString().contains("/v3/device/update")));
        device.press("fragment_disclaimer_agree");
        device.awaitView("fragment_welcome_register");
        assertTrue(device.top() instanceof ActivityWelcome);
    }

    @Test
    public void registeredUserStartsAtTheMainScreenAndItsButtonsLeadOn() {
        // A stored login skips setup and the terms, and the main screen loads badges from the
        // server.
        device.loggedIn("ann", "token-ann", "guid-ann");
        launch(null);
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
        assertTrue(server.requests.toString().contains("/v3/badges/get"));
        device.press("action_bar_red_settings");
        assertTrue(device.await(() -> device.top() instanceof ActivitySettings));
        // Closing settings and running pending work brings the main screen back before its record
        // button is pressed.
        device.top().finish();
        device.run();
        device.press("activity_main_record");
        assertTrue(device.await(() -> device.top() instanceof ActivityRecord));
    }

    @Test
    public void setupAsksToRetryWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so setup shows its no-connection
        // confirm dialog.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        launch(null);
        TextView title = (TextView) device.awaitView("wdialogconfirm_title");
        assertEquals(device.app.getString(R.string.dialogalert_noconnection_title), title.getText().toString());
    }

    @Test
    public void setupReportsSettingsTheServiceCannotGive() throws Exception {
        // Replaces the server with one seeded by an empty object before launch. The settings fetch
        // then has nothing to return, and setup shows the settings-fetch-failure alert.
        server = Device.server(new JsonObject());
        launch(null);
        TextView title = (TextView) device.awaitView("wdialogalert_title");
        assertEquals(device.app.getString(R.string.dialogalert_settingsfetchfail_title), title.getText().toString());
    }

    @Test
    public void deepLinksOpenSettingsTheErrorOrRecording() {
        // With no logged-in user, the settings screen hides the current-user line.
        launch("raa://settings");
        assertTrue(device.await(() -> device.top() instanceof ActivitySettings));
        assertEquals(View.GONE, device.top().findViewById(R.id.fragment_settings_txt_currentuser).getVisibility());
        device.loggedIn("ann", "token-ann", "guid-ann");
        // An error link with no path shows an empty message. The text after error/ is URL-decoded,
        // so Link%20expired shows as "Link expired".
        launch("raa://error");
        assertEquals("", ((TextView) device.awaitView("wdialogalert_messge")).getText().toString());
        device.press("wdialogalert_ok");
        launch("raa://error/Link%20expired");
        TextView message = (TextView) device.awaitView("wdialogalert_messge");
        assertEquals("Link expired", message.getText().toString());
        device.press("wdialogalert_ok");
        // After OK on the alert, the main screen is on top.
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
        launch("raa://record");
        assertTrue(device.await(() -> device.top() instanceof ActivityRecord));
    }
}
