package com.talvaria.android.vanguard.documents;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.talvaria.android.vanguard.dataobjects.ProgressSnapshot;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.sqlite.ProviderDocuments;
import com.talvaria.android.vanguard.sqlite.DocumentsTableHelper;
import com.talvaria.android.vanguard.upload.ServiceSendHttpFile;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for processing document uploads.
 * <p/>
 * Documents with the stored status are uploaded to the server. Documents that have been uploading
 * for more than ten minutes are submitted again.
 */
public class ServiceDocumentProcessor extends Service implements ResultListener {

    // Broadcast Constants
    public static final String ACTION_DOCUMENT_SENT = "document_processing_document_sent", ACTION_DOCUMENT_FAILED = "document_processing_document_failed",
            ACTION_PROCESSING_COMPLETE = "document_processing_complete", EXTRA_DOCUMENT_ID = "document_primary_id",
            EXTRA_ERROR_MESSAGE = "document_error_message";

    /**
     * Static, so the flag is shared by every instance of the service. It is set when a pass starts
     * and cleared in finishProcessing. While it is set, new start requests are dropped.
     */
    private static boolean isProcessing = false;
    private Looper looper;
    private ProcessorHandler handler;
    private TalvariaResultReceiver resultReceiver;
    /**
     * Ids of the documents found by the current pass. The list is replaced at the start of each
     * pass, and ids are removed as upload results arrive.
     */
    private ArrayList<Integer> pendingDocumentIds;

    @Override
    public void onCreate() {
        super.onCreate();
        // The Handler is created here on the thread running onCreate, so onResult runs there and
        // not on the processing thread.
        resultReceiver = new TalvariaResultReceiver(new Handler());
        resultReceiver.setResultListener(this);

        // Set up background thread
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        // Querying the provider and checking archive files happen on this background thread rather
        // than the thread that handles service callbacks.
        thread.start();
        looper = thread.getLooper();
        handler = new ProcessorHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        looper.quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start that arrives while a pass is running is logged and dropped, not queued.
        if (!isProcessing) {
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            handler.sendMessage(msg);
        } else {
            Logger.logInfo(this, "ServiceDocumentProcessor", "ServiceDocumentProcessor aborting as processing is already taking place");
        }

        // The service is not restarted if killed. Documents left stored or uploading are picked up
        // by status on the next explicit start.
        return START_NOT_STICKY;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        // Only code 34597 with "m" equal to 2 is handled. Any other result, or a null bundle, is
        // ignored and leaves its id pending.
        if (resultCode == ServiceSendHttpFile.RECEIVER_RESULT_CODE && data != null && data.getInt("m") == ServiceSendHttpFile.TYPE_DOCUMENT) {
            // Any non-negative "k" counts as success.
            boolean success = data.getInt("k") >= 0;
            // Narrowed to int so it matches the int ids used by DocumentStorage and
            // pendingDocumentIds.
            int documentId = (int) data.getLong("n");

            if (success) {
                DocumentStorage.setDocumentStatus(this, documentId, DocumentStorage.STATUS_SENT);
                notifyDocumentSent(documentId);
                Logger.logInfo(this, "ServiceDocumentProcessor", "Document ID " + documentId + " successfully sent to server");
            } else {
                // Reset the documents state back to Stored
                DocumentStorage.setDocumentStatus(this, documentId, DocumentStorage.STATUS_STORED);
                String errorMessage = data.getString("l");
                notifyDocumentFailed(documentId, errorMessage);
                Logger.logWarn(this, "ServiceDocumentProcessor", "Document ID " + documentId + " failed to send. Error message: " + errorMessage);
            }

            // The list is filled on the processing thread, while results arrive on the onCreate
            // thread.
            synchronized (pendingDocumentIds) {
                pendingDocumentIds.remove(Integer.valueOf(documentId));
            }

            // Processing finishes once the last outstanding id has reported.
            if (pendingDocumentIds.isEmpty()) {
                finishProcessing();
            }
        }
    }

    /**
     * Searches for documents that need to be processed and processes them
     */
    final void processPendingDocuments() {
        if (!isProcessing) {
            Logger.logVerbose(this, "ServiceDocumentProcessor", "Document processing started");

            isProcessing = true;
            pendingDocumentIds = new ArrayList<Integer>();
            // Status 19 up to but not including 21 selects stored and uploading documents, oldest
            // _id first.
            Cursor cursor = getContentResolver().query(ProviderDocuments.documentsUri, DocumentsTableHelper.ALL_COLUMNS,
                    "b >= " + DocumentStorage.STATUS_STORED + " and b < " + DocumentStorage.STATUS_SENT, null, "_id ASC");

            // Load all queried documents into a list before processing them
            List<ProgressSnapshot> docs = new ArrayList<ProgressSnapshot>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ProgressSnapshot image = new ProgressSnapshot();
                    image.setLevel(cursor.getInt(cursor.getColumnIndex("a")));
                    image.setCount(cursor.getInt(cursor.getColumnIndex("b")));
                    image.setStartTime(cursor.getLong(cursor.getColumnIndex("e")));
                    image.setEndTime(cursor.getLong(cursor.getColumnIndex("f")));
                    image.setPoints(cursor.getInt(cursor.getColumnIndex("c")));
                    // The row _id is carried in rank. Level holds "a", count the status "b",
                    // points the user "c", and startTime the upload time "e".
                    image.setRank(cursor.getInt(cursor.getColumnIndex("_id")));
                    docs.add(image);
                    pendingDocumentIds.add(image.getRank());
                }
                cursor.close();
            }

