/*
 * Records event alerts as rows in the event alert table plus a per-alert folder in the external
 * cache directory, and writes the pulse data near an alert to a text file in that folder. Column
 * "a" holds the UTC timestamp and serves as the alert ID. That ID is used to name the folder, to
 * match rows in the update and delete clauses, and to build paths, so every method here finds the
 * same folder and row. Status and status-time updates only touch rows whose column "f" holds the
 * current user's ID. Deletion removes the row for any user. Creating and sending alerts is driven
 * by ServiceEventAlertProcessor, started through startService.
 */
package com.talvaria.android.vanguard.eventalerts;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ResultReceiver;

import com.talvaria.android.vanguard.dataobjects.JourneyDetails;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.vanguard.sqlite.PulseTableHelper;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.NumberUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Helper for simple methods that need to be called throughout the eventalert processing
 */
public class EventAlertHelper {

    /**
     * Lifecycle values kept in column "h". The processor picks rows with a numeric range (at least
     * UNPROCESSED and below SENT), so these values must stay in ascending order; a value added
     * between them would change which rows a pass selects.
     */
    public static final int STATUS_BUILDING = 0;
    public static final int STATUS_UNPROCESSED = 1;
    public static final int STATUS_PROCESSED = 2;
    public static final int STATUS_SENDING = 3;
    public static final int STATUS_SENT = 4;

    /**
     * The processor ignores a start that arrives while a pass is already running, apart from
     * logging it.
     */
    public static void startService(Context context, ResultReceiver resultReceiver) {
        Intent pathProcessIntent = new Intent(context, ServiceEventAlertProcessor.class);
        pathProcessIntent.putExtra(AsyncServiceBase.EXTRA_RECEIVER, resultReceiver);

        context.startService(pathProcessIntent);
    }

    /**
     * Saves the EventAlert data to the EventAlert table. EventAlerts are saved and later processed by a
     * service.
     */
    public static boolean saveEventAlert(Context context, long timestampUTC, long timestampLocal, double latitude, double longitude, EventAlertType eventAlertType, UserInteraction userInteraction, String criteria, double gForce) {
        boolean result = false;

        // When external storage is not mounted, nothing is written and false is returned, because
        // the alert folder lives in the external cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // Create the eventalert directory if it doesn't exist
            File eventAlertDirectory = new File(getEventAlertDirectory(context, timestampUTC));
            // The folder is named from timestampUTC, the same value stored in column "a". Later
            // calls that pass the row's ID therefore resolve this folder.
            if(!eventAlertDirectory.exists()) {
                eventAlertDirectory.mkdirs();

                // Must be run after the folder is created
                File noMediaFile = new File(context.getExternalCacheDir().getPath() + File.separator + ".nomedia");
                // The .nomedia file goes into the root of the external cache directory, not the
                // alert folder. It is only checked when a new folder was just made, and a failure
                // to create it is ignored without stopping the insert.
                if(!noMediaFile.exists()) {
                    try {
                        noMediaFile.createNewFile();
                    } catch (IOException e) {
                        /* Do Nothing */
                    }
                }
            }

            // Insert the EventAlert into the database
            VehicleQuote vehicleQuote = UserProviderUtils.getCurrentUser(context);
            // An alert saved with the same timestampUTC as an existing one gets the same folder
            // and matches the same update and delete clauses.
            ContentValues values = new ContentValues();
            values.put("a", timestampUTC);
            values.put("b", latitude);
            values.put("c", longitude);
            values.put("e", eventAlertType.getValue());
            values.put("i", userInteraction.getCode());
            values.put("j", criteria);
            values.put("k", gForce);
            // New rows start in BUILDING. The processor's query selects only UNPROCESSED through
            // SENDING.
            values.put("h", STATUS_BUILDING);
            // Local time formatted with the device's default zone; the processor later writes it
            // to the metadata file as eventalertlocaltime.
            values.put("g", UnitConverter.formatWithZone(timestampUTC, TimeZone.getDefault()));
            // The owner's ID. Status updates match against it, and the processor looks the user up
            // by it to name the zip file.
            values.put("f", vehicleQuote.getId());
            values.put("l", timestampLocal);

            context.getContentResolver().insert(ContentProviderVanguard.eventAlertUri, values);

            // True only reports that storage was mounted and the insert was issued; the Uri that
            // insert returns is not examined.
            result = true;
        }

