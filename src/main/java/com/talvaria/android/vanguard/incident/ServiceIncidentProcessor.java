/*
 * Uploads the current user's pending incidents in a background run: it reads rows whose status
 * column g is 2, 3 or 4, packages status-2 incidents into a zip, and hands zips to
 * ServiceSendHttpFile. Status moves from 2 to 3 when packaged and to 4 when upload starts. It then
 * becomes 5 on a successful result or goes back to 3 on failure, as reported through
 * resultReceiver into onResult. onStartCommand posts a message to IncidentProcessorHandler on its
 * own HandlerThread. The static processing flag keeps runs from overlapping, and finishProcessing
 * clears it, broadcasts ACTION_PROCESSING_COMPLETE and stops the service.
 */
package com.talvaria.android.vanguard.incident;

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

import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.dataobjects.TripSummary;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.EventTableHelper;
import com.talvaria.android.vanguard.upload.ServiceSendHttpFile;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.FileCryptUtils;
import com.talvaria.android.wunelliutilities.FileUtils2;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Service which processes incidents ready for upload
 * <p/>
 * This service runs until there are no more incidents to process, at which point it shuts itself down.
 */
public class ServiceIncidentProcessor extends Service implements ResultListener
{
    public static final String LOG_TAG = "ServiceIncidentProcessor";

    /**
     * Local broadcast which is fired when an incident has been sent successfully.
     */
    public static final String ACTION_INCIDENT_SENT = "incident_processing_incident_sent";

    /**
     * Local broadcast which is sent when an incident fails to send.
     */
    public static final String ACTION_INCIDENT_FAILED = "incident_processing_incident_failed";

    /**
     * Local broadcast which is sent after all new incidents have been processed.
     */
    public static final String ACTION_PROCESSING_COMPLETE = "incident_processing_complete";

    /**
     * ID of the incident, for {@link #ACTION_INCIDENT_SENT}
     */
    public static final String EXTRA_INCIDENT_ID = "incident_id";

    /**
     * Error message, for {@link #ACTION_INCIDENT_FAILED}
     */
    public static final String EXTRA_ERROR_MESSAGE = "incident_error_message";

    /**
     * Binding is not supported; the service is used only through startService.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Built in onCreate with a Handler on the main thread, so ServiceSendHttpFile results reach
     * onResult there.
     */
    private TalvariaResultReceiver resultReceiver;
    /**
     * IDs found by the latest processIncidents run; onResult removes each reported ID and ends
     * processing when none remain.
     */
    private ArrayList<Long> incidentIds;
    private Looper looper;
    private IncidentProcessorHandler handler;

    // Flag used to determine whether service is already running
    private static boolean processing = false;

    @Override
    public void onCreate()
    {
        super.onCreate();
        resultReceiver = new TalvariaResultReceiver(new Handler());
        resultReceiver.setResultListener(this);

        // Messages sent to handler are handled on this background-priority thread instead of the
        // main thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        looper = thread.getLooper();
        handler = new IncidentProcessorHandler(this, looper);
    }

    @Override
    public void onDestroy()
    {
        // Quitting the looper lets the HandlerThread end; without it the thread would outlive the
        // service.
        looper.quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // processing is static, so it outlives a single service instance within the process; while
        // a run is active, a new start posts nothing. The startId travels in arg1.
        if (!processing)
        {
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            handler.sendMessage(msg);
        }
        else
        {
            Logger.logDebug(this, LOG_TAG, "ServiceIncidentProcessor aborting as processing is already taking place");
        }

        // Not restarted after being killed; unfinished incidents keep their status in the database
        // and are found again on the next start.
        return START_NOT_STICKY;
    }

