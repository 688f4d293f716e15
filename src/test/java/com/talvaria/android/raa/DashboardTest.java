package com.talvaria.android.raa;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import host.Device;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DashboardTest.HandlerResultReceiver.class)
public class DashboardTest {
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

    @Test
    public void explore() {
        ComponentName browser = new ComponentName("com.android.browser", "android.app.Activity");
        shadowOf(device.app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("http");
        try { shadowOf(device.app.getPackageManager()).addIntentFilterForActivity(browser, f); } catch (Exception e) { throw new RuntimeException(e); }
        device.app.getContentResolver().acquireContentProviderClient("com.talvaria.android.app.user");
        device.app.getContentResolver().acquireContentProviderClient("com.talvaria.android.app.settings");
        com.talvaria.android.vanguard.dataobjects.VehicleQuote q = new com.talvaria.android.vanguard.dataobjects.VehicleQuote();
        q.setOccupation("driver1"); q.setUserToken("token-1"); q.setMaritalStatus("guid-1");
        com.talvaria.android.vanguard.users.UserProviderUtils.insertUser(device.app, q);
        device.launch(new Intent(device.app, com.talvaria.android.raa.activities.ActivityMain.class));
        System.out.println("TOP " + device.top() + "\n" + device.screen());
        device.press("activity_main_dash");
        System.out.println("TOP " + device.top() + " " + device.top().getIntent() + "\n" + device.screen());
        System.out.println("REQ " + server.requests);
    }

    /** A ResultReceiver delivers on its handler, as on a device (Robolectric's calls it on the sending thread). */
    @Implements(ResultReceiver.class)
    public static class HandlerResultReceiver {
        @RealObject ResultReceiver real;

        @Implementation
        protected void send(int code, Bundle data) {
            Handler handler = ReflectionHelpers.getField(real, "mHandler");
            Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                    ClassParameter.from(int.class, code), ClassParameter.from(Bundle.class, data));
            if (handler == null) deliver.run();
            else handler.post(deliver);
        }
    }
}
