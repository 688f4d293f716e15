/*
 * Inserts batches of pulse rows through the pulses content provider, optionally trimming the
 * newest pulses of a journey afterwards. enqueue packs the values, the journey id and the trim
 * flag into an intent and starts the service. insertPulses, overridden from AsyncServiceBase,
 * bulk-inserts the batch, trims if asked to, and reports whether the inserted count matches the
 * batch size.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ResultReceiver;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.util.ArrayList;

      public class ServiceInsertPulses extends AsyncServiceBase
{
	/**
	 * Each batch travels in its own intent, so an enqueue made before the service runs keeps the
	 * earlier batch.
	 */
	private static final String EXTRA_VALUES = "pulse_values";
	private static final String EXTRA_TRIM = "pulse_trim";
	private static final String EXTRA_JOURNEY_ID = "pulse_journey_id";
	
      	/**
      	 * A null or empty list only logs a warning and starts nothing, so this path never sends an
      	 * empty batch.
      	 */
      	public static void enqueue(Context context, ArrayList<ContentValues> values, long journeyId, boolean trimAfterInsert)
      	{
      		if (values != null && values.size() > 0)
      		{
              		Intent serviceIntent = new Intent(context, ServiceInsertPulses.class);
              		serviceIntent.putParcelableArrayListExtra(EXTRA_VALUES, values);
              		serviceIntent.putExtra(EXTRA_JOURNEY_ID, journeyId);
              		serviceIntent.putExtra(EXTRA_TRIM, trimAfterInsert);
            		context.startService(serviceIntent);
      		}
      		else
      			Logger.logWarn(context, "ServiceInsertPulses", "No bulk insert pulses passed in.");
        	}
      	
      	public ServiceInsertPulses()
      	{
      		super("ServiceInsertPulses");
      	}

      	@Override
      	protected boolean insertPulses(ResultReceiver resultReceiver, Intent intent)
      	{
      		boolean insertSuccess = false;
      		ArrayList<ContentValues> pendingValues = intent.getParcelableArrayListExtra(EXTRA_VALUES);
      		
      		// Copied into an array because ContentResolver.bulkInsert takes a ContentValues array.
      		ContentValues[] bulkValues = new ContentValues[pendingValues.size()];
      		
              	for (int i = 0; i < pendingValues.size(); i++)
              	{
              		bulkValues[i] = pendingValues.get(i);
              	}
              	
              	int bulkInserted = this.getContentResolver().bulkInsert(ProviderPulses.pulseBulkUri, bulkValues);
              	
              	Logger.logVerbose(this, "ServiceInsertPulses", "Bulk insert pulse count: " + String.valueOf(bulkInserted));
              	
              	// Trimming runs after the insert, so the pulses just added are among those
              	// considered, and it runs even when the insert count falls short; a missing
              	// journey id defaults to 0.
              	if (intent.getBooleanExtra(EXTRA_TRIM, false))
              		trimPulses(intent.getLongExtra(EXTRA_JOURNEY_ID, 0));
              	
              	// Success requires the provider to report exactly as many rows as were passed; for
              	// example, 50 values with 48 inserted returns false.
              	if (bulkInserted == pendingValues.size())
              		insertSuccess = true;
              	else
              		Logger.logWarn(this, "ServiceInsertPulses", "Insert doesn't match bulk values passed in. Bulk insert pulse count: " + String.valueOf(bulkInserted) + "bulk values count: " + String.valueOf(pendingValues.size()));
      		
      		return insertSuccess;
      	}
     
      	/**
      	 * Deletes the pulses that fall within the last autostopSecondsToTrim seconds, measured
      	 * backwards from the newest pulse by its time column d; the argument is the journey id,
      	 * appended to the pulses URI.
      	 */
      	private void trimPulses(long pulseId)
    	{
    		int durationSeconds = getResources().getInteger(IntegerRes.autostopSecondsToTrim);
    		Logger.logDebug(getBaseContext(), "ServiceInsertPulses", "AutoStop - Trimming " + String.valueOf(durationSeconds) + " seconds from pulses.");
    		Cursor pulseCursor = this.getContentResolver().query(Uri.parse(ProviderPulses.pulsesUri + "/" + pulseId), null, null, null, null);
    		long lastTime = 0;	
    		int pulsesToTrim= 0;

    		ArrayList<Integer> pulseIds = new ArrayList<Integer>();

    		Logger.logVerbose(this.getBaseContext(), "ServiceInsertPulses", "Pulse count:" + String.valueOf(pulseCursor.getCount()));
    		// An empty cursor is closed in the else branch and nothing is deleted.
    		if (pulseCursor.getCount() > 0) {
    			pulseCursor.moveToFirst();
    			long firstPulse = pulseCursor.getLong(pulseCursor.getColumnIndex("d"));
    			pulseCursor.moveToLast();
    			long lastPulse = pulseCursor.getLong(pulseCursor.getColumnIndex("d"));

    			Logger.logVerbose(this.getBaseContext(), "ServiceInsertPulses", "First pulse:" + String.valueOf(firstPulse));
    			Logger.logVerbose(this.getBaseContext(), "ServiceInsertPulses", "Last pulse:" + String.valueOf(lastPulse));

    			try 
    			{
    				if (pulseCursor.moveToLast())
    				{
    					double secondsToSkip = 0;
    					
    					// Walk backwards from the newest pulse, collecting those within the trim window
    					while (!pulseCursor.isBeforeFirst())
    					{
    						long thisTime = pulseCursor.getLong(pulseCursor.getColumnIndex("d"));
    						
    						if (lastTime > 0)
    						{
    							// Adds the gap between consecutive pulses in seconds, and the
    							// newest pulse adds nothing because lastTime starts at 0; for
    							// example, times 10000, 9000 and 7000 ms with 2 seconds to trim
    							// give totals 0, 1 and 3, so the first two are deleted.
    							secondsToSkip += ((double)lastTime - (double)thisTime)/1000;
    						}

    						if (secondsToSkip < (double)durationSeconds)
    							pulseIds.add(pulseCursor.getInt(pulseCursor.getColumnIndex("_id")));
    						
    						lastTime = pulseCursor.getLong(pulseCursor.getColumnIndex("d"));
    						// Counts every visited pulse, not only those collected, so the debug
    						// message reports the full cursor size.
    						pulsesToTrim++;
    						pulseCursor.moveToPrevious();
    					}
    				}
    			}
    			finally
    			{
    				pulseCursor.close();
    			}

    			if (pulseIds.size() > 0)
    			{
    				// The range shows the first and last collected ids, newest first, because the
    				// walk runs backwards.
    				Logger.logDebug(this.getBaseContext(), "ServiceInsertPulses", String.format("Deleting %d Pulses: %d-%d", pulsesToTrim, pulseIds.get(0), pulseIds.get(pulseIds.size() - 1)));
    				
    			    for(int pulseIdToTrim : pulseIds)
    			    {
    			    	// Each pulse is deleted by its _id with a separate provider call.
    			    	this.getContentResolver().delete(Uri.parse(ProviderPulses.pulseIdUri + "/" + pulseIdToTrim), null, null);
    			    }
    			}
    		}
    		else
    			pulseCursor.close();
    	}
}