    final void processIncidents()
    {
        // Checked again here, so a second call while a run is active does nothing.
        if (!processing)
        {
            Logger.logVerbose(this, LOG_TAG, "Incident processing started");

            processing = true;

            incidentIds = new ArrayList<>();

            // Incidents with status 2 to 4 (recorded, ready, sending) of the current user
            Cursor cursor = getContentResolver().query(
                    ContentProviderVanguard.incidentUri, EventTableHelper.ALL_COLUMNS,
                    "g >= 2 and g < 5 and j = " + UserProviderUtils.getCurrentUserId(this),
                    null, "_id ASC");

            // TripSummary fields carry incident columns: passengers holds the status g, notes f,
            // start and end point b and c, distance and duration d and e, vehicle type k, start
            // time l, version i and end time h.
            List<TripSummary> incidentsToUpload = new ArrayList<>();
            if (cursor != null)
            {
                while (cursor.moveToNext())
                {
                    TripSummary tr = new TripSummary();
                    tr.setId(cursor.getLong(cursor.getColumnIndex("a")));
                    tr.setPassengers(cursor.getInt(cursor.getColumnIndex("g")));
                    tr.setStartPoint(cursor.getString(cursor.getColumnIndex("b")));
                    tr.setEndPoint(cursor.getString(cursor.getColumnIndex("c")));
                    tr.setNotes(cursor.getString(cursor.getColumnIndex("f")));
                    // A null d or e becomes 255, which then appears in the metadata latlng line as
                    // 255.0.
                    tr.setDistance(cursor.isNull(cursor.getColumnIndex("d")) ? 255 : cursor.getDouble(cursor.getColumnIndex("d")));
                    tr.setDuration(cursor.isNull(cursor.getColumnIndex("e")) ? 255 : cursor.getDouble(cursor.getColumnIndex("e")));
                    tr.setVehicleType(cursor.getString(cursor.getColumnIndex("k")));
                    tr.setStartTime(cursor.getLong(cursor.getColumnIndex("l")));
                    tr.setVersion(cursor.getInt(cursor.getColumnIndex("i")));
                    // A null h becomes 0, so a status-4 incident without a time counts as older
                    // than 600000 ms and gets re-uploaded.
                    tr.setEndTime(cursor.isNull(cursor.getColumnIndex("h")) ? 0 : cursor.getLong(cursor.getColumnIndex("h")));
                    incidentsToUpload.add(tr);

                    incidentIds.add(tr.getId());
                }
                cursor.close();
            }

            if (incidentsToUpload.isEmpty())
            {
                Logger.logVerbose(this, LOG_TAG, "No incidents to process");
                finishProcessing();
            }
            else
            {
                Logger.logDebug(this, LOG_TAG, "Incident processing found " + incidentsToUpload.size() +
                        " incident(s) to submit");

                // Incidents are handled one after another in ascending _id order, the order of the
                // query.
                for (TripSummary tripSummary : incidentsToUpload)
                {
                    processIncident(tripSummary);
                }

                // Runs as soon as every incident has been dispatched; upload results arrive in
                // onResult afterwards.
                finishProcessing();
            }
        }
    }

    private void processIncident(TripSummary tripSummary)
    {
        Logger.logVerbose(this, LOG_TAG, "Processing incident " + tripSummary.getId());

        // Switches on the status held in passengers; the query admits only 2, 3 and 4.
        switch (tripSummary.getPassengers())
        {
            // Recorded, not yet packaged
            case 2:
                try
                {
                    packageIncident(tripSummary);
                }
                catch (IOException e)
                {
                    // The status stays 2 if packaging fails before it is set to 3, so the next run
                    // packages it again.
                    Logger.logException(this, "Failed to process incident", e);
                }
                break;

            // Packaged and ready for upload
            case 3:
                uploadIncident(tripSummary);
                break;

            // Upload in progress
            case 4:
                // Uses 600000 ms as the stall limit. With an end time of 1000000 and now at
                // 1700000 the gap is 700000, so it is resubmitted; at 1500000 the gap is 500000
                // and it is left alone.
                if (System.currentTimeMillis() - tripSummary.getEndTime() > 600000)
                {
                    // Incident is supposed to be uploading, but it has been over 600 seconds.
                    Logger.logDebug(this, LOG_TAG,
                            "Incident ID " + tripSummary.getId() + " status: INCIDENT_SENDING. " +
                                    "Has been uploading now for greater than " + 600000 + "ms. " +
                                    "Resubmitting incident...");
                    uploadIncident(tripSummary);
                }
                else
                {
                    Logger.logVerbose(this, LOG_TAG,
                            "Incident ID " + tripSummary.getId() + " status: INCIDENT_SENDING. " +
                                    "Upload is already in progress...");
                }
                break;
        }
    }

