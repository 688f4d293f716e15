/*
 * A started service that packages and uploads stored event alerts in passes. onStartCommand posts
 * a message to a background HandlerThread, and ProcessingHandler calls processEventAlerts on that
 * thread. The pass reads rows with status UNPROCESSED through SENDING and advances each by its
 * status. Advancing means writing metadata and zipping the folder, or handing the zip to
 * ServiceSendHttpFile. The send service reports back through resultReceiver to onResult, which
 * marks the alert SENT or returns it to PROCESSED for a later retry, and drops its ID from
 * pendingIds. The static isProcessing flag keeps passes from overlapping, and finishProcessing
 * clears it, broadcasts completion and stops the service.
 */
package com.talvaria.android.vanguard.eventalerts;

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

import app.update.AppUpdateManager;

import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.dataobjects.RouteSummary;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.RecordTableHelper;
import com.talvaria.android.vanguard.upload.ServiceSendHttpFile;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.FileCryptUtils;
import com.talvaria.android.wunelliutilities.FileUtils2;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.NumberUtils;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Handles EventAlert Processing
 */
public class ServiceEventAlertProcessor extends Service implements ResultListener {
    public static final String TAG = "ServiceEventAlertProcessor";

    /**
     * Sent only through LocalBroadcastManager. SENT and FAILED carry EXTRA_EVENTALERT_ID, FAILED
     * also carries EXTRA_ERROR_MESSAGE, and PROCESSING_COMPLETE has no extras.
     */
    public static final String ACTION_EVENTALERT_SENT = "eventalert_processing_eventalert_sent";
    public static final String ACTION_EVENTALERT_FAILED = "eventalert_processing_eventalert_failed";
    public static final String ACTION_PROCESSING_COMPLETE = "eventalert_processing_complete";

    public static final String EXTRA_EVENTALERT_ID = "eventalert_id";
    public static final String EXTRA_ERROR_MESSAGE = "eventalert_error_message";

    /**
     * Static, so it is shared across service instances. It is set when a pass starts and cleared
     * only in finishProcessing.
     */
    private static boolean isProcessing = false;

    /**
     * Column "a" IDs read in the current pass; onResult removes each one as its upload result
     * arrives and finishes once the list is empty.
     */
    private ArrayList<Long> pendingIds;

    private ProcessingHandler handler;
    private Looper looper;

    /**
     * Built on a Handler for the thread that runs onCreate, so onResult callbacks run there rather
     * than on the processing thread; pendingIds is therefore touched from two threads.
     */
    private TalvariaResultReceiver resultReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        resultReceiver = new TalvariaResultReceiver(new Handler());
        resultReceiver.setResultListener(this);

        // Background priority keeps the database work, file work and zipping off the thread that
        // runs onCreate and onStartCommand.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        this.looper = thread.getLooper();

        this.handler = new ProcessingHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        // Stops the processing thread's loop; any message still queued is not handled.
        looper.quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start that arrives during a pass is only logged. With START_NOT_STICKY the service is
        // not restarted after the system kills it.
        if (!isProcessing) {
            Message msg = this.handler.obtainMessage();
            // The handler calls stopSelf(startId), which stops the service only if no newer start
            // has arrived.
            msg.arg1 = startId;
            handler.sendMessage(msg);
        } else {
            Logger.logDebug(this, TAG, "ServiceEventAlertProcessor aborting as processing is already taking place");
        }

