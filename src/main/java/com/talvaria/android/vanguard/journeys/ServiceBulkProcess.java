/*
 * Runs a started service that moves each of the current user's pending journeys one step along a
 * numbered status pipeline, working on a background handler thread. onCreate builds a looper for a
 * BulkProcessHandler. onStartCommand posts a message carrying the start id, a WiFi-trigger flag in
 * arg2 and an optional trigger-source string, unless the static processing flag is set.
 * startBulkProcessing reads journey ids and status codes from the journeys provider and, per
 * status, marks, validates, geocodes, encrypts and queues each journey for upload, or retrieves
 * it. Afterwards it starts follow-up services, launches role-sync tasks and broadcasts completion
 * before stopping itself.
 */
package com.talvaria.android.vanguard.journeys;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import app.dorlavo.DorlaVoHelper;
import app.loaders.JourneyLoader;
import com.talvaria.android.vanguard.ArrayResourceIds;
import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.dataobjects.JourneyDetails;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.documents.ServiceDocumentProcessor;
import com.talvaria.android.vanguard.eventalerts.ServiceEventAlertProcessor;
import com.talvaria.android.vanguard.incident.ServiceIncidentProcessor;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.upload.ServiceSendHttpFile;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.FileUtils2;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.NumberUtils;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import geocode.JourneyGeocoder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.TimeZone;

import javax.crypto.SecretKey;

public class ServiceBulkProcess extends Service 
{
	/**
	 * Static, so isProcessing can read it without an instance; it is true from the start of
	 * startBulkProcessing until its journey loop ends, and onStartCommand drops requests during
	 * that window.
	 */
	private static boolean processing = false;	
	private Looper looper;
	private BulkProcessHandler handler;
	
	public static final String IS_WIFI_TRIGGER = "iswifitrigger";
	public static final String TRIGGER_SOURCE = "triggersource";
	
