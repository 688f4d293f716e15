package com.talvaria.android.vanguard.documents;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ResultReceiver;

import com.talvaria.android.vanguard.sqlite.ProviderDocuments;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Utility class for storing, processing and removing document images and their records.
 */
public class DocumentStorage {

    // Document Type Statuses, progress from 18 being deleted to 21 meaning document sent to server.
    public static final int STATUS_REMOVED = 18, STATUS_STORED = 19, STATUS_UPLOADING = 20, STATUS_SENT = 21;

    /**
     * A null image is ignored, and no result or broadcast is sent.
     */
    public static void storeDocument(Context context, ResultReceiver receiver, int type, Uri image) {
        // Don't attempt to store a null image.
        if(image != null) {
            Intent intent = new Intent(context, ServiceStoreLocalDocument.class);
            intent.putExtra(ServiceStoreLocalDocument.EXTRA_RESULT_RECEIVER, receiver);
            intent.putExtra(ServiceStoreLocalDocument.EXTRA_DOCUMENT_TYPE, type);
            intent.putExtra(ServiceStoreLocalDocument.EXTRA_IMAGE_URI, image.toString());
            context.startService(intent);
        }
    }

    /**
     * While a processing pass is running, the service drops this start.
     */
    public static void startProcessing(Context context) {
        Intent intent = new Intent(context, ServiceDocumentProcessor.class);
        context.startService(intent);
    }

    /**
     * createTempFile passes a null suffix, which Java turns into ".tmp", so only files from it are
     * renamed here. The result does not reflect whether renameTo succeeded.
     */
    public static boolean renameTempFile(Context context, File file, int type, int userId) {
        boolean success = false;

        if (file.exists() && file.getAbsolutePath().endsWith(".tmp")) {
            String path = getImagePath(context, type);
            file.renameTo(new File(path));
            success = true;
        }

        return success;
    }

    /**
     * Copies a captured image to the path of its type; the capture itself stays for the store.
     */
    public static boolean saveCapturedImage(Context context, File file, int type, int userId) {
        try {
            FileUtils.copyFile(file, new File(getImagePath(context, type)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The row is deleted only after its image file is deleted. If the image is already gone or
     * storage is unmounted, the row is kept and false is returned.
     */
    public static boolean deleteDocument(Context context, int type, int documentId) {
        boolean imageDeleted = deleteImageFile(context, type);
        boolean recordDeleted = false;
        if (imageDeleted) {
            String where = "_id = " + documentId;
            if (context.getContentResolver().delete(ProviderDocuments.documentsUri, where, null) > 0) {
                recordDeleted = true;
            }
        }

        return recordDeleted;
    }

    /**
     * Returns false when external storage is not mounted or the file does not exist.
     */
    public static boolean deleteImageFile(Context context, int type) {
        boolean success = false;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File img = new File(getImagePath(context, type));
            if (img.exists()) {
                success = img.delete();
            }
        }

        return success;
    }

    public static void deleteArchive(Context context, int type, int userId) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File archive = new File(getArchivePath(context, type, userId));
            if (archive.exists()) {
                archive.delete();
            }
        }
    }

    public static long getDocumentTimestamp(Context context, int documentId) {
        String[] columns = {"f"};
        String where = "_id = " + documentId;

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ProviderDocuments.documentsUri, columns, where, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex("f"));
            } else {
                // 0 means no row matched the id.
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Update the given document to the specified status
     *
     * @param context Context occurred in.
     * @param documentId  ID of the document to update
     * @param status New status to apply to document
     *
     * @return true if document is updated, otherwise false
     */
    public static boolean setDocumentStatus(Context context, int documentId, int status) {
        ContentValues vals = new ContentValues();
        vals.put("b", status);

        String where = "_id = " + documentId;
        int rowsUpdated = context.getContentResolver().update(ProviderDocuments.documentsUri, vals, where, null);

        return rowsUpdated > 0;
    }

    /**
     * Update the upload time of the given document
     *
     * @param context Context occurred in.
     * @param documentId  ID of the document to update
     * @param time Time to apply to document
     *
     * @return true if document is updated, otherwise false
     */
    public static boolean setDocumentTime(Context context, int documentId, long time) {
        ContentValues vals = new ContentValues();
        vals.put("e", time);

        String where = "_id = " + documentId;
        int rowsUpdated = context.getContentResolver().update(ProviderDocuments.documentsUri, vals, where, null);

        return rowsUpdated > 0;
    }

    /**
     * Creates a new temporary image file that's ready for use
     *
     * @param context Context occurred in, used for storage directory
     *
     * @return Newly created file to hold a temporary document image.
     *
     * @throws IOException
     */
    public static File createTempFile(Context context) throws IOException {
        // Created first because File.createTempFile throws an IOException when the directory does
        // not exist.
        File imagePath = new File(getDocumentsDir(context));
        imagePath.mkdirs();
        return File.createTempFile("tempdoc", null, imagePath);
    }

    public static String getDocumentsDir(Context context) {
        // Under the app's external cache directory, which the system may clear.
        return context.getExternalCacheDir().getPath() + File.separator + "Documents";
    }

    /**
     * For example, type 3 gives <documents dir>/doc_3.jpg. The user is not part of the name.
     */
    public static String getImagePath(Context context, int type) {
        return getDocumentsDir(context)
                + File.separator + "doc_"
                + Integer.toString(type)
                + ".jpg";
    }

    /**
     * For type 3 and a user whose body type is B, this gives <documents dir>/doc_B_3.zip. The user
     * id must resolve through getUserById.
     */
    public static String getArchivePath(Context context, int type, int userId) {
        // The archive name holds the body type of the given user and the document type
        return getDocumentsDir(context)
                + File.separator + "doc_"
                + UserProviderUtils.getUserById(context, userId).getBodyType()
                + "_"
                + Integer.toString(type)
                + ".zip";
    }

    // Document Type
    public static final int CODE_1 = 1, CODE_2 = 2, CODE_3 = 3, CODE_4 = 4, CODE_5 = 5, CODE_6 = 6, CODE_7 = 7, CODE_8 = 8, CODE_9 = 9, CODE_10 = 10;

    // Document Type Status
    public static final int STATE_20 = 20, STATE_21 = 21, STATE_22 = 22,
            STATE_30 = 30, STATE_31 = 31, STATE_32 = 32,
            STATE_40 = 40, STATE_41 = 41, STATE_42 = 42;
}
