/*
 * Checks the main screen's dashboard button. setUp registers an activity that answers http VIEW
 * intents, so the opened page can resolve, then starts the app for a user who is already logged in
 * and waits for ActivityMain. Online, the press asks the server for an auth code and opens a page
 * carrying that code. Offline, it shows an alert and sends nothing. With the server stopped, it
 * stays on the main screen and hides the progress circle.
 */
package com.talvaria.android.raa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.talvaria.android.app.R;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import host.Device;
import host.HostRunner;
import server.StandInServer;

@RunWith(HostRunner.class)
public class DashboardTest {
    /**
     * Also used to prove a negative: the offline test asserts no request mentions this path.
     */
    static final String AUTH_CODE = "/V3Authenticator/V3Authenticator.svc/auth_code";
    StandInServer server;
    Device device;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        // Without an activity that matches ACTION_VIEW with the http scheme and CATEGORY_DEFAULT,
        // the implicit page intent would not resolve; startActivity adds CATEGORY_DEFAULT to
        // implicit intents, so the filter needs it.
        ComponentName browser = new ComponentName("com.android.browser", Activity.class.getName());
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("http");
        shadowOf(device.app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(device.app.getPackageManager()).addIntentFilterForActivity(browser, f);
        device.loggedIn("ann", "token-ann", "guid-ann");
        device.launch(new Intent(device.app, ActivityLauncher.class));
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void dashboardOpensThePageTheServiceRedirectsTo() {
        device.press("activity_main_dash");
        String requests = server.requests.toString();
        // Matches the JSON form the server log records, "path":"<path>", so the path must match
        // exactly.
        assertTrue(requests, requests.contains("\"path\":\"" + AUTH_CODE + "\""));
        assertTrue(requests, requests.contains("\"authorization\":\"Bearer guid-ann\""));
        Intent page = device.top().getIntent();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page is the dashboard base URL plus accounts/login/token, with the code after
        // "#code=".
        assertTrue(page.getDataString(), page.getDataString().startsWith(device.app.getString(R.string.dash_base_url) + "accounts/login/token#code="));
    }

    @Test
    public void offlineShowsTheAlertAndAsksNothing() {
        ConnectivityManager cm = (ConnectivityManager) device.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        device.press("activity_main_dash");
        assertEquals(device.app.getString(R.string.dialogalert_noconnection_title),
                ((TextView) device.find("wdialogalert_title")).getText().toString());
        assertFalse(server.requests.toString().contains(AUTH_CODE));
    }

    @Test
    public void serviceDownOpensNothingAndHidesTheProgress() {
        // Stopping the server makes the auth code request fail.
        server.stop();
        device.press("activity_main_dash");
        assertTrue(device.top() instanceof ActivityMain);
        assertEquals(View.GONE, device.top().findViewById(R.id.progress_circle).getVisibility());
    }
}
