/*
 * Runs setup's version check against a seeded update server, which answers with a "version" entry
 * and serves the seeded "apk" text as the download. start() builds that seed, launches the app
 * from ActivityLauncher and waits for either the update confirm dialog or the disclaimer. A newer
 * version leads to a download that is handed to the package installer as a VIEW intent. An equal
 * version, or a download with nothing to serve, both end on the disclaimer.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.talvaria.android.raa.activities.ActivityLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.Device;
import host.HostRunner;
import server.StandInServer;

/** Setup's version check against the update server, and the download of a newer APK. */
@RunWith(HostRunner.class)
public class UpdateTest {
    StandInServer server;
    Device device;

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // "2.0" must count as newer than the installed version name, since the next steps need the
        // confirm dialog.
        start("2.0");
        assertTrue(server.requests.toString(), server.requests.toString().contains("/android/current"));
        device.find("wdialogconfirm_positive").performClick();
        // Returns null if no activity starts within 20 s, and then the next line fails with an
        // exception.
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the intent points at must hold exactly the seeded "apk" text, read as UTF-8.
        assertEquals("new apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void noNewerVersionLetsSetupGoOn() throws Exception {
        // The installed version name itself, so the server reports nothing newer and setup should
        // move on to the disclaimer.
        start(AppUpdateManager.getInstalledVersionName(RuntimeEnvironment.getApplication()));
        assertTrue(server.requests.toString(), server.requests.toString().contains("/android/current"));
        device.find("fragment_disclaimer_agree");
    }

    @Test
    public void aFailedDownloadLetsSetupGoOn() throws Exception {
        start("2.0");
        // Removed after launch, so the version check has already been answered and only the
        // download finds nothing to serve.
        server.seed.remove("apk");
        device.press("wdialogconfirm_positive");
        device.awaitView("fragment_disclaimer_agree");
        assertEquals("Download failed, please check your connection and try again later", ShadowToast.getTextOfLatestToast());
        // A failed download leaves no raa.apk behind in the external cache directory.
        assertFalse(new File(device.app.getExternalCacheDir(), "raa.apk").exists());
    }

    /** Launches the app against an update server whose current version is the one given. */
    private void start(String version) throws Exception {
        JsonObject seed = Device.seed("stubs/server/seed.json");
        JsonObject current = new JsonObject();
        current.addProperty("Version", version);
        current.addProperty("Link", "https://smartphones.example/apps/raa");
        current.addProperty("DirectLink", "https://smartphones.example/apps/raa/android/raa.apk");
        current.addProperty("Warning", "");
        seed.add("version", current);
        seed.addProperty("apk", "new apk");
        // The server gets the finished seed before the Device is created and the app launched.
        server = Device.server(seed);
        device = new Device();
        device.launch(new Intent(device.app, ActivityLauncher.class));
        // No assertion here; each test checks for itself which of the two screens appeared.
        device.await(() -> device.screen().contains("wdialogconfirm_positive") || device.screen().contains("fragment_disclaimer_agree"));
    }

    /** Runs the main looper until the app starts an activity (the installer), at most 20 s. */
    private Intent nextStartedActivity() throws InterruptedException {
        // Each pass idles the main looper so posted work runs, then checks for a started activity
        // and sleeps 20 ms, until one appears or 20000 ms pass.
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(device.app).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }
}
