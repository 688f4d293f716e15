/*
 * Covers capturing, storing, listing, uploading and removing documents through a test activity
 * built on VanguardDocumentActivity. DocActivity appends each listener callback to calls as a
 * string and keeps the most recently loaded list, so the tests can assert on callback order and on
 * stored rows. setUp starts an empty server and registers a user, because storage paths, stored
 * rows and upload names depend on the current user. A capture is simulated by writing a small JPEG
 * to the file the activity prepared and handing the chooser result back through the shadow
 * activity.
 */
package com.talvaria.android.vanguard.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import app.loaders.DocumentListener;
import app.loaders.DocumentLoader;

import com.google.gson.JsonObject;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.dataobjects.DocumentDataObject;
import com.talvaria.android.vanguard.sqlite.ProviderDocuments;
import com.talvaria.android.vanguard.ui.activities.VanguardDocumentActivity;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import host.Device;
import server.StandInServer;

@RunWith(HostRunner.class)
public class DocumentTest {
    StandInServer server;
    Device device;

    /** The screen a client app builds on VanguardDocumentActivity, listing its documents. */
    public static class DocActivity extends VanguardDocumentActivity implements DocumentListener {
        /**
         * Callbacks are appended in the order they fire; the failed and cancelled callbacks add
         * the fixed codes that the assertions compare against.
         */
        final List<String> calls = new ArrayList<>();
        ArrayList<DocumentDataObject> documents;

        public void onStorageUnavailable() { calls.add("unavailable"); }
        public void onDocumentReady() { calls.add("ready"); }
        public void onSyncComplete() { calls.add("complete"); }
        public void onSyncFailed() { calls.add("217088"); }
        public void onSyncCancelled() { calls.add("217089"); }
        /**
         * Each load replaces the list rather than adding to it.
         */
        public void onDocumentsLoaded(ArrayList<DocumentDataObject> result) { documents = result; }
    }

    @Before
    public void setUp() throws Exception {
        server = Device.server(new JsonObject());
        device = new Device();
        // A user is registered up front because documents are stored and archived under the
        // current user's id.
        device.register("dora");
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    @Test
    public void cameraAndPickedDocumentsAreStoredListedAndUploadedByTheBulkPass() throws Exception {
        DocActivity a = device.launch(new Intent(device.app, DocActivity.class));
        // Loading before any capture shows that the list starts empty.
        new DocumentLoader(a, a).load();
        device.run();
        assertEquals(0, a.documents.size());

        // capturePhoto(3) starts a chooser and leaves a .tmp file in the documents directory for
        // the camera to fill.
        a.capturePhoto(3);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Finds the camera target by its .tmp suffix; the test expects exactly one such file to be
        // present.
        File[] capture = new File(DocumentStorage.getDocumentsDir(a)).listFiles((d, n) -> n.endsWith(".tmp"));
        jpeg(capture[0]);
        // The result carries no data intent, so the image comes from the temp file written above.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);
        device.run();

        a.capturePhoto(4);
        chooser = shadowOf(a).getNextStartedActivity();
        File picked = jpeg(new File(a.getExternalFilesDir(null), "picked.jpg"));
        // This time the result carries a file URI, so the second document comes from a picked
        // file.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        device.run();

        // Each stored document produces "ready" followed by "217088", so two captures give that
        // pair twice.
        assertEquals(Arrays.asList("ready", "217088", "ready", "217088"), a.calls);
        assertEquals(2, a.documents.size());
        int user = UserProviderUtils.getCurrentUserId(a);
        for (int i = 0; i < 2; i++) {
            // Documents are listed in capture order, so index i holds type 3 + i.
            assertEquals(3 + i, (int) ReflectionHelpers.getField(a.documents.get(i), "termsId"));
            assertEquals(DocumentStorage.STATUS_STORED, (int) ReflectionHelpers.getField(a.documents.get(i), "mandatory"));
            // Storing should leave an archive under the user's path and remove the working image
            // file.
            assertTrue(new File(DocumentStorage.getArchivePath(a, 3 + i, user)).exists());
            assertTrue(!new File(DocumentStorage.getImagePath(a, 3 + i)).exists());
        }
        // The row where column a is 3 must hold a non-empty blob in column d.
        try (Cursor c = a.getContentResolver().query(ProviderDocuments.documentsUri, null, "a = 3", null, null)) {
            c.moveToFirst();
            assertTrue(c.getBlob(c.getColumnIndex("d")).length > 0);
        }

        // Opening the main screen is expected to trigger the bulk upload of both stored documents.
        device.launch(new Intent(device.app, ActivityMain.class));
        String token = UserProviderUtils.getCurrentUserName(a);
        // The upload list doubles as the failure message, so a wrong count shows what was actually
        // sent.
        assertEquals(server.uploads.toString(), 2, server.uploads.size());
        assertEquals("2", server.uploads.get(0).get("ft").getAsString());
        // Upload names take the form doc_<current user name>_<type>.zip, in type order.
        assertEquals("doc_" + token + "_3.zip", server.uploads.get(0).get("fn").getAsString());
        assertEquals("doc_" + token + "_4.zip", server.uploads.get(1).get("fn").getAsString());
        for (DocumentDataObject d : a.documents) {
            assertEquals(DocumentStorage.STATUS_SENT, (int) ReflectionHelpers.getField(d, "mandatory"));
        }
    }

    @Test
    public void aCancelledPickOrUnmountedStorageStoresNothing() throws Exception {
        DocActivity a = device.launch(new Intent(device.app, DocActivity.class));
        a.capturePhoto(3);
        // A cancelled result must store nothing and fire no callback.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // With external storage unmounted, the next capture is expected to report only
        // "unavailable".
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        a.capturePhoto(4);
        device.run();

        assertEquals(Arrays.asList("unavailable"), a.calls);
        try (Cursor c = a.getContentResolver().query(ProviderDocuments.documentsUri, null, null, null, null)) {
            // Neither the cancelled capture nor the unmounted one may leave a row.
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void removingADocumentMarksOnlyTheCurrentUsersRow() {
        int user = UserProviderUtils.getCurrentUserId(device.app);
        // Inserts two type-3 rows with the stored status in column b: one owned by the current
        // user and one by user + 1.
        for (int owner : new int[]{user, user + 1}) {
            ContentValues v = new ContentValues();
            v.put("a", 3);
            v.put("b", DocumentStorage.STATUS_STORED);
            v.put("c", owner);
            device.app.getContentResolver().insert(ProviderDocuments.documentsUri, v);
        }
        // The service is given only a document type, so it must choose the current user's row on
        // its own.
        device.app.startService(new Intent(device.app, ServiceRemoveLocalDocument.class)
                .putExtra(ServiceRemoveLocalDocument.EXTRA_DOCUMENT_TYPE, 3));
        device.run();

        // Sorting by the owner column c puts the current user's row first, because the other owner
        // is user + 1.
        try (Cursor c = device.app.getContentResolver().query(ProviderDocuments.documentsUri, null, null, null, "c")) {
            c.moveToFirst();
            assertEquals(DocumentStorage.STATUS_REMOVED, c.getInt(c.getColumnIndex("b")));
            c.moveToNext();
            assertEquals(DocumentStorage.STATUS_STORED, c.getInt(c.getColumnIndex("b")));
        }
    }

    /**
     * Writes a real 64×48 RGB JPEG with one red pixel, so decoding and archiving have actual image
     * data to work on.
     */
    private static File jpeg(File file) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff0000);
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
