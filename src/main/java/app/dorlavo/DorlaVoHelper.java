/*
 * Finds journeys that still need a user role and assigns roles automatically.
 * countJourneysRequiringAttention queries the journey provider for the current user's rows whose
 * column j is 3 or 7, whose z holds the unknown invalid reason and whose q is 0. Rows with j equal
 * to 7 always count. The others count only while applyTimeThreshold finds them inside the
 * configured wait time, and that call rewrites expired rows to EXCEEDED_TIME_THRESHOLD as a side
 * effect. autoVerifyJourney, reached through applyRole, flags slow journeys as DRIVER_ASSUMED.
 */
package app.dorlavo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.journeys.JourneyInvalidReason;
import com.talvaria.android.vanguard.journeys.JourneyStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.Logger;

public class DorlaVoHelper {
	public static int countJourneysRequiringAttention(Context context) {
		int count = 0;
		
		// Database query for relevant journeys
		ContentResolver cr = context.getContentResolver();
		String[] journeysProjection = new String[] { "a", "j" };
		String journeysWhere = "j IN (3,7) AND z = " + JourneyInvalidReason.UNKNOWN.getValue() + " AND q = 0 AND s = " + UserProviderUtils.getCurrentUserId(context);
		Cursor journeys = cr.query(ProviderJourneys.journeyUri, journeysProjection, journeysWhere, null, null);	
		
		// go through all journeys
		try {
			// An empty cursor skips the loop, so the count stays 0.
			if (journeys.moveToFirst()) {
				do {
					long journeyId = journeys.getLong(journeys.getColumnIndex("a"));
					
					// increase counter if the status is 7 or the journey is still within the wait time
					if (journeys.getInt(journeys.getColumnIndex("j")) == 7 || !applyTimeThreshold(context, journeyId)) {
						// The || short-circuits, so rows with j equal to 7 count without calling
						// applyTimeThreshold; other rows past the wait time are updated there and
						// are not counted.
						count++;
					}
				} while (journeys.moveToNext());
			}
		}
		finally {
			// Closed in finally so the cursor is released even if reading a column throws.
			journeys.close();
		}

		Logger.logVerbose(context, "ADNAUtils", "GetJourneysRequiringAttentionCount - Found " + count + " journeys requiring user role setting");
		return count;
	}
	
	// Applies the time threshold for journeys to be marked as EXCEEDED_TIME_THRESHOLD
    public static boolean applyTimeThreshold(Context context, long journeyId) {
    	// The wait time is set in hours and computed here as milliseconds.
        final long cutOff = ((long) SettingsUtils.getAdnaJourneyDelayHours(context)) * 60 * 60 * 1000;
        long journeyTimeInfo = System.currentTimeMillis();

        // The journey id is treated as a start time in milliseconds. With a 24-hour setting the
        // cut-off is 86,400,000 ms, so a journey 10 hours old keeps waiting and is logged with 14
        // hours remaining, because the division is on longs and drops any fraction.
        if (journeyTimeInfo - journeyId < cutOff) {
            Logger.logDebugAuto(context, String.format("JourneyID %1$s status: JOURNEY_STATUS_COMPLETE. "
            		+ "Journey is awaiting user role. %2$s hours remaining.", 
            		journeyId,
            		String.valueOf(Math.round((cutOff + journeyId - journeyTimeInfo) / (60 * 60 * 1000)))));

            return false;
        } else {
            Logger.logInfoAuto(context, String.format("JourneyID %1$s status: JOURNEY_STATUS_COMPLETE. "
            		+ "Journey user role not set and wait time of %2$s hours has elapsed. Setting role to EXCEEDED_TIME_THRESHOLD.", 
            		journeyId,
            		String.valueOf(cutOff / (60 * 60 * 1000))));

            ContentValues values = new ContentValues();
            values.put("z", JourneyInvalidReason.EXCEEDED_TIME_THRESHOLD.getValue());
			ContentResolver cr = context.getContentResolver();

            // The update targets the single journey row by appending its id to the URI.
            cr.update(Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId), values, null, null);
            return true;
        }
    }
    
    // marks a journey as driver assumed if auto verification is enabled and the value is below the configured threshold.
	public static void autoVerifyJourney(Context context, JourneyDataObject journey) {
		final int minimumJourneySpeed = context.getResources().getInteger(IntegerRes.auto_verify_journeys_below);
		boolean autoValidateJourney = false;
		
		Logger.logDebugAuto(context, "checking for auto validate role, is journey: " + journey.getStartTime() + " is distance " + String.valueOf(journey.getAverageSpeed()) + " less than " + String.valueOf(minimumJourneySpeed));
		
		// A threshold of 0 or less turns auto verification off; with a threshold of 10, an average
		// speed of 8 qualifies.
		autoValidateJourney = (minimumJourneySpeed > 0 && journey.getAverageSpeed() < minimumJourneySpeed);
		
		if (autoValidateJourney) {
			Logger.logDebugAuto(context, "journeyid: " + journey.getStartTime() + "marked as driver verified.");

			// The start time serves as the journey key here.
			JourneyStore.setJourneyFlags(context, JourneyInvalidReason.DRIVER_ASSUMED.getValue(), journey.getStartTime(), true);
			journey.setAltitudeGain(JourneyInvalidReason.DRIVER_ASSUMED.getValue());
		}
	}

	public static void applyRole(Context context, JourneyDataObject journey) {
		autoVerifyJourney(context, journey);
	}

}