    /**
     * Writes the notes and a metadata file into the incident folder and zips every file there with
     * a key built from a resource array. It then deletes all but the zip, marks status 3 and
     * starts the upload.
     */
    private void packageIncident(TripSummary incident) throws IOException
    {
        String incidentFolder = IncidentManager.getIncidentFolder(this, incident.getId());
        File dir = new File(incidentFolder);

        // Cleanup any temporary files
        FileCryptUtils.deleteFilesWithExtensions(dir, new String[]{"tmp"}, true);

        // Write out metadata
        FileUtils.writeStringToFile(new File(incidentFolder + File.separator + "freetext.txt"), incident.getNotes());
        // Each metadata line takes a TripSummary getter as mapped above; for d of 51.5 and e of
        // -0.12 the last line reads latlng:51.5,-0.12.
        FileUtils.writeStringToFile(
                new File(incidentFolder + File.separator + "metadata.txt"),
                "notified:" + incident.getStartTime() + "\n" +
                        "incidentlocaltime:" + incident.getVehicleType() + "\n" +
                        "custname:" + incident.getStartPoint() + "\n" +
                        "custcontact:" + incident.getEndPoint() + "\n" +
                        "latlng:" + incident.getDistance() + "," + incident.getDuration());

        ArrayList<File> toZip = new ArrayList<File>();
        // Listed after both text files are written, so they are included in the zip.
        toZip.addAll(Arrays.asList(dir.listFiles()));

        int[] cipherKey = getResources().getIntArray(ArrayResourceIds.offset_array);
        File outputFile = new File(getZipFilePath(incident.getId()));

        FileUtils2.zipFiles(this, toZip, outputFile, FileUtils2.buildUploadKey(this, cipherKey));

        // Delete all files that aren't the result zip file
        for (File f : dir.listFiles())
        {
            // Compares paths so that only the newly written zip is kept; the text files and all
            // other contents are removed.
            if (!f.getPath().equals(outputFile.getPath()))
            {
                Logger.logVerboseAuto(this, "File " + f.getPath() + " != " + outputFile.getPath()
                        + ". Deleting file...");
                f.delete();
            }
        }

        // Status 3 is stored before the upload is started, so if it never begins the next run
        // uploads the existing zip instead of packaging again.
        IncidentManager.setIncidentStatus(this, incident.getId(), 3);

        Logger.logVerbose(this, LOG_TAG, "Incident " + incident.getId() +
                " has been processed and is ready for upload");

        // Submit incident for upload
        uploadIncident(incident);
    }

    /**
     * Upload an incident to the server
     *
     * @param ts the incident to upload
     */
    private void uploadIncident(TripSummary ts)
    {
        // Update incident time to be now
        IncidentManager.setUploadTime(this, ts.getId(), System.currentTimeMillis());

        // The user's body type is sent as extra d and also forms part of the zip name.
        VehicleQuote user = UserProviderUtils.getCurrentUser(this);

        Intent uploader = new Intent(getBaseContext(), ServiceSendHttpFile.class);
        // Lets ServiceSendHttpFile report back; the result comes to onResult on the main thread.
        uploader.putExtra(ServiceSendHttpFile.EXTRA_RESULT_RECEIVER, resultReceiver);
        uploader.putExtra("a", getZipFilePath(ts.getId()));
        uploader.putExtra("b", getZipFileName(ts.getId()));
        uploader.putExtra("d", user.getBodyType());
        uploader.putExtra("c", ServiceSendHttpFile.TYPE_INCIDENT);
        uploader.putExtra("e", ts.getId());

        // Set before the upload service starts, so later runs treat this incident as sending until
        // the 600000 ms limit passes.
        IncidentManager.setIncidentStatus(this, ts.getId(), 4);

        Logger.logVerbose(this, LOG_TAG, "Uploading Incident " + ts.getId());

        // Start upload
        getBaseContext().startService(uploader);
    }

