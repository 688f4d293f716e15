package com.talvaria.android.vanguard.documents;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ResultReceiver;
import android.provider.OpenableColumns;
import android.support.v4.content.LocalBroadcastManager;

import com.talvaria.android.vanguard.R;
import com.talvaria.android.vanguard.sqlite.ProviderDocuments;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.FileCryptUtils;
import com.talvaria.android.wunelliutilities.FileUtils2;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Service that archives a document image on the user's external storage and stores a compressed
 * copy of it in the documents provider.
 * <p/>
 * The Intent must carry the document type as an int and the image {@link Uri} as a string.
 * This service creates a document row in SQL.
 */
public class ServiceStoreLocalDocument extends AsyncServiceBase {

    // Broadcast actions
    public static final String ACTION_STORE_SUCCESS = "document_local_store_success";
    public static final String ACTION_STORE_ERROR = "document_local_store_error";

    // Intent values
    public static final String EXTRA_DOCUMENT_TYPE = "document_type", EXTRA_IMAGE_URI = "image_uri";

    // Results
    public static final int RESULT_DOCUMENT_STORED = 0x35000;

    // Logging
    private static final String TAG = ServiceStoreLocalDocument.class.getSimpleName();
    /**
     * Limit of 10,000,000 bytes, compared with the provider's reported SIZE.
     */
    private Long maxImageSize = (long) 10000000;


    /**
     * Constructor that passes the class name to the super class.
     */
    public ServiceStoreLocalDocument() {
        super(TAG);
    }

    @Override
    protected boolean handleWork(ResultReceiver receiver, Intent intent) {
        boolean success = false;
        // Captured before any work is done and stored as column "f".
        Long timestamp = System.currentTimeMillis();

        // Read the document type and image Uri from the Intent
        int type = intent.getExtras().getInt(EXTRA_DOCUMENT_TYPE);
        Uri image = Uri.parse(intent.getExtras().getString(EXTRA_IMAGE_URI));

        Logger.logVerbose(this, TAG, "Storing Image");

        // We must be able to write to external storage (SDCARD)
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger.logError(this, TAG, "External storage is not writeable!");
            broadcastStoreError();

        } else {

            // Make sure this image is within proper size constraints
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(image, null, null, null, null);
                // If the provider returns no row, the size check is skipped and storing continues.
                if (cursor != null && cursor.moveToFirst()) {
                    final int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (cursor.getLong(sizeIndex) > maxImageSize) {
                        Logger.logError(this, TAG, "Forcing error, Image too big. ImageSize:" + Long.toString(cursor.getLong(sizeIndex)));
                        broadcastStoreError();
                        // Returning from the try still runs the finally block, so the cursor is
                        // closed.
                        return false;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Stream of the source image
            InputStream stream = null;

            // Any problems occurred with archiving the image
            boolean archiveError = false;

            try {
                // Write the image bytes to file
                stream = getContentResolver().openInputStream(image);
                // doc_<type>.jpg has the same path for every user, so a later store of the same
                // type overwrites it.
                File file = new File(DocumentStorage.getImagePath(this, type));
                Logger.logVerbose(this, TAG, "Writing image stream to file at " + file.getPath());
                FileCryptUtils.writeStreamToFile(this, stream, file);

                // Archive the image to allow for easy retrieval
                ArrayList<File> files = new ArrayList<File>();
                files.add(file);
                int[] bytes = getResources().getIntArray(R.array.offset_array);
                // The name comes from the current user's body type, so the same type gets a
                // different archive per user.
                File archive = new File(DocumentStorage.getArchivePath(this, type, UserProviderUtils.getCurrentUserId(this)));
                Logger.logVerbose(this, TAG, "Archiving image file to " + archive.getPath());
                // Removed first so the zip is written to a fresh file.
                if (archive.exists()) {
                    archive.delete();
                }
                // The unarchived image is deleted only when zipping succeeds; on failure it stays
                // on disk.
                if (FileUtils2.zipFiles(this, files, archive, FileUtils2.buildUploadKey(this, bytes))) {
                    // Remove image, no longer needed
                    file.delete();
                } else {
                    Logger.logError(this, TAG, "Unable to archive document image");
                    archiveError = true;
                }

            } catch (FileNotFoundException e) {
                Logger.logErrorWithTrace(this, TAG, "Cannot find URI at " + image.getPath(), e);
                archiveError = true;
            } finally {
                // Close the stream, if able
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        // Do nothing
                    }
                }
            }

            if (archiveError) {
                broadcastStoreError();

            } else {
                // Compress the image for storage in the database
                ByteArrayOutputStream imageBytes = new ByteArrayOutputStream();
                try {
                    // The encoder reopens the source Uri itself; it does not read the archive.
                    new DocumentBitmapEncoder(this, image).compressTo(imageBytes);
                } catch (Exception e) {
                    // Any failure while decoding or compressing the bitmap is reported as a store error
                    Logger.logErrorWithTrace(this, TAG, "Error processing document bitmap.", e);
                    broadcastStoreError();
                    return false;
                }

                // Replace any existing record of this type for the current user
                ContentValues vals = new ContentValues();
                vals.put("a", type);
                vals.put("b", DocumentStorage.STATUS_STORED);
                vals.put("d", imageBytes.toByteArray());
                vals.put("f", timestamp);
                int id = UserProviderUtils.getCurrentUserId(this);
                vals.put("c", id);
                // Delete-then-insert keeps one row per type and user "c". The replacement row gets
                // a new _id, and its status is reset to stored.
                getContentResolver().delete(ProviderDocuments.documentsUri, "a = " + type + " AND c = " + id, null);
                Uri newUri = getContentResolver().insert(ProviderDocuments.documentsUri, vals);
                success = newUri != null;
                if (success) sendResult(receiver, RESULT_DOCUMENT_STORED, null);

                // Notify with a broadcast
                Intent broadcast = new Intent(success ? ACTION_STORE_SUCCESS : ACTION_STORE_ERROR);
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
            }
        }

        return success;
    }

    /**
     * Send a {@link #ACTION_STORE_ERROR} to the {@link android.support.v4.content.LocalBroadcastManager}.
     * This allows any listeners that are also receivers to halt processing and disable actions associated
     * with a successful image store.
     */
    private void broadcastStoreError() {
        Intent broadcast = new Intent(ACTION_STORE_ERROR);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
}