        return result;
    }

    /**
     * Writes the status into column "h" and returns true when at least one row changed. A row
     * owned by another user, or an unknown ID, is left alone and gives false.
     */
    public static boolean updateStatus(Context context, long eventAlertId, int newStatus) {
        ContentValues values = new ContentValues();
        values.put("h", newStatus);

        // Only update the event alert with this ID that belongs to the current user
        String where = "a = " + eventAlertId
                + " AND f = " + UserProviderUtils.getCurrentUserId(context);

        int affected = context.getContentResolver().update(ContentProviderVanguard.eventAlertUri, values, where, null);
        if (affected > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forwards to updateStatus and gives the same result.
     */
    public static boolean setEventAlertStatus(Context context, long eventAlertId, int newStatus) {
        return updateStatus(context, eventAlertId, newStatus);
    }

    /**
     * Writing 0 to column "d" makes a SENDING alert look stale. On the next pass, now − 0 exceeds
     * 600000, so the processor resubmits it at once.
     */
    public static boolean resetEventAlertSendTime(Context context, long eventAlertId) {
        return updateStatusTimestamp(context, eventAlertId, 0);
    }

    /**
     * The processor reads column "d" as the time the current stage began. It compares this value
     * with its 2-minute and 10-minute limits. The same current-user restriction applies, and true
     * means a row changed.
     */
    public static boolean updateStatusTimestamp(Context context, long eventAlertId, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("d", timestamp);

        // Only update the event alert with this ID that belongs to the current user
        String where = "a = " + eventAlertId
                + " AND f = " + UserProviderUtils.getCurrentUserId(context);

        int affected = context.getContentResolver().update(ContentProviderVanguard.eventAlertUri, values, where, null);
        if (affected > 0)
            return true;
        else {
            return false;
        }
    }

    /**
     * Saves the GPS/Pulse data to the directory with the title as "gpsdata.txt".
     * Runs on the calling thread, should be called from a service.
     */
    public static boolean saveGpsData(Context context, long eventAlertId, long start, long end) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            // Ensure that the event alert root directory exists!
            File eventAlertDirectory = new File(EventAlertHelper.getEventAlertDirectory(context, eventAlertId));

            // Doesn't exist, don't do anything
            if(!eventAlertDirectory.exists()) {
                // Only saveEventAlert creates the folder; this method never does, so a missing
                // folder is logged and gives false.
                Logger.logError(context, String.format("Unable to save event alert GPS data for ID %1$s as event alert root folder does not exist at %2$s", String.valueOf(eventAlertId), eventAlertDirectory.getAbsolutePath()));
                return false;
            }

            // We need to wrap the cursor in a list because it will only be valid within scope.
            ArrayList<JourneyDetails> pulseList = new ArrayList<>();
            // The start value is appended to the pulse URI as a path segment. Rows are limited to
            // column "d" within 30 seconds either side of end, for example end = 100000 selects d
            // from 70000 to 130000 inclusive.
            Cursor cursor = context.getContentResolver().query(Uri.parse(ProviderPulses.pulsesUri + "/" + start), PulseTableHelper.ALL_COLUMNS, "d >= " + (end - 30000l) + " AND d <= " + (end + 30000l), null, null);
            try {
                JourneyDetails journey = null;
                // Once a pulse is unmonitored, the following pulses get no summary and are marked as unrated
                boolean hasAnalysisData = true;
                if (cursor != null && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {

                        journey = new JourneyDetails();
                        journey.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                        journey.setStartLatitude(cursor.getDouble(cursor.getColumnIndex("b")));
                        journey.setStartLongitude(cursor.getDouble(cursor.getColumnIndex("c")));
                        journey.setStartTime(cursor.getLong(cursor.getColumnIndex("d")));
                        journey.setStartLabel(cursor.getString(cursor.getColumnIndex("e")));
                        journey.setEndLabel(cursor.getString(cursor.getColumnIndex("f")));
                        journey.setEndLatitude(cursor.getDouble(cursor.getColumnIndex("g")));
                        journey.setEndLongitude(cursor.getDouble(cursor.getColumnIndex("h")));
                        journey.setMode(cursor.getInt(cursor.getColumnIndex("i")));
                        journey.setAverageSpeed(cursor.getDouble(cursor.getColumnIndex("j")));
                        journey.setPointCount(cursor.getInt(cursor.getColumnIndex("k")));
                        journey.setSegmentCount(cursor.getInt(cursor.getColumnIndex("l")));
                        journey.setWarningCount(cursor.getInt(cursor.getColumnIndex("m")));
                        journey.setBrakeEvents(cursor.getInt(cursor.getColumnIndex("n")));
                        journey.setAccelerationEvents(cursor.getInt(cursor.getColumnIndex("o")));
                        journey.setCornerEvents(cursor.getInt(cursor.getColumnIndex("p")));
                        journey.setIdleCount(cursor.getInt(cursor.getColumnIndex("q")));

                        // The row whose analysis is "-1" is labelled Unmonitored. Every row read
                        // after it gets score -1, and no summary is set on it.
                        if(!hasAnalysisData) {
                            journey.setScore(-1);
                        } else {
                            /* Set the Pulse Analysis data OR Screen Off data. Will be screen off data if no pulse analysis data
                            available. */
                            String pulseAnalysis = cursor.getString(cursor.getColumnIndex("t"));
                            // A null or empty analysis string is recorded as ScreenOff.
                            if(StringUtils.isNullOrEmpty(pulseAnalysis)) {
                                journey.setSummary("ScreenOff");
                            } else if(pulseAnalysis.equals("-1")) {
                                hasAnalysisData = false;
                                journey.setSummary("Unmonitored");
                            } else {
                                journey.setSummary(pulseAnalysis);
                            }
                        }

                        pulseList.add(journey);

                        cursor.moveToNext();
                    }
                }
            } finally {
                // The cursor is closed even if reading a column throws; the rows already copied
                // into pulseList stay usable after the close.
                if (cursor != null) {
                    cursor.close();
                }
            }

            boolean result = false;
            if (pulseList != null && !pulseList.isEmpty()) {
                File saveFile = new File(EventAlertHelper.getEventAlertDirectory(context, eventAlertId) + File.separator + "gpsdata.txt");
                BufferedWriter out = null;
                try {
                    // Overwrites any existing gpsdata.txt (append is false) and writes one
                    // comma-separated line of 15 fields per pulse.
                    FileWriter fstream = new FileWriter(saveFile.getAbsoluteFile(), false);
                    out = new BufferedWriter(fstream);

                    for (JourneyDetails pulse : pulseList) {
                        out.append(pulse.getStartLabel() + ",");
                        // Start coordinates are rounded to 6 places, while end coordinates are
                        // written as they are. Average speed is rounded to a whole number.
                        out.append(NumberUtils.roundToPlaces(pulse.getStartLatitude(), 6) + ",");
                        out.append(NumberUtils.roundToPlaces(pulse.getStartLongitude(), 6) + ",");
                        out.append(pulse.getEndLatitude() + ",");
                        out.append(pulse.getEndLongitude() + ",");
                        out.append(pulse.getMode() + ",");
                        out.append(String.valueOf(Math.round(pulse.getAverageSpeed())) + ",");
                        out.append(String.valueOf(pulse.getPointCount()) + ",");
                        out.append(String.valueOf(pulse.getSegmentCount()) + ",");
                        out.append(String.valueOf(pulse.getWarningCount()) + ",");
                        out.append(String.valueOf(pulse.getBrakeEvents()) + ",");
                        out.append(String.valueOf(pulse.getAccelerationEvents()) + ",");
                        out.append(String.valueOf(pulse.getCornerEvents()) + ",");
                        out.append(String.valueOf(pulse.getIdleCount()) + ",");
                        out.append(pulse.getSummary());

                        out.newLine();
                    }
                    out.close();
                    result = true;
                } catch (IOException e) {
                    Logger.logException(context, "IO Exception while writing event alert GPS data to " + saveFile.getAbsolutePath() , e);
                } finally {
                    // On an IOException the writer is still closed here, and false is returned
                    // after the error is logged.
                    IOUtils.closeQuietly(out);
                }
            } else {
                Logger.logWarnAuto(context, String.format("Unable to save event alert GPS data as there are no pulses to record! EventAlert ID %1$s on Journey ID %2$s", String.valueOf(eventAlertId), String.valueOf(start)));
                result = true; // Technically there was no error because there was nothing to do!
            }

            return result;
        } else {
            Logger.logError(context, "Unable to save event alert GPS data as external storage is not mounted");
            return false;
        }
    }

    /**
     * Deletes the event alert from the database and removes the directory where it was contained from
     * the storage.
     */
    public static void deleteEventAlert(Context context, long eventAlertId) {
        // The directory goes with the files in it. The row is deleted regardless, and for any user.
        File eventAlertDirectory = new File(getEventAlertDirectory(context, eventAlertId));
        FileUtils.deleteQuietly(eventAlertDirectory);

        String where = "a = " + eventAlertId;
        context.getContentResolver().delete(ContentProviderVanguard.eventAlertUri, where, null);
    }

    /**
     * File.delete removes a directory only when it is empty. This returns false while any file,
     * such as the zip or gpsdata.txt, is still inside; deleteEventAlert removes the contents as
     * well.
     */
    public static boolean deleteEventAlertFiles(Context context, long eventAlertId) {
        File eventAlertDirectory = new File(getEventAlertDirectory(context, eventAlertId));

        return eventAlertDirectory.delete();
    }

    /**
     * The eventalert directory has a predictable name based on its ID.
     * EventAlert_########
     */
    public static String getEventAlertDirectory(Context context, long eventAlertId) {
        // For example, ID 12345 maps to <external cache dir>/EventAlert_12345. The result of
        // getExternalCacheDir is used directly, so that directory must be available.
        return context.getExternalCacheDir().getPath() + File.separator + "EventAlert_" + eventAlertId;
    }
}
