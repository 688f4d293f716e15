package com.talvaria.android.vanguard.incident;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ResultReceiver;

import com.talvaria.android.vanguard.dataobjects.JourneyDetails;
import com.talvaria.android.vanguard.dataobjects.TripSummary;
import com.talvaria.android.vanguard.StringResourceIds;
import com.talvaria.android.vanguard.sqlite.ContentProviderVanguard;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.vanguard.sqlite.PulseTableHelper;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.FileCryptUtils;
import com.talvaria.android.wunelliutilities.NumberUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import org.apache.commons.io.IOUtils;

/**
 * Helper utility class for managing Incidents.
 */
public class IncidentManager {

	public static final int STATE_NONE = 0;
	
	// States for Incidents which are currently being edited by the user (i.e. not yet submitted to the server).
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_ENDED = 2;
	
	// States for Incidents which have been submitted to the server.
	public static final int STATE_OPEN = 1;
	/**
	 * These reuse the values 1 and 2 of STATE_ACTIVE and STATE_ENDED in the same column g, so a
	 * query on g = 1 matches both an active and an open record, and the stored value alone doesn't
	 * tell which group applies.
	 */
	public static final int STATE_CLOSED = 2;
	public static final int STATE_UPLOADING = 3;
	public static final int STATE_SENT = 4;
	public static final int STATE_FAILED = 5;
	
	
	/**
	 * Marks the Incident record as having been submitted.
	 * @param context
	 * @param incidentId The ID of the Incident record to update.
	 * @return Success or failure
	 */
	public static boolean markSubmitted(Context context, long incidentId) {
		
		// Update the Incident record to change the record state to submitted.
		ContentValues values = new ContentValues();
		// Writes 2, the same stored value as STATE_ENDED. Unlike most updates here, this matches
		// on ID alone, with no current-user check.
		values.put("g", STATE_CLOSED);
		String clause = "a = " + incidentId;
		
		int rowsUpdated = context.getContentResolver().update(ContentProviderVanguard.incidentUri, values, clause, null);
		return rowsUpdated > 0;
	}
	
	/**
	 * Creates a new Incident record with the specified ID.
	 * 
	 * @param context
	 * @param incidentId
	 * @return Success or failure
	 */
	public static boolean createIncident(Context context, long incidentId) {
		// Distance and duration start at 255, the same value getActiveIncident returns when those
		// columns are null. Text fields start empty and the start time at 0.
		return insertIncident(context, incidentId, 0, "", "", "", 255d, 255d, "", 0L);
	}
	
	/**
	 * Inserts a new Incident record into the system.
	 * 
	 * @param context
	 * @param incidentId
	 * @param passengers
	 * @param startPoint
	 * @param endPoint
	 * @param notes
	 * @param distance
	 * @param duration
	 * @return Success or failure
	 */
	public static boolean insertIncident(Context context, long incidentId, int passengers, 
			String startPoint, String endPoint, String notes, double distance, double duration, 
			String vehicleType, long startTimestamp) {
		
		boolean success = false;
		
		// Nothing is written, and false is returned, unless external storage is mounted. Once it
		// is, true is returned after the insert call without looking at its result.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			// Create an incident folder on external storage.
			File incidentDir = new File(getIncidentFolder(context, incidentId));
			// The .nomedia file is checked for only when an incident folder is first created. It
			// sits in the cache root, so it covers every incident folder below it.
			if (!incidentDir.exists()) {
				
				incidentDir.mkdirs();
				
				// Add an (empty) .nomedia file to the cacheDir of the app so that multimedia players don't react to the jpegs we're collecting there.
				File noMediaFile = new File(context.getExternalCacheDir().getPath() + File.separator + ".nomedia");
				if(!noMediaFile.exists()) {
					try {
						// A failure here is ignored and the insert still goes ahead.
						noMediaFile.createNewFile();
					} catch (IOException e) { }
				}
			}
			
			ContentValues values = new ContentValues();
			values.put("a", incidentId);
			values.put("b", startPoint);
			values.put("c", endPoint);
			values.put("f", notes);
			values.put("d", distance);
			values.put("e", duration);
			values.put("i", passengers);
			// New records always start as STATE_ACTIVE, which is the value getActiveIncident
			// queries for.
			values.put("g", IncidentManager.STATE_ACTIVE);
			values.put("k", vehicleType);
			values.put("l", startTimestamp);
			// Column j ties the record to the current user, and the update, status and delete
			// methods filter on it.
			values.put("j", UserProviderUtils.getCurrentUserId(context));
			
			context.getContentResolver().insert(ContentProviderVanguard.incidentUri, values);
			success = true;
		}
		