	// Broadcasts
	public static final String BULK_PROCESS_BEGUN = "bulkprocess_begun";
	public static final String BULK_PROCESS_COMPLETE = "bulkprocess_complete";
	public static final String BULK_PROCESS_CANCELLED = "bulkprocess_cancelled";
	/**
	 * Refilled by both getPendingJourneys and getRoleSyncJourneys, each clearing it first, so it
	 * holds either status codes or role values depending on which ran last; set to null once the
	 * journey loop ends.
	 */
	private HashMap<Long, Integer> journeyStatuses;
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returns no binder, so clients get nothing to call and work only starts through
		// startService.
		return null;
	}

	@Override
	public void onCreate() 
	{
		// A background-priority thread owns the handler's looper so journey work stays off the
		// main thread; onDestroy quits this looper.
		HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		looper = thread.getLooper();
		handler = new BulkProcessHandler(this, looper);
	}
	
	@Override
	public void onDestroy()
	{
		// Quitting the looper ends the handler thread and discards any messages still queued on
		// it.
		looper.quit();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// Only starts arriving while startBulkProcessing sits between setting and clearing the
		// flag are skipped; messages already queued still run one after another on the handler
		// thread.
		if (!processing)
		{
			Message msg = handler.obtainMessage();
			msg.arg1 = startId;
			// Only the presence of the extra matters, not its value; for example, an intent with
			// iswifitrigger set to false still yields arg2 = 1.
			msg.arg2 = (intent != null && intent.hasExtra(ServiceBulkProcess.IS_WIFI_TRIGGER) ? 1 : 0);
			if (intent != null && intent.hasExtra(ServiceBulkProcess.TRIGGER_SOURCE))
			{
				Bundle data = new Bundle();
				data.putString(ServiceBulkProcess.TRIGGER_SOURCE, intent.getStringExtra(ServiceBulkProcess.TRIGGER_SOURCE));
				msg.setData(data);
			}
			handler.sendMessage(msg);
		}
		else
			Logger.logDebug(this, "ServiceBulkProcess", "ServiceBulkProcess aborting as processing is already taking place");
			
		// START_STICKY lets the system recreate the service after it is killed, which can deliver
		// a null intent; the null checks above handle that case.
		return START_STICKY;
	}
	
	/**
	 * Runs synchronously on the calling thread and ends with stopSelf, so each call makes a single
	 * pass over the pending journeys.
	 */
	public void startBulkProcessing(boolean isWiFiTrigger, String triggerSource)
	{
		processing = true;
	
		DeviceStore.requestUpdate(this, null);

		// Keys are journey ids from column a, and values are status codes from column j.
		HashMap<Long, Integer> pendingJourneys = getPendingJourneys();
		
		if (!pendingJourneys.isEmpty())
		{
			String message = "Bulk Processing Started";
			// For example, triggerSource "boot" with the WiFi flag gives "Bulk Processing Started,
			// triggered by boot, triggered by WiFi connection".
			message = message + (!StringUtils.isNullOrEmpty(triggerSource) ? ", triggered by " + triggerSource : "");
			message = message + (isWiFiTrigger ? ", triggered by WiFi connection" : "");
			
			Logger.logInfo(this, "ServiceBulkProcess", message);
			
			// The begun broadcast goes out only when at least one journey is pending, whereas the
			// complete broadcast below is sent on every pass.
			Intent bulkProcessBeginIntent = new Intent(ServiceBulkProcess.BULK_PROCESS_BEGUN);
			LocalBroadcastManager.getInstance(this).sendBroadcast(bulkProcessBeginIntent);
			
			// HashMap iteration order is unspecified, so journeys are not handled in the ascending
			// id order the query returned.
			for (Long journeyId : pendingJourneys.keySet())
			{
				int pendingJourneyStatus = pendingJourneys.get(journeyId);
				
				switch (pendingJourneyStatus)
				{
					// Status 1: unless the journey is currently being recorded, it is set to 2 and
					// validated straight away in the same pass.
					case 1:
					{
						markReadyToValidate(journeyId);
						break;
					}
						
					// ready to validate
					case 2:
					{
						JourneyDataObject journey = JourneyLoader.loadJourney(ServiceBulkProcess.this, journeyId);
						validateJourney(journey);
						break;
					}
						
					// validated, waiting to be sent
					case 3:
					{
						// Status 3 repeats the tail of validateJourney's success branch: geocode,
						// then send only when no role sync is pending.
						JourneyDataObject journey = JourneyLoader.loadJourney(ServiceBulkProcess.this, journeyId);
						
						JourneyGeocoder.geocodeJourney(ServiceBulkProcess.this, journey);
						
						if (!needsRoleSync(journey))
							sendJourney(journey);
							
						break;
					}
					
					// sending
					case 4:
					{
						JourneyDataObject journey = JourneyLoader.loadJourney(ServiceBulkProcess.this, journeyId);
						// Resends when the journey's created-at time is more than 7,200,000 ms
						// old; for example, 3 hours gives 10,800,000, which is greater, so the
						// journey is resubmitted, while 1 hour only logs.
						if (System.currentTimeMillis() - journey.getCreatedAt() > 2 * 60 * 60 * 1000)
						{
							Logger.logInfo(this, "ServiceBulkProcess", "JourneyID " + journeyId + " status: JOURNEY_STATUS_SENDING. Has been uploading now for greater than " + (2 * 60 * 60 * 1000) + "ms. Resubmitting journey...");
							sendJourney(journey);
						}
						else
							Logger.logInfo(this, "ServiceBulkProcess", "JourneyID " + journeyId + " status: JOURNEY_STATUS_SENDING. Upload is already in progress...");
						break;
					}
						
					// requires retrieve
					case 5:
					{
						// Status 5 goes to ServiceRetrieveJourney with the WiFi flag; any other
						// code, such as 6 for poor GPS, matches no case and is left as it is.
						retrieveJourney(journeyId, isWiFiTrigger);
					}
				}
			}
		}
		
		// Cleared before the follow-up work, so a new start can be queued while reports, services
		// and role-sync tasks are still being launched.
		processing = false;
		journeyStatuses = null;
		
		// These follow-up tasks and services start on every pass, whether or not any journey was
		// pending.
		new ReportInvalidJourneysTask().execute(this);
		startService(new Intent(this, ServiceIncidentProcessor.class));
		startService(new Intent(this, ServiceEventAlertProcessor.class));
		startService(new Intent(this, ServiceDocumentProcessor.class));
		
		// Maps journey id to the role value read from the journeys table. Each entry gets its own
		// SetDorlaVoTask.
		HashMap<Long, Integer> journeysRequiringRoleSync = this.getRoleSyncJourneys();
		for (Long journeyId : journeysRequiringRoleSync.keySet())
		{
			(new SetDorlaVoTask(this, journeyId, journeysRequiringRoleSync.get(journeyId), null)).execute();
		}
		
		Intent bulkProcessCompleteIntent = new Intent(ServiceBulkProcess.BULK_PROCESS_COMPLETE);
		LocalBroadcastManager.getInstance(this).sendBroadcast(bulkProcessCompleteIntent);
		
		// stopSelf with no start id stops the service regardless of later starts, and onDestroy
		// then quits the looper.
		this.stopSelf();
	}

	private void markReadyToValidate(long journeyId)
	{
		// -1 marks no active recording, so it matches a journey only if that journey's id is -1.
		long currentRecordingJourneyId = (ServiceRecordJourney.isRecording() ? ServiceRecordJourney.getJourneyId() : -1);
		
		if (currentRecordingJourneyId == journeyId)
			Logger.logInfo(this, "ServiceBulkProcess", "Ignoring journey " + journeyId + " as it is currently being recorded");
		else
		{
			Logger.logInfo(this, "ServiceBulkProcess", "Marking Journey " + journeyId + " as Ready to Validate");
			// Moves on to validation in the same pass rather than waiting for the next run to pick
			// up status 2.
			JourneyStore.setJourneyStatus(this, 2, journeyId);
			JourneyDataObject journey = JourneyLoader.loadJourney(this, journeyId);
			validateJourney(journey);
		}
	}
	
	private void validateJourney(JourneyDataObject journey)
	{
		// The journey's start time is the value this method passes to JourneyStore for deletes and
		// status updates.
		Logger.logInfo(this, "ServiceBulkProcess", "Validating journeyID " + journey.getStartTime());
		// There are three outcomes: invalid journeys are deleted with their pulses, poor-GPS
		// journeys keep their row but lose their pulses and move to status 6, and the rest move to
		// 3 and go on to sending.
		if (!CrashController.isJourneyValid(this, journey))
		{
			Logger.logWarn(this, "ServiceBulkProcess", String.format("Journey %1$s has been found to be invalid! Deleting journey and pulses...", journey.getStartTime()));
			JourneyStore.deleteJourney(this, journey.getStartTime());
			Logger.logInfo(this, "ServiceBulkProcess", "Journey and pulses deleted for PJID " + journey.getStartTime());
		}
    	else if (!CrashController.hasGoodGps(this, journey))
    	{
			Logger.logWarn(this, "ServiceBulkProcess", String.format("Journey has been found to have poor GPS! Deleting pulses and marking journey as poor GPS...", journey.getStartTime()));
			JourneyStore.deletePulses(this, journey.getStartTime());
			JourneyStore.setJourneyStatus(this, 6, journey.getStartTime());
			Logger.logInfo(this, "ServiceBulkProcess", "Pulses deleted for PJID " + journey.getStartTime() + ", Journey marked as status 6");
    	}
		else
		{
			// The role is applied locally only when ADNA is enabled.
			if (SettingsUtils.isAdnaEnabled(this))
			{
				DorlaVoHelper.applyRole(this, journey);
			}
			
			// Status 3 is stored before geocoding and sending, so if sending is skipped for lack
			// of network, key or role sync, a later pass resumes at case 3.
			JourneyStore.setJourneyStatus(this, 3, journey.getStartTime());
			
			JourneyGeocoder.geocodeJourney(this, journey);
			// A journey that needs role sync stays at status 3 and is not sent in this pass.
			if (!needsRoleSync(journey))
				sendJourney(journey);
		}
	}
	
	private void sendJourney(JourneyDataObject journey)
	{
		// The second argument limits the check to WiFi when the WiFi-only upload setting is on;
		// without a usable network the journey keeps status 3.
		if (!HttpRequestHelper.isNetworkAvailable(this, SettingsUtils.isWifiOnlyUpload(this)))
		{
			Logger.logInfo(this, "ServiceBulkProcess", String.format("Cannot send Journey ID %s - no internet connection (or no WiFi)", journey.getStartTime()));
		}
		else
		{			
			Logger.logInfo(this, "ServiceBulkProcess", "Sending Journey ID " + journey.getStartTime());
			String currentUser = UserProviderUtils.getCurrentUserName(this);
			// For example, user "user1" and start time 1500 give "user1_1500.tmp" in the app's
			// files directory.
			String fileName = currentUser + "_" + journey.getStartTime() + ".tmp";
		    
			Logger.logVerbose(this, "ServiceBulkProcess", "Creating CSV file for Journey ID " + journey.getStartTime());
			writeCsvFile(journey, currentUser, fileName);
			// writeCsvFile deletes the file when writing fails, so a missing file here means the
			// CSV could not be produced.
			if (!new File(getFilesDir() + File.separator + fileName).exists())
			{
				Logger.logWarn(this, "ServiceBulkProcess", "Upload aborted as the CSV file could not be written for journey " + journey.getStartTime());
				return;
			}
	    	
        	int[] offsets = getResources().getIntArray(ArrayResourceIds.offset_array);

			String keyString = FileUtils2.buildUploadKey(this, offsets);

			SecretKey secKey = null;
			// A key is built only when the offset array has exactly four entries and the derived
			// key string is non-empty; otherwise secKey stays null and the upload is abandoned
			// below.
			if (offsets.length == 4 && !StringUtils.isNullOrEmpty(keyString))
			{    			
    			secKey = FileUtils2.makeKey(keyString.getBytes());
			}
			
	    	// Compress and Encrypt, all in one go!
			if (secKey != null)
			{
				Logger.logVerbose(this, "ServiceBulkProcess", "Compressing CSV file for Journey ID " + journey.getStartTime());
				// The plain file is read, compressed, encrypted and written back under the same
				// name, so the .tmp file on disk ends up holding the encrypted bytes that are
				// uploaded.
				byte[] fileUnencrypted = FileUtils2.readFile(this, fileName);
				byte[] compressedFile = FileUtils2.compressBytes(this, fileUnencrypted);
		        
		        Logger.logVerbose(this, "ServiceBulkProcess", "Encrypting CSV file for Journey ID " + journey.getStartTime());
		        byte[] encFile = FileUtils2.encrypt(this, secKey, compressedFile);
		        FileUtils2.writeFile(this, fileName, encFile);
		        
		        Logger.logVerbose(this, "ServiceBulkProcess", "Uploading CSV file for Journey ID " + journey.getStartTime());
		        queueUpload(fileName, currentUser, journey.getStartTime());
			}
			else
			{
				Logger.logWarn(this, "ServiceBulkProcess", "Upload aborted due to having no secret key for journey " + journey.getStartTime());
			}

		}
	}
	
	/**
	 * Hands the upload to ServiceSendHttpFile through single-letter extras: a is the full path, b
	 * the file name, c the upload type, d the current user's body type, e the journey start time,
	 * and f is true.
	 */
	private void queueUpload(String fileName, String currentUser, long journeyId)
	{
		VehicleQuote currentUserData = UserProviderUtils.getCurrentUser(this);
		
    	Intent sendService = new Intent(getBaseContext(), ServiceSendHttpFile.class);
	    
		sendService.putExtra("a", getFilesDir().getAbsolutePath() + "/" + fileName);
		sendService.putExtra("d", currentUserData.getBodyType());
		sendService.putExtra("b", fileName);
		sendService.putExtra("c", ServiceSendHttpFile.TYPE_JOURNEY);
		sendService.putExtra("e", journeyId);
		sendService.putExtra("f", true);
		
		getBaseContext().startService(sendService);
	}
	
    /**
     * Writes a plain-text file: the user name, the journey start time and the current local time,
     * each on its own line; then a summary header and one summary row; an optional appKeys line;
     * and finally a sample header with one row per JourneyDetails sample.
     */
    private void writeCsvFile(JourneyDataObject journey, String currentUser, String fileName)
	{
		// The runningappkey column is added only when tags exist, matching the score value
		// appended to each sample row under the same condition.
		String header = journey.getTags() != null ? "localdtm,latitude,longitude,speed,heading,haccuracy,altitude,batterylevel,batterycharging,batterychargingtype,batteryhealth,isscreenon,callstate,accessoryconnected" + ",runningappkey" : "localdtm,latitude,longitude,speed,heading,haccuracy,altitude,batterylevel,batterycharging,batterychargingtype,batteryhealth,isscreenon,callstate,accessoryconnected";

		BufferedWriter out = null;
		try
        {
            File logFile = new File(getFilesDir() + File.separator + fileName);
			FileWriter fstream = new FileWriter(logFile.getAbsoluteFile());
			
			out = new BufferedWriter(fstream);
			
			out.write(currentUser);
			out.newLine();
			out.append(String.valueOf(journey.getStartTime()));
			out.newLine();
			out.append(UnitConverter.formatWithZone(System.currentTimeMillis(), TimeZone.getDefault()));
			out.newLine();
			// The summary header names eleven columns, and the row below fills them in the same
			// order from the journey getters, the version name and the literal "android".
			out.append(String.valueOf("recordstarttype,recordstoptype,appversion,phonecallsmade,phonecallsreceived,platform,startpressdtm,stoppressdtm,dorlavo,locationorigin,locationdestination"));
			out.newLine();
			out.append(String.valueOf(journey.getIdleMinutes()) + ",");
			out.append(String.valueOf(journey.getSegments()) + ",");
			
			String versionName;
			
			try {
				// Falls back to the stored last-run version name if the package manager cannot
				// find this package.
				versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException ne) {
				Logger.logErrorWithTrace(this, "ServiceBulkProcess", "Unable to get version number from package manager", ne);
				versionName = SettingsUtils.getLastRunVersionName(this);
			}
			
			out.append(versionName + ",");
			out.append(String.valueOf(journey.getActiveMinutes()) + ",");
			out.append(String.valueOf(journey.getSteps()) + ",");
			out.append("android,");
			
			// The start address string is used as a time-zone id; TimeZone.getTimeZone returns GMT
			// for an id it does not recognise.
			out.append(UnitConverter.formatWithZone(journey.getEndTime(), TimeZone.getTimeZone(journey.getStartAddress())) + ",");
			
			// Uses the start label as the zone id when it is non-empty, otherwise the start
			// address.
			String startPressZoneId = !StringUtils.isNullOrEmpty(journey.getStartLabel()) ? journey.getStartLabel() : journey.getStartAddress();
			out.append(UnitConverter.formatWithZone(journey.getDuration(), TimeZone.getTimeZone(startPressZoneId)) + ",");
			out.append(String.valueOf(journey.getAltitudeGain()) + ",");
			out.append(journey.getEndAddress() + ",");
			out.append(journey.getEndLabel());
			out.newLine();
			
			if (journey.getTags() != null)
			{
				out.append("appKeys:");
				
				for (int i = 0; i < journey.getTags().size(); i++)
				{
					// Each tag is quoted and separated by commas with none at the end; for
					// example, tags x and y give appKeys:"x","y".
					out.append("\"" + journey.getTags().get(i) + "\"");
					
					if (i < journey.getTags().size() - 1)
						out.append(",");
				}
				out.newLine();
			}
			
			out.append(header);
			out.newLine();
			
			// Each sample row writes fourteen values, each followed by a comma, plus the score
			// when tags exist, so a row ends with a trailing comma when there are no tags.
			for (JourneyDetails details : journey.getSamples())
			{
				out.append(details.getStartLabel() + ",");
				out.append(String.valueOf(NumberUtils.roundToPlaces(details.getStartLatitude(), 6)) + ",");
				out.append(String.valueOf(NumberUtils.roundToPlaces(details.getStartLongitude(), 6)) + ",");
				out.append(String.valueOf(NumberUtils.roundToPlaces(details.getEndLatitude(), 6)) + ",");
				out.append(String.valueOf(Math.round(details.getEndLongitude())) + ",");
				out.append(String.valueOf(details.getMode()) + ",");
				out.append(String.valueOf(Math.round(details.getAverageSpeed())) + ",");
				out.append(String.valueOf(details.getPointCount()) + ",");
				out.append(String.valueOf(details.getSegmentCount()) + ",");
				out.append(String.valueOf(details.getWarningCount()) + ",");
				out.append(String.valueOf(details.getBrakeEvents()) + ",");
				out.append(String.valueOf(details.getAccelerationEvents()) + ",");
				out.append(String.valueOf(details.getCornerEvents()) + ",");
				out.append(String.valueOf(details.getIdleCount()) + ",");
				
				if (journey.getTags() != null)
					out.append(String.valueOf(details.getScore()));
				
				out.newLine();
			}
			// The finally block closes the writer again; closing an already closed BufferedWriter
			// has no effect.
			out.close();
        }
        catch (FileNotFoundException e)
        {
        	Logger.logException(this, "External File Not Found Exception - " + fileName, e);
        	// Deleting the partial file makes sendJourney's existence check see the failure and
        	// abort the upload.
        	new File(getFilesDir() + File.separator + fileName).delete();
        }
		catch (IOException e)
        {
			Logger.logException(this, "External IO Exception - " + fileName, e);
			new File(getFilesDir() + File.separator + fileName).delete();
        }
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					Logger.logException(this, "External IO Exception - " + fileName, e);
				}
			}
		}
	}
    
    private void retrieveJourney(long journeyId, boolean isWiFiTrigger)
    {
    	ServiceRetrieveJourney.start(this, null, journeyId, isWiFiTrigger, true);
    }
    
    /**
     * Returns the current user's journeys whose column q is 0 in a fresh map, keyed by id from
     * column a with the status from column j, and refills journeyStatuses with the same pairs.
     */
    private HashMap<Long, Integer> getPendingJourneys()
    {
    	HashMap<Long, Integer> journeys = new HashMap<Long, Integer>();
    	
    	if (journeyStatuses == null)
    		journeyStatuses = new HashMap<Long, Integer>();
    	else
    		journeyStatuses.clear();
    		
    	// The user id is concatenated into the selection; an empty result leaves the map empty,
    	// and startBulkProcessing then skips the journey loop.
    	Cursor journeyCursor = this.getContentResolver().query(ProviderJourneys.journeyUri, new String[] { "a", "j" }, "q = 0  and s = " + UserProviderUtils.getCurrentUserId(this), null, "a ASC");
    	
    	try
		{
			if (journeyCursor.moveToFirst())
			{
				while (!journeyCursor.isAfterLast())
				{
					long journeyId = journeyCursor.getLong(journeyCursor.getColumnIndex("a"));
					int journeyStatus = journeyCursor.getInt(journeyCursor.getColumnIndex("j"));
					
					journeys.put(journeyId, journeyStatus);
					journeyStatuses.put(journeyId, journeyStatus);
					journeyCursor.moveToNext();
				}
			}			
		}
		finally
		{
			if (journeyCursor != null)
				journeyCursor.close();
		}
    	
    	return journeys;
    }
    
    /**
     * Uses the same query shape as getPendingJourneys with the extra filter aa = 0, reading column
     * z instead of the status, and overwrites journeyStatuses with these role values.
     */
    private HashMap<Long, Integer> getRoleSyncJourneys()
    {
    	HashMap<Long, Integer> journeys = new HashMap<Long, Integer>();
    	
    	if (journeyStatuses == null)
    		journeyStatuses = new HashMap<Long, Integer>();
    	else
    		journeyStatuses.clear();
    		
    	Cursor journeyCursor = this.getContentResolver().query(ProviderJourneys.journeyUri, new String[] { "a", "z" }, "q = 0  and s = " + UserProviderUtils.getCurrentUserId(this) + " and aa = 0", null, "a ASC");
    	
    	try
		{
			if (journeyCursor.moveToFirst())
			{
				while (!journeyCursor.isAfterLast())
				{
					long journeyId = journeyCursor.getLong(journeyCursor.getColumnIndex("a"));
					int dorlaVo = journeyCursor.getInt(journeyCursor.getColumnIndex("z"));
					
					journeys.put(journeyId, dorlaVo);
					journeyStatuses.put(journeyId, dorlaVo);
					journeyCursor.moveToNext();
				}
			}			
		}
		finally
		{
			if (journeyCursor != null)
				journeyCursor.close();
		}
    	
    	if (journeys.size() > 0)
    	{
    		Logger.logVerbose(this, "ServiceBulkProcess", "Found " + journeys.size() + " journeys requiring user role sync");
    	}
    	
    	return journeys;
    }
    
    /**
     * A role sync is needed only when the resource is_vanguard_lite is not 1, the altitude gain
     * field equals UNKNOWN, and the role wait time for this journey id has not yet elapsed.
     */
    private boolean needsRoleSync(JourneyDataObject journey)
    {
    	if (this.getResources().getInteger(IntegerRes.is_vanguard_lite) == 1)
    		return false;
    	
    	if (journey.getAltitudeGain() != JourneyInvalidReason.UNKNOWN.getValue())
    		return false;
    	
    	if (DorlaVoHelper.applyTimeThreshold(this, journey.getStartTime()))
    		return false;
    	
    	return true;
    }
    
    /**
     * Reads the same static flag that onStartCommand checks, so callers see true only while a
     * pass's journey loop is running.
     */
    public static boolean isProcessing() { return processing; }
}