    /**
     * Get the path to the zip file for an incident with the provided ID number.
     *
     * @param id ID to get path for
     * @return path to the zipped incident
     */
    private String getZipFilePath(long id)
    {
        // For incident 7 with body type B in folder F the path is F, a separator, then
        // Incident_B_7.zip.
        return IncidentManager.getIncidentFolder(this, id) + File.separator + getZipFileName(id);
    }

    private String getZipFileName(long id)
    {
        // Depends on the current user, so packaging and upload must run under the same user for
        // the zip path to match.
        return "Incident_" + UserProviderUtils.getCurrentUser(this).getBodyType() +
                "_" + id + ".zip";
    }

    /**
     * Broadcast a message notifying listeners that the specified incident has been successfully sent
     * to the server.
     *
     * @param id the ID of the incident that was sent
     */
    private void broadcastIncidentSent(long id)
    {
        Intent intent = new Intent(ACTION_INCIDENT_SENT);
        intent.putExtra(EXTRA_INCIDENT_ID, id);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Broadcast a message notifying listeners that the specified incident failed to send
     * @param id the id of the incident which failed
     * @param message the error message
     */
    private void broadcastIncidentFailed(long id, String message)
    {
        Intent intent = new Intent(ACTION_INCIDENT_FAILED);
        intent.putExtra(EXTRA_INCIDENT_ID, id);
        intent.putExtra(EXTRA_ERROR_MESSAGE, message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Complete processing by sending a broadcast, resetting flag
     */
    private void finishProcessing()
    {
        Logger.logVerbose(this, LOG_TAG, "Incident processing complete");
        Intent intent = new Intent(ACTION_PROCESSING_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Cleared before stopSelf so that a later start can begin a new run.
        processing = false;
        stopSelf();
    }

    @Override
    public void onResult(int resultCode, Bundle resultData)
    {
        switch (resultCode)
        {
            case ServiceSendHttpFile.RECEIVER_RESULT_CODE:
                // Results for other upload types are ignored; an int k of zero or more counts as
                // success.
                if (resultData != null && resultData.getInt("m") == ServiceSendHttpFile.TYPE_INCIDENT)
                {
                    boolean success = resultData.getInt("k") >= 0;
                    long incidentID = resultData.getLong("n");

                    if (success)
                    {
                        // Status 5 lies outside the 2 to 4 range of the query, so a sent incident
                        // is never picked up again.
                        IncidentManager.setIncidentStatus(this, incidentID, 5);
                        broadcastIncidentSent(incidentID);
                        Logger.logInfo(this, LOG_TAG, "Incident ID " + incidentID + " successfully sent to server");
                    }
                    else
                    {
                        // Back to 3, so the next run uploads the existing zip again without
                        // repackaging.
                        IncidentManager.setIncidentStatus(this, incidentID, 3);
                        String reason = resultData.getString("l");
                        broadcastIncidentFailed(incidentID, reason);
                        Logger.logWarn(this, LOG_TAG, "Incident ID " + incidentID + " failed to send. Error message: " + reason);
                    }

                    boolean processingFinished = false;
                    // The list is locked while an ID is removed and checked for emptiness. Passing
                    // a long makes remove take the boxed Long, so it removes by value, not by
                    // index; a repeated ID removes nothing and leaves the list unchanged.
                    synchronized (incidentIds)
                    {
                        // Remove this ID from the list; if list is then zero we are done
                        incidentIds.remove(incidentID);
                        processingFinished = incidentIds.isEmpty();
                    }

                    if (processingFinished)
                    {
                        finishProcessing();
                    }
                }
                break;
        }
    }
}
