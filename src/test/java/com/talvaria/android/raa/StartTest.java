package com.talvaria.android.raa;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityWelcome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;

import host.Device;
import server.StandInServer;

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

    @Test
    public void firstRunRunsSetupThenTermsThenWelcome() {
        device.launch(new Intent(device.app, ActivityLauncher.class));
        device.awaitView("fragment_disclaimer_agree");
        assertTrue(server.requests.toString(), server.requests.toString().contains("/v3/device/getsettings"));
        device.press("fragment_disclaimer_agree");
        device.awaitView("fragment_welcome_register");
        assertTrue(device.top() instanceof ActivityWelcome);
    }
}