        return START_NOT_STICKY;
    }

    final void processEventAlerts() {

        // Checked again on the processing thread, which is where the flag is set.
        if (!isProcessing) {
            isProcessing = true;
            pendingIds = new ArrayList<>();

            // Query the event alerts that are waiting to be packaged or uploaded
            Cursor curs = this.getContentResolver().query(ContentProviderVanguard.eventAlertUri, RecordTableHelper.ALL_COLUMNS, "h >= " + EventAlertHelper.STATUS_UNPROCESSED + " and h < " + EventAlertHelper.STATUS_SENT, null, "_id ASC");

            List<RouteSummary> eventAlerts = new ArrayList<RouteSummary>();
            if (curs != null) {
                while (curs.moveToNext()) {
                    RouteSummary eventAlert = new RouteSummary();

                    // Columns are reused in RouteSummary fields. Start time holds the alert ID
                    // (column "a"), end time holds column "l", distance and average speed hold
                    // latitude and longitude, and point count holds the event type. Duration holds
                    // the status time ("d"), rating the user ID ("f"), notes the criteria, max
                    // speed the g-force, flags the user interaction, label the local time text,
                    // and step count the status ("h").
                    eventAlert.setStartTime(curs.getLong(curs.getColumnIndex("a")));
                    eventAlert.setEndTime(curs.getLong(curs.getColumnIndex("l")));
                    // A null latitude or longitude becomes 255, and a null status time becomes 0.
                    eventAlert.setDistance(curs.isNull(curs.getColumnIndex("b")) ? 255 : curs.getDouble(curs.getColumnIndex("b")));
                    eventAlert.setAverageSpeed(curs.isNull(curs.getColumnIndex("c")) ? 255 : curs.getDouble(curs.getColumnIndex("c")));
                    eventAlert.setPointCount(curs.getInt(curs.getColumnIndex("e")));
                    eventAlert.setDurationMillis(curs.isNull(curs.getColumnIndex("d")) ? 0 : curs.getLong(curs.getColumnIndex("d")));
                    eventAlert.setRating(curs.getInt(curs.getColumnIndex("f")));
                    eventAlert.setNotes(curs.getString(curs.getColumnIndex("j")));
                    eventAlert.setMaxSpeed(curs.getDouble(curs.getColumnIndex("k")));
                    eventAlert.setFlags(curs.getInt(curs.getColumnIndex("i")));
                    eventAlert.setLabel(curs.getString(curs.getColumnIndex("g")));
                    eventAlert.setStepCount(curs.getInt(curs.getColumnIndex("h")));

                    eventAlerts.add(eventAlert);

                    pendingIds.add(eventAlert.getStartTime());
                }
                curs.close();
            }

            // With nothing to do, the pass still broadcasts completion and stops the service.
            if (eventAlerts.isEmpty()) {
                Logger.logVerbose(this, TAG, "No eventalerts to process");
                finishProcessing();
                return;
            } else {
                Logger.logDebug(this, TAG, "EventAlert processing found " + eventAlerts.size() + " eventalert(s) to submit");
            }

            for (RouteSummary eventAlert : eventAlerts) {
                processEventAlert(eventAlert);
            }

            // Runs once every alert has been handled in this pass, even if uploads are still
            // running; onResult can call it again when pendingIds empties.
            finishProcessing();
        }
    }

    /**
     * Depending on the state of the event alert it will either be packaged, uploaded or waiting to be fixed.
     * If the event alert has been in building state for more than 2 minutes, it is rebuilt.
     */
    private void processEventAlert(RouteSummary eventAlert) {

        Logger.logVerbose(this, TAG, "Processing eventalert " + eventAlert.getStartTime());

        // If this event alert is older than 3 hours then delete it.
        if ((System.currentTimeMillis() - eventAlert.getStartTime() > 10800000L)) {
            Logger.logInfo(this, TAG, "EventAlert ID " + eventAlert.getStartTime() + " has been in the system and not uploaded for 10800000ms. Deleting event alert...");
            EventAlertHelper.deleteEventAlert(this, eventAlert.getStartTime());
            return;
        }

        // Step count holds the status from column "h".
        switch (eventAlert.getStepCount()) {
            case EventAlertHelper.STATUS_BUILDING:
                // If the building started more than 2 minutes ago, try to rebuild it.
                if (System.currentTimeMillis() - eventAlert.getDurationMillis() > 120000L) {
                    Logger.logDebug(this, TAG, "EventAlert ID " + eventAlert.getStartTime() + " status: EVENTALERT_BUILDING. Has been building now for greater than 120000ms. Attempt to rebuild...");

                    // Store the GPS Data
                    EventAlertHelper.saveGpsData(this, eventAlert.getStartTime(), eventAlert.getEndTime(), eventAlert.getStartTime());

                    // Change the status to unprocessed in order to package and upload
                    EventAlertHelper.updateStatus(this, eventAlert.getStartTime(), EventAlertHelper.STATUS_UNPROCESSED);

                    // Package the event alert
                    try {
                        packageEventAlert(eventAlert);
                    } catch (IOException e) {
                        Logger.logException(this, "Failed to process eventalert", e);
                    }
                } else {
                    Logger.logVerbose(this, TAG, "EventAlert ID " + eventAlert.getStartTime() + " status: EVENTALERT_BUILDING. Still building event alert...");
                }
                break;
            case EventAlertHelper.STATUS_UNPROCESSED:
                // It has not been packaged yet
                try {
                    // If packaging throws, the status stays UNPROCESSED and the next pass tries
                    // again.
                    packageEventAlert(eventAlert);
                } catch (IOException e) {
                    Logger.logException(this, "Failed to process eventalert", e);
                }
                break;
            case EventAlertHelper.STATUS_PROCESSED:
                // Event has been packaged and is ready to be uploaded, attempt to upload.
                uploadEventAlert(eventAlert);
                break;
            case EventAlertHelper.STATUS_SENDING:
                // Event is being uploaded, check for time
                if (System.currentTimeMillis() - eventAlert.getDurationMillis() > 600000L) {
                    Logger.logDebug(this, TAG, "EventAlert ID " + eventAlert.getStartTime() + " status: EVENTALERT_SENDING. Has been uploading now for greater than 600000ms. Resubmitting eventalert...");
                    uploadEventAlert(eventAlert);
                } else {
                    Logger.logVerbose(this, TAG, "EventAlert ID " + eventAlert.getStartTime() + " status: EVENTALERT_SENDING. Upload is already in progress...");
                    // in the middle of uploading, we don't need to do anything, the resultReceiver will receive a notification of success or failure.
                }
                break;
            default:
                // Unknown status. Do nothing.
                break;
        }
    }

    private void packageEventAlert(RouteSummary eventAlert) throws IOException {

        // Get the event alert directory and zip up
        String dir = EventAlertHelper.getEventAlertDirectory(this, eventAlert.getStartTime());
        File eventAlertDir = new File(dir);

        // Delete any junk files we don't need
        FileCryptUtils.deleteFilesWithExtensions(eventAlertDir, new String[]{"tmp"}, true);

        // Write the metadata file
        File metaFile = new File(dir + File.separator + "metadata.txt");
        // Metadata comes from the row: latlng from columns "b" and "c", eventtype from "e",
        // criteria from "j", userinteraction from "i" and gforce from "k". The notified value is
        // the packaging time.
        FileUtils.writeStringToFile(metaFile,
                "notified:" + System.currentTimeMillis() + "\n" +
                        "eventalertlocaltime:" + eventAlert.getLabel() + "\n" +
                        "latlng:" + NumberUtils.roundToPlaces(eventAlert.getDistance(), 6) + "," + NumberUtils.roundToPlaces(eventAlert.getAverageSpeed(), 6) + "\n" +
                        "eventtype:" + eventAlert.getPointCount() + "\n" +
                        "criteria:" + eventAlert.getNotes() + "\n" +
                        "userinteraction:" + eventAlert.getFlags() + "\n" +
                        "appversion:" + AppUpdateManager.getInstalledVersionName(this) + "\n" +
                        "gforce:" + eventAlert.getMaxSpeed());

        // Build the list of files to go into the zip
        ArrayList<File> files = new ArrayList<>();
        // Listed after metadata.txt is written, so the zip includes it along with gpsdata.txt and
        // any other files left after the .tmp cleanup.
        files.addAll(Arrays.asList(eventAlertDir.listFiles()));

        // Zip the files using the key built from the offset array
        int[] offset = getResources().getIntArray(ArrayResourceIds.offset_array);
        VehicleQuote user = UserProviderUtils.getUserById(this, eventAlert.getRating());
        // The zip is created inside the alert folder. For example, ID 12345 with body type K gives
        // EventAlert_12345_K.zip.
        File newZip = new File(getZipPath(eventAlert.getStartTime(), user.getBodyType()));

        FileUtils2.zipFiles(ServiceEventAlertProcessor.this, files, newZip, FileUtils2.buildUploadKey(ServiceEventAlertProcessor.this, offset));

        // Delete any files that we collected into the zip as we don't need them anymore
        for (File f : eventAlertDir.listFiles()) {
            // Removes everything except the new zip, leaving only the zip in the folder.
            if (!f.getPath().equals(newZip.getPath())) {
                Logger.logVerboseAuto(this, "File " + f.getPath() + " != " + newZip.getPath() + ". Deleting file...");
                f.delete();
            }
        }

        // Update the eventalert status and upload
        EventAlertHelper.updateStatus(this, eventAlert.getStartTime(), EventAlertHelper.STATUS_PROCESSED);

        Logger.logVerbose(this, TAG, "EventAlert " + eventAlert.getStartTime() + " has been processed and is ready for upload");

        uploadEventAlert(eventAlert);
    }

    private void uploadEventAlert(RouteSummary eventAlert) {
        // Stamps column "d" with the submit time, which the SENDING check measures its 10 minutes
        // from.
        EventAlertHelper.updateStatusTimestamp(this, eventAlert.getStartTime(), System.currentTimeMillis());

        VehicleQuote user = UserProviderUtils.getUserById(this, eventAlert.getRating());
        Intent sendIntent = new Intent(this.getBaseContext(), ServiceSendHttpFile.class);
        sendIntent.putExtra(ServiceSendHttpFile.EXTRA_RECEIVER, resultReceiver);
        sendIntent.putExtra("a", getZipPath(eventAlert.getStartTime(), user.getBodyType()));
        sendIntent.putExtra("b", getZipFileName(eventAlert.getStartTime(), user.getBodyType()));
        sendIntent.putExtra("d", user.getBodyType());
        sendIntent.putExtra("c", ServiceSendHttpFile.TYPE_EVENT_ALERT);
        sendIntent.putExtra("e", eventAlert.getStartTime());

        // SENDING is written before the send service starts, so the next pass waits on this alert
        // instead of resubmitting it.
        EventAlertHelper.updateStatus(this, eventAlert.getStartTime(), EventAlertHelper.STATUS_SENDING);

        Logger.logVerbose(this, TAG, "Uploading Event Alert " + eventAlert.getStartTime());

        // Start the service
        this.getBaseContext().startService(sendIntent);
    }

    /**
     * Get the Zip file path.
     */
    private String getZipPath(long eventAlertId, String deviceId) {
        return EventAlertHelper.getEventAlertDirectory(ServiceEventAlertProcessor.this, eventAlertId) + File.separator + getZipFileName(eventAlertId, deviceId);
    }

    private String getZipFileName(long eventAlertId, String deviceId) {
        // For example, ID 12345 with device K gives EventAlert_12345_K.zip, matching the name of
        // the file packageEventAlert created.
        return String.format("EventAlert_%s_%s.zip", String.valueOf(eventAlertId), deviceId);
    }

    private void broadcastSent(long eventAlertId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVENTALERT_SENT);
        intent.putExtra(EXTRA_EVENTALERT_ID, eventAlertId);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastFailed(long eventAlertId, String errorMessage) {
        Intent intent = new Intent();
        intent.setAction(ACTION_EVENTALERT_FAILED);
        intent.putExtra(EXTRA_EVENTALERT_ID, eventAlertId);
        intent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void finishProcessing() {
        Intent intent = new Intent();
        intent.setAction(ACTION_PROCESSING_COMPLETE);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // Cleared after the broadcast. stopSelf() without an ID stops the service whatever later
        // starts have been requested.
        isProcessing = false;

        stopSelf();
    }

    /**
     * Called when the Http File Send Service returns. Indicates the success or failure of uploading
     * a eventalert file repository to the server.
     */
    @Override
    public void onResult(int resultCode, Bundle bundle) {
        // Acts only on results from the send service whose request type is an event alert; any
        // other result is ignored.
        if (resultCode == ServiceSendHttpFile.RECEIVER_RESULT_CODE) {
            if (bundle != null) {
                int requestType = bundle.getInt("m");
                if (requestType == ServiceSendHttpFile.TYPE_EVENT_ALERT) {
                    // A "k" value of 0 or more counts as success. On failure the status returns to
                    // PROCESSED, which the next pass's query selects for another upload.
                    boolean success = bundle.getInt("k") >= 0;
                    long eventAlertId = bundle.getLong("n");

                    if (success) {
                        EventAlertHelper.updateStatus(this, eventAlertId, EventAlertHelper.STATUS_SENT);

                        // Broadcast the result
                        broadcastSent(eventAlertId);

                        Logger.logInfo(this, TAG, "EventAlert ID " + eventAlertId + " successfully sent to server");
                    } else {
                        EventAlertHelper.updateStatus(this, eventAlertId, EventAlertHelper.STATUS_PROCESSED);

                        String errorMessage = bundle.getString("l");

                        // Broadcast the result
                        broadcastFailed(eventAlertId, errorMessage);

                        Logger.logWarn(this, TAG, "EventAlert ID " + eventAlertId + " failed to send. Error message: " + errorMessage);
                    }

                    // Synchronized because this callback runs on the receiver's thread while the
                    // processing thread fills the same list; the emptiness check that follows is
                    // made outside the lock.
                    synchronized (pendingIds) {
                        // Remove this ID from the pending list
                        pendingIds.remove((Long) eventAlertId);
                    }
                    // Check if anything is left to process
                    if (pendingIds.isEmpty()) {
                        finishProcessing();
                    }
                }
            }
        }
    }
}