		return success;
	}
	
	/**
	 * Updates the Incident record with the latest changes (user action).
	 * @param context
	 * @param incidentId
	 * @param passengers
	 * @param startPoint
	 * @param endPoint
	 * @param notes
	 * @param distance
	 * @param duration
	 * @param vehicleType
	 * @param startTimestamp
	 * @return Success or failure
	 */
	public static boolean updateIncident(Context context, long incidentId, int passengers, 
			String startPoint, String endPoint, String notes, double distance, double duration, 
			String vehicleType, long startTimestamp) {

		// Update the Incident record.
		ContentValues values = new ContentValues();
		// State g and owner j are left unchanged. Only a record with this ID that the current user
		// owns is updated; otherwise false is returned.
		values.put("b", startPoint);
		values.put("c", endPoint);
		values.put("f", notes);
		values.put("d", distance);
		values.put("e", duration);
		values.put("i", passengers);
		values.put("k", vehicleType);
		values.put("l", startTimestamp);
		String clause = "a = " + incidentId + " AND j = " + UserProviderUtils.getCurrentUserId(context);
		int rowsUpdated = context.getContentResolver().update(ContentProviderVanguard.incidentUri, values, clause, null);
		return rowsUpdated > 0;
	}
	
	
	/**
	 * Starts the IncidentProcessor service.
	 * 
	 * @param context
	 * @param resultReceiver
	 */
	public static void startIncidentProcessing(Context context, ResultReceiver resultReceiver) {
		
		// Fire off an IncidentProcessor request.
		Intent iIntent = new Intent(context, ServiceIncidentProcessor.class);
		iIntent.putExtra(AsyncServiceBase.EXTRA_RESULT_RECEIVER, resultReceiver);
		context.startService(iIntent);
	}
	
	/**
	 * Updates the status of an Incident.
	 * @param context
	 * @param incidentId
	 * @param state
	 * @return Success or failure
	 */
	public static boolean setIncidentStatus(Context context, long incidentId, int state) {
		
		ContentValues values = new ContentValues();
		values.put("g", state);
		String clause = "a = " + incidentId + " AND j = " + UserProviderUtils.getCurrentUserId(context);
		int rowsUpdated = context.getContentResolver().update(ContentProviderVanguard.incidentUri, values, clause, null);
		return rowsUpdated > 0;
	}
	
	/**
	 * Sets the UploadTime of an incident.
	 * @param context
	 * @param incidentId
	 * @param uploadTime
	 * @return Success or failure
	 */
	public static boolean setUploadTime(Context context, long incidentId, long uploadTime) {
		
		ContentValues values = new ContentValues();
		// getActiveIncident returns column h as the end time, and reads it as 0 while it is still
		// null.
		values.put("h", uploadTime);
		String clause = "a = " + incidentId + " AND j = " + UserProviderUtils.getCurrentUserId(context);
		int rowsUpdated = context.getContentResolver().update(ContentProviderVanguard.incidentUri, values, clause, null);
		return rowsUpdated > 0;
	}
		
	public static boolean setIncidentSendTime(Context context, long incidentId, long sendTime) {
		return setUploadTime(context, incidentId, sendTime);
	}

	/**
	 * Removes the sent zip and the incident folder; the record keeps its sent status.
	 */
	public static boolean finishIncidentSend(Context context, long incidentId) {
		File incidentDir = new File(getIncidentFolder(context, incidentId));
		File[] files = incidentDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		return deleteIncidentFolder(context, incidentId);
	}

	/**
	 * Gets the active Incident for the current user.
	 * 
	 * @param context
	 * @return The active Incident summary, or null if there isn't one active.
	 */
	public static TripSummary getActiveIncident(Context context) {
		
		TripSummary oIncident = null;
		
		// The literal 1 is STATE_ACTIVE, and equally STATE_OPEN. If several rows match, only the
		// first is used.
		String clause = "g = 1 and j = " + UserProviderUtils.getCurrentUserId(context);
		Cursor cursor = context.getContentResolver().query(ContentProviderVanguard.incidentUri, null, clause, null, null);
		if (cursor.moveToFirst()) {
			try {
				// If reading any column throws, the exception is swallowed and a partly filled
				// summary is returned rather than null.
				oIncident = new TripSummary();
				oIncident.setId(cursor.getLong(cursor.getColumnIndex("a")));
				oIncident.setPassengers(cursor.getInt(cursor.getColumnIndex("g")));
				oIncident.setStartPoint(cursor.getString(cursor.getColumnIndex("b")));
				oIncident.setEndPoint(cursor.getString(cursor.getColumnIndex("c")));
				oIncident.setNotes(cursor.getString(cursor.getColumnIndex("f")));
				// A null distance or duration reads back as 255, matching the default from
				// createIncident.
				oIncident.setDistance(cursor.isNull(cursor.getColumnIndex("d")) ? 255d : cursor.getDouble(cursor.getColumnIndex("d")));
				oIncident.setDuration(cursor.isNull(cursor.getColumnIndex("e")) ? 255d : cursor.getDouble(cursor.getColumnIndex("e")));
				oIncident.setVehicleType(cursor.getString(cursor.getColumnIndex("k")));
				oIncident.setStartTime(cursor.getLong(cursor.getColumnIndex("l")));
				oIncident.setVersion(cursor.getInt(cursor.getColumnIndex("i")));
				oIncident.setEndTime(cursor.isNull(cursor.getColumnIndex("h")) ? 0L : cursor.getLong(cursor.getColumnIndex("h")));
			} catch (Exception x) { }
		}
		cursor.close();
		return oIncident;
	}
	
	/**
	 * Saves a plain-text copy of the user's GPS data surrounding the period of the specified Incident.
	 * @param context
	 * @param incidentId
	 * @param journeyId
	 * @param incidentTS
	 * @return Success or failure
	 */
	public static boolean saveGpsData(Context context, long incidentId, long journeyId, long incidentTS) {
		
		boolean success = false;
		
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			
			File incidentDir = new File(getIncidentFolder(context, incidentId));
			// insertIncident creates this folder. Without it nothing is written and false is
			// returned.
			if (!incidentDir.exists()) {
				Logger.logErrorAuto(context, String.format("Unable to save incident GPS data for incident ID %1$s as incident root folder does not exist at %2$s", String.valueOf(incidentId), incidentDir.getAbsolutePath()));
			}
			else {
	
				// Get the JourneyDetails records for the period 30 seconds before and after the incident.
				ArrayList<JourneyDetails> aPulses = new ArrayList<JourneyDetails>();
				// The window is 30 seconds either side of incidentTS, in milliseconds and
				// inclusive at both ends. For incidentTS 1,000,000, rows with d from 970,000 to
				// 1,030,000 are read.
				Cursor cursor = context.getContentResolver().query(Uri.parse(ProviderPulses.pulsesUri + "/" + journeyId), 
						PulseTableHelper.ALL_COLUMNS, 
						"d >= " + String.valueOf(incidentTS - (30 * 1000)) + " AND d <= " + String.valueOf(incidentTS + (30 * 1000)), 
						null, 
						null);
	
				// Convert each pulse record from the query into a JourneyDetails record.
				boolean dt = true;
				// The index of each running-app name in appKeys is written as that row's score.
				// Index 0 is "ScreenOff" and index 1 is this app's name, so new names start at 2.
				ArrayList<String> appKeys = new ArrayList<String>();
				String vanguardAppName = context.getString(StringResourceIds.app_name);
				
				// Add the placeholder for screen-locked.
				appKeys.add("ScreenOff");
				
				// The app itself is always key 1.
				appKeys.add(vanguardAppName);
				
				try {
					if (cursor != null && cursor.moveToFirst()) {
						while (!cursor.isAfterLast()) {
							JourneyDetails oPulse = new JourneyDetails();
							oPulse.setId(cursor.getLong(cursor.getColumnIndex("_id")));
							oPulse.setStartLatitude(cursor.getDouble(cursor.getColumnIndex("b")));
							oPulse.setStartLongitude(cursor.getDouble(cursor.getColumnIndex("c")));
							oPulse.setStartTime(cursor.getLong(cursor.getColumnIndex("d")));
							oPulse.setStartLabel(cursor.getString(cursor.getColumnIndex("e")));
							oPulse.setEndLabel(cursor.getString(cursor.getColumnIndex("f")));
							oPulse.setEndLatitude(cursor.getDouble(cursor.getColumnIndex("g")));
							oPulse.setEndLongitude(cursor.getDouble(cursor.getColumnIndex("h")));
							oPulse.setMode(cursor.getInt(cursor.getColumnIndex("i")));
							oPulse.setAverageSpeed(cursor.getDouble(cursor.getColumnIndex("j")));
							oPulse.setPointCount(cursor.getInt(cursor.getColumnIndex("k")));
							oPulse.setSegmentCount(cursor.getInt(cursor.getColumnIndex("l")));
							oPulse.setWarningCount(cursor.getInt(cursor.getColumnIndex("m")));
							oPulse.setBrakeEvents(cursor.getInt(cursor.getColumnIndex("n")));
							oPulse.setAccelerationEvents(cursor.getInt(cursor.getColumnIndex("o")));
							oPulse.setCornerEvents(cursor.getInt(cursor.getColumnIndex("p")));
							oPulse.setIdleCount(cursor.getInt(cursor.getColumnIndex("q")));
							
							// The key for the running app (or screen locked).
							if(!dt) {
								// Once a row carries the key "-1", that row and every later row
								// score -1, whatever their own key.
								oPulse.setScore(-1);
							}
							else {
								String appKey = cursor.getString(cursor.getColumnIndex("t"));
								// A null or empty key scores 0, the same index as ScreenOff.
								if(StringUtils.isNullOrEmpty(appKey)) {
									oPulse.setScore(0);
								}
								else if(appKey.equals("-1")) {
									dt = false;
									oPulse.setScore(-1);
								}
								else if(appKey.equals(vanguardAppName)){
									oPulse.setScore(1);
								}
								else if(appKeys.contains(appKey)) {
									oPulse.setScore(appKeys.indexOf(appKey));
								}
								else {
									// A new name takes the next index before it is appended. Keys
									// "X", "Y", "X" score 2, 3, 2.
									oPulse.setScore(appKeys.size());
									appKeys.add(appKey);
								}
							}
							
							// Add it to the list and move to the next record on the cursor to continue the loop.
							aPulses.add(oPulse);
							cursor.moveToNext();
						}
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
				
				// Write the JourneyDetails objects to file.
				if (aPulses != null && !aPulses.isEmpty()) {
					
					// Each call overwrites gpsdata.txt rather than appending to it.
					File gpsFile = new File(getIncidentFolder(context, incidentId) + File.separator + "gpsdata.txt");
					BufferedWriter dataOut = null;
					try {
						
						FileWriter osWriter = new FileWriter(gpsFile.getAbsoluteFile(), false);
						dataOut = new BufferedWriter(osWriter);
						
						if(appKeys != null) {
							// The first line lists the keys in index order, each one quoted, so a
							// row's score can be mapped back to its app name.
							dataOut.append("appKeys:");
							for(int i=0;i<appKeys.size();i++) {
								dataOut.append("\"" + appKeys.get(i) + "\"");
								if(i < appKeys.size() - 1) { dataOut.append(","); }
							}
							dataOut.newLine();
						}
						
						dataOut.append("localdtm,latitude,longitude,speed,heading,haccuracy,altitude,batterylevel,batterycharging,batterychargingtype,batteryhealth,isscreenon,callstate,accessoryconnected,smsreceived,smssent,wificount,runningappkey");
						dataOut.newLine();
						for (JourneyDetails oItem : aPulses) {
							// JourneyDetails fields carry pulse columns under other names. The
							// trailing comments give the CSV column each one fills.
							dataOut.append(oItem.getStartLabel() + ","); // localdtm
							dataOut.append(NumberUtils.roundToPlaces(oItem.getStartLatitude(), 6) + ","); // latitude
							dataOut.append(NumberUtils.roundToPlaces(oItem.getStartLongitude(), 6) + ","); // longitude
							dataOut.append(oItem.getEndLatitude() + ","); // speed
							dataOut.append(oItem.getEndLongitude() + ","); // heading
							dataOut.append(oItem.getMode() + ","); // haccuracy
							// Rounded to a whole number, while latitude and longitude are kept to
							// six places.
							dataOut.append(String.valueOf(Math.round(oItem.getAverageSpeed())) + ","); // altitude
							dataOut.append(String.valueOf(oItem.getPointCount()) + ",");
							dataOut.append(String.valueOf(oItem.getSegmentCount()) + ",");
							dataOut.append(String.valueOf(oItem.getWarningCount()) + ",");
							dataOut.append(String.valueOf(oItem.getBrakeEvents()) + ",");
							dataOut.append(String.valueOf(oItem.getAccelerationEvents()) + ",");
							dataOut.append(String.valueOf(oItem.getCornerEvents()) + ",");
							dataOut.append(String.valueOf(oItem.getIdleCount()) + ",");
							dataOut.append(String.valueOf(oItem.getScore()));
							dataOut.newLine();
						}
						dataOut.close();
						success = true;
					} catch (IOException e) {
						Logger.logException(context, "IO Exception while writing incident GPS data to " + gpsFile.getAbsolutePath(), e);
					} finally {
						IOUtils.closeQuietly(dataOut);
					}
				}
				else {
					// We return true here because there were no pulses to save.
					success = true;
					// An empty window still counts as success. Only a warning is logged, and no
					// file is written.
					Logger.logWarnAuto(context, String.format("Unable to save incident GPS data as there are no pulses to record! Incident ID %1$s on Journey ID %2$s", String.valueOf(incidentId), String.valueOf(journeyId)));
				}
			}
		}
		else {
			Logger.logErrorAuto(context, "Unable to save incident GPS data as external storage is not mounted");
		}
		
		return success;
	}
	
	/**
	 * Deletes an incident record and the jpeg images in its folder.
	 * @param context
	 * @param incidentId
	 * @return True if the incident record was deleted, else false.
	 */
	public static boolean deleteIncident(Context context, long incidentId) {

		boolean success = false;
		
		// Delete the incident record (userid check to prevent attack attempt).
		String clause = "a = " + incidentId + " AND j = " + UserProviderUtils.getCurrentUserId(context);
		// The record is deleted separately from the files, and the return value reflects only this
		// delete.
		int rowsDeleted = context.getContentResolver().delete(ContentProviderVanguard.incidentUri, clause, null);
		
		// Delete the images in the incident folder; ignore further errors.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			// Iterate through the incident location and delete the images in it.
			File incidentDir = new File(getIncidentFolder(context, incidentId));
			if (incidentDir.isDirectory()) {
			
				String[] children = incidentDir.list();
                for (int i = 0; i < children.length; i++) {
                    
                	File file = new File(incidentDir, children[i]);
                	String ext = FileCryptUtils.getFileExtension(file.getPath());
                	// Only the .jpg images, in any case, are removed. Other files and the folder
                	// itself stay.
                	if("jpg".equalsIgnoreCase(ext)) {
                		file.delete();
                	}
                }
			}
		}
		
		if(rowsDeleted > 0) {
			success = true;
		}
		
		return success;
	}
	
	/**
	 * Deletes the folder created when the Incident was created.
	 * @param context
	 * @param incidentId
	 * @return Success or failure
	 */
	public static boolean deleteIncidentFolder(Context context, long incidentId) {
		
		// External storage is not checked here.
		File incidentDir = new File(getIncidentFolder(context, incidentId));
		// File.delete removes a directory only when it is empty, so this returns false while any
		// file remains in it.
		return incidentDir.delete();
	}
	
	/**
	 * Gets the next number for an image belonging to an Incident (e.g. if 1.jpg and 2.jpg already
	 * exist, this method will return 3 as the next image number).
	 * 
	 * @param context
	 * @param incidentId
	 * @return Incident image number, or -1 if external storage is not mounted or the Incident folder does not exist.
	 */
	public static int getNextImageNumber(Context context, long incidentId) {

		int nextNumber = -1;
		
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			
			// Iterate through the incident location until an image with the next number does not exist.
			File incidentDir = new File(getIncidentFolder(context, incidentId));
			if (incidentDir.isDirectory()) {
			
				// This finds the first gap counting from 1, not the highest number: with images 1
				// and 3 present it returns 2. The name pattern must match getImagePath.
				nextNumber = 1;
				while (new File(incidentDir + File.separator + "Incident_" + incidentId + "_" + nextNumber + ".jpg").exists()) {
					nextNumber++;
				}
			}
		}
		
		return nextNumber;
	}

	/**
	 * Creates a new temporary image file.
	 * 
	 * @param context
	 * @param incidentId
	 * @return New temporary image file.
	 * @throws IOException 
	 */
	public static File createTempImageFile(Context context, long incidentId) throws IOException {

		// A null suffix makes the name end in .tmp, which saveTempImage requires. This throws if
		// the incident folder does not exist.
		return File.createTempFile("tempimage", null, new File(IncidentManager.getIncidentFolder(context, incidentId)));
	}
	
	/**
	 * Deletes the specified file if it exists.
	 * @param context
	 * @param file
	 */
	public static void deleteFileIfExists(Context context, File file) {
		if(file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * Saves the specified temporary image to the real filesystem.
	 * 
	 * @param context
	 * @param tempImageFile
	 * @param incidentId
	 * @param imageNumber
	 * @return True if a file was saved, else false.
	 */
	public static boolean saveTempImage(Context context, File tempImageFile, long incidentId, int imageNumber) {
		
		boolean success = false;
		
		// If the file exists and has a .tmp extension, rename it to the real filename.
		if (tempImageFile.exists() && tempImageFile.getAbsolutePath().endsWith(".tmp")) {
		
			String realImagePath = IncidentManager.getImagePath(context, incidentId, imageNumber);
			// The result of renameTo is not checked, so a true return only means the rename was
			// attempted.
			tempImageFile.renameTo(new File(realImagePath));
			success = true;
		}
		
		return success;
	}	
	
	/**
	 * Gets the full path to an Incident image (whether or not the Incident or image exists at this point).
	 * @param context
	 * @param incidentId
	 * @param imageNumber
	 * @return Full path to an Incident image's location on external storage.
	 */
	public static String getImagePath(Context context, long incidentId, int imageNumber) {
		
		// The name is Incident_<id>_<n>.jpg inside the incident folder, the same pattern
		// getNextImageNumber probes.
		return IncidentManager.getIncidentFolder(context, incidentId) + File.separator + "Incident_" + incidentId + "_" + imageNumber + ".jpg";
	}
	
	/**
	 * Gets the Incident folder location.
	 * @param context
	 * @param incidentId
	 * @return Full path to an Incident's directory on external storage.
	 */
	public static String getIncidentFolder(Context context, long incidentId) {
		
		// Incidents are stored in the application's external cache directory in a sub-directory using the incident's ID.
		
		String sBaseDir = context.getExternalCacheDir().getPath();
		
		// For ID 42 the result is <external cache dir>/Incident_42.
		return sBaseDir + File.separator + "Incident_" + incidentId;
	}	

	/**
	 * Deletes an Incident image from the Incident's folder.
	 * @param context
	 * @param incidentId
	 * @param imageNumber
	 */
	public static void deleteImage(Context context, long incidentId, int imageNumber) {
		
		// Delete the file on disk.
		String path = getImagePath(context, incidentId, imageNumber);
		File imageFile = new File(path);
		if(imageFile.exists()) {
			imageFile.delete();
			Logger.logDebugAuto(context, "Image deleted");
		}
	}
	
	/**
	 * Updates the location on an Incident.
	 * @param context
	 * @param incidentId
	 * @param latitude
	 * @param longitude
	 * @return Success or failure
	 */
	public static boolean updateLocation(Context context, long incidentId, double latitude, double longitude) {
		
		ContentValues values = new ContentValues();
		// Latitude and longitude go into d and e, the columns insertIncident fills with distance
		// and duration. The match is on ID alone, with no user check.
		values.put("d", latitude);
		values.put("e", longitude);
		String clause = "a = " + incidentId;
		int rowsUpdated = context.getContentResolver().update(ContentProviderVanguard.incidentUri, values, clause, null);
		return rowsUpdated > 0;
	}
}
