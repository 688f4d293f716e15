/*
 * Tests the incident lifecycle run through IncidentManager: creating an incident, saving photos
 * through temp files, filling in its details, submitting it and uploading its archive, plus
 * deletion and the photo slot widget. takePhoto copies the camera flow by writing a JPEG into a
 * temp file and saving it under the next image number. state reads column g of the incident's row,
 * or returns -1 when there is no row. Each processing step is startIncidentProcessing followed by
 * settle.
 */
package com.talvaria.android.vanguard.incident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvaria.android.app.R;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.wunelliui.widgets.IncidentImageListener;
import com.talvaria.android.wunelliui.widgets.WIncidentImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Device;
import host.HostRunner;
import server.StandInServer;

@RunWith(HostRunner.class)
public class IncidentTest {
    StandInServer server;
    Device device;
    Context app;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        app = device.app;
        device.loggedIn("jo", "tok-jo", "guid-jo");
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void incidentWithTwoPhotosIsArchivedAndUploaded() throws Exception {
        long id = System.currentTimeMillis();
        assertTrue(IncidentManager.createIncident(app, id));
        takePhoto(id);
        takePhoto(id);
        IncidentManager.createTempImageFile(app, id); // a photo the user backed out of
        // The incident stays active until it is marked submitted.
        assertEquals(id, IncidentManager.getActiveIncident(app).getId());
        IncidentManager.updateIncident(app, id, 0, "Jo Driver", "07700 900123", "Hit from behind at the lights",
                255d, 255d, "2030-01-01 10:00:00", id);
        IncidentManager.updateLocation(app, id, 51.5, -0.12);
        IncidentManager.markSubmitted(app, id);
        // Once submitted, the incident is no longer active.
        assertNull(IncidentManager.getActiveIncident(app));

        IncidentManager.startIncidentProcessing(app, null);
        device.settle();

        assertEquals(1, server.uploads.size());
        JsonObject up = server.uploads.get(0);
        String name = "Incident_tok-jo_" + id + ".zip";
        // File type "3" and the name Incident_<token>_<id>.zip identify an incident upload.
        assertEquals("3", up.get("ft").getAsString());
        assertEquals(name, up.get("fn").getAsString());
        Map<String, String> zip = device.unzip(server.uploadedFiles.get(name));
        // Only the two saved photos are packed, numbered 1 and 2; the abandoned temp file is left
        // out.
        assertEquals("[Incident_" + id + "_1.jpg, Incident_" + id + "_2.jpg, freetext.txt, metadata.txt]", zip.keySet().toString());
        assertEquals("Hit from behind at the lights", zip.get("freetext.txt"));
        // The metadata lists the details set above one per line, ending with the latitude and
        // longitude joined by a comma.
        assertEquals("notified:" + id + "\nincidentlocaltime:2030-01-01 10:00:00\ncustname:Jo Driver\n"
                + "custcontact:07700 900123\nlatlng:51.5,-0.12", zip.get("metadata.txt"));
        // After a successful upload the state is 5 and the incident's folder is deleted.
        assertEquals(5, state(id));
        assertFalse(new File(IncidentManager.getIncidentFolder(app, id)).exists());
    }

    @Test
    public void aFailedUploadIsQueuedAgainAndOneInTransitIsResentOnlyAfterTenMinutes() throws Exception {
        long id = System.currentTimeMillis();
        IncidentManager.createIncident(app, id);
        takePhoto(id);
        IncidentManager.markSubmitted(app, id);
        server.stop();
        IncidentManager.startIncidentProcessing(app, null);
        device.settle();
        // With the server stopped, processing leaves the incident in state 3.
        assertEquals(3, state(id));

        // An upload that never reported back stays with the uploader for ten minutes.
        server = Device.server(Device.seed("stubs/server/seed.json"));
        IncidentManager.setIncidentStatus(app, id, 4);
        IncidentManager.setUploadTime(app, id, System.currentTimeMillis());
        IncidentManager.startIncidentProcessing(app, null);
        device.settle();
        // State 4 with an upload time of now is skipped, so nothing is sent.
        assertEquals(0, server.uploads.size());
        assertEquals(4, state(id));

        // An upload time eleven minutes back is past the ten-minute limit, so the incident is sent
        // again and reaches state 5.
        IncidentManager.setUploadTime(app, id, System.currentTimeMillis() - 11 * 60 * 1000L);
        IncidentManager.startIncidentProcessing(app, null);
        device.settle();
        assertEquals(1, server.uploads.size());
        assertEquals(5, state(id));
    }

    @Test
    public void deletingAnIncidentRemovesItsRecordAndPhotos() throws Exception {
        long id = System.currentTimeMillis();
        IncidentManager.createIncident(app, id);
        takePhoto(id);
        takePhoto(id);
        IncidentManager.deleteImage(app, id, 1);
        // Deleting photo 1 of the two frees that number, so the next number is 1 again.
        assertEquals(1, IncidentManager.getNextImageNumber(app, id));

        assertTrue(IncidentManager.deleteIncident(app, id));
        // -1 means state found no row for the id.
        assertEquals(-1, state(id));
        // The folder itself remains but is empty; a missing folder would give a null list here.
        assertEquals(0, new File(IncidentManager.getIncidentFolder(app, id)).list().length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoSlotAsksForAPhotoShowsItAndAsksToRemoveIt() throws Exception {
        List<String> calls = new ArrayList<>();
        WIncidentImage slot = new WIncidentImage(app);
        slot.setIIncidentImageListener(new IncidentImageListener() {
            public void onAddImage(int position) { calls.add("add " + position); }
            public void onRemoveImage(int position) { calls.add("remove " + position); }
            public void onImageLoaded() { calls.add("loaded"); }
        });
        slot.setImagePosition(2);
        // Clicking an empty slot asks to add a photo at position 2.
        slot.performClick();

        // The slot is expected to load its photo from Docs/<position>.jpeg in the external cache
        // directory.
        File photo = new File(app.getExternalCacheDir(), "Docs/2.jpeg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        slot.loadImage();
        assertTrue(device.await(() -> calls.contains("loaded")));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.widget_incidentimage_button).getVisibility());
        // Once a photo is loaded, a click asks to remove it instead of adding one.
        slot.performClick();
        assertEquals("[add 2, loaded, remove 2]", calls.toString());
        assertEquals(View.VISIBLE, slot.findViewById(R.id.widget_incidentimage_caption).getVisibility());
    }

    /** The camera writes into the temp file; the screen then keeps it under the next number. */
    private void takePhoto(long id) throws Exception {
        File temp = IncidentManager.createTempImageFile(app, id);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(temp)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo is saved under the next free number, which starts at 1.
        assertTrue(IncidentManager.saveTempImage(app, temp, id, IncidentManager.getNextImageNumber(app, id)));
    }

    private int state(long id) {
        try (Cursor c = app.getContentResolver().query(ContentProviderVanguard.incidentUri, new String[]{"g"}, "a = ?",
                new String[]{String.valueOf(id)}, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