            if (docs.isEmpty()) {
                Logger.logVerbose(this, "ServiceDocumentProcessor", "No documents to process");
                finishProcessing();
            } else {
                Logger.logDebug(this, "ServiceDocumentProcessor", "Document processing found " + docs.size() + " document(s) to upload");
                for (ProgressSnapshot doc : docs) {
                    processDocument(doc);
                }

                // Runs right after the uploads are started, not after they finish. The flag is
                // cleared here, and onResult may call this again when the list empties.
                finishProcessing();
            }
        }
    }

    /**
     * Process the given document based on the status of the DocumentType
     */
    private void processDocument(ProgressSnapshot doc) {
        Logger.logVerbose(this, "ServiceDocumentProcessor", "Processing document ID " + doc.getRank());
        // Only stored and uploading statuses are acted on; any other status is left alone.
        switch (doc.getCount()) {
            case DocumentStorage.STATUS_STORED:
                // Ready to be processed, start a new upload
                uploadDocument(doc);
                break;
            case DocumentStorage.STATUS_UPLOADING:
                // 10 minutes since we started uploading
                if ((System.currentTimeMillis() - doc.getStartTime()) > (1000 * 60 * 10)) {
                    Logger.logDebug(this, "ServiceDocumentProcessor", "Document Type " + doc.getLevel() +
                            " status: DOC_STATUS_UPLOADING. Has been uploading now for greater than " + (1000 * 60 * 10) + "ms. Resubmitting document...");
                    // Start a new document upload to try sending it again
                    uploadDocument(doc);
                } else {
                    // Still uploading or recently started upload, unable to process
                    Logger.logVerbose(this, "ServiceDocumentProcessor", "Document Type " + doc.getLevel() + " status: DOC_STATUS_UPLOADING. Upload is already in progress...");
                }
                break;
        }
    }

    /**
     * Start a {@link com.talvaria.android.vanguard.upload.ServiceSendHttpFile} to upload the given document
     * to the server over HTTP.  In order to process a document the document must also be Archived.
     */
    private void uploadDocument(ProgressSnapshot doc) {
        // The archive path depends on both the type and the owning user "c", because it includes
        // that user's body type.
        File file = new File(DocumentStorage.getArchivePath(this, doc.getLevel(), doc.getPoints()));
        if (!file.exists()) {
            Logger.logWarnAuto(this, String.format("Tried to upload document with Type: %d but no archive exists at %s. Deleting document...", doc.getLevel(), DocumentStorage.getArchivePath(this, doc.getLevel(), doc.getPoints())));
            // deleteDocument removes the row only if the image file was deleted too. Otherwise the
            // row stays and is seen again on the next pass.
            if (!DocumentStorage.deleteDocument(this, doc.getLevel(),doc.getRank())) {
                Logger.logErrorAuto(this, "Unable to delete document!");
            }

        } else {
            // The time is written before the status changes, so the ten-minute check measures from
            // this attempt.
            DocumentStorage.setDocumentTime(this, doc.getRank(), System.currentTimeMillis());
            VehicleQuote user = UserProviderUtils.getUserById(this, doc.getPoints());
            Intent intent = new Intent(getBaseContext(), ServiceSendHttpFile.class);
            intent.putExtra(ServiceSendHttpFile.EXTRA_RESULT_RECEIVER, resultReceiver);
            intent.putExtra("a", file.getAbsolutePath());
            intent.putExtra("b", file.getName());
            intent.putExtra("d", user.getBodyType());
            intent.putExtra("c", ServiceSendHttpFile.TYPE_DOCUMENT);
            intent.putExtra("e", Long.valueOf(doc.getRank()));
            // Marked uploading before the upload service starts, so a later pass treats it as in
            // flight.
            DocumentStorage.setDocumentStatus(this, doc.getRank(), DocumentStorage.STATUS_UPLOADING);
            Logger.logVerbose(this, "ServiceDocumentProcessor", "Uploading Document ID " + doc.getRank());
            getBaseContext().startService(intent);
        }
    }

    /**
     * Sends a {@link #ACTION_DOCUMENT_SENT} broadcast to the {@link android.support.v4.content.LocalBroadcastManager},
     * which tells receivers that the Document Type  was successfully sent to the server.
     *
     * @param documentId The ID of the document that was sent.
     */
    private void notifyDocumentSent(int documentId) {
        Intent intent = new Intent(ACTION_DOCUMENT_SENT);
        intent.putExtra(EXTRA_DOCUMENT_ID, documentId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends a {@link #ACTION_DOCUMENT_FAILED} broadcast to the {@link android.support.v4.content.LocalBroadcastManager},
     * which tells receivers that the Document Type was not successfully sent to the server. An error message is also attached to
     * the resulting intent.
     */
    private void notifyDocumentFailed(int documentId, String message) {
        Intent intent = new Intent(ACTION_DOCUMENT_FAILED);
        intent.putExtra(EXTRA_DOCUMENT_ID, documentId);
        intent.putExtra(EXTRA_ERROR_MESSAGE, message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends a {@link #ACTION_PROCESSING_COMPLETE} broadcast to the {@link android.support.v4.content.LocalBroadcastManager}
     * and calls stopSelf. This indicates that processing is complete.
     */
    private void finishProcessing() {
        Logger.logVerbose(this, "ServiceDocumentProcessor", "Document processing complete");
        Intent intent = new Intent(ACTION_PROCESSING_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Cleared before stopSelf so that the next start request can run a new pass.
        isProcessing = false;
        stopSelf();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
