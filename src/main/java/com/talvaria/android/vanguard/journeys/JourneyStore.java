package com.talvaria.android.vanguard.journeys;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.maps.model.LatLng;
import com.talvaria.android.vanguard.R;
import com.talvaria.android.vanguard.dataobjects.StatisticsSummary;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderPulses;
import com.talvaria.android.vanguard.sqlite.ProviderSubScores;
import com.talvaria.android.vanguard.sqlite.PulseTableHelper;
import com.talvaria.android.vanguard.sqlite.SubScoresTable;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.SubScoreKeyValuePair;
import com.talvaria.android.wunelliui.maps.RoutePoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.events.GpsFix;
import polyline.PolylineCodec;

/**
 * Global Utility class containing methods relating to the data
 * provider objects for Journeys, Pulses and Sub-Scores
 * 
 */
public class JourneyStore {

	/**
	 * Retrieves the Collection of SubScoreTypes used for retrieving scores from the Server
	 * @param context - the bootstrapping Android Context
	 * @return - the Collection, as a List backed by the resource array
	 */
	public static List<Integer> getSubScoreTypes(Context context) {
		// The returned list wraps this array without copying it.
		int[] types = context.getResources().getIntArray(R.array.subscore_types_array);

		return new IntArrayAsList(types);
	}

	/**
	 * Gets the number of Journeys stored on the device for the current User
	 * in Status 6
	 * 
	 * @param context - the bootstrapping Android Context
	 * @return int - the number of journeys stored
	 */
	public static int countCompletedJourneys(Context context) {

		int count = 0;

		String[] dbProjection = { "_id" };
		// Status 6 is the value JourneyUpdateTask writes to "j" for stored server journeys.
		String dbWhere = "j = 6 and s = "
				+ UserProviderUtils.getCurrentUserId(context);

		Cursor resolved = context.getContentResolver().query(ProviderJourneys.journeyUri, dbProjection, dbWhere, null, "a ASC");

		if (resolved != null) {
			count = resolved.getCount();
		}

		resolved.close();
		return count;
	}

	/**
	 * Retrieves the aggregate Total Distance for all of the current
	 * User's Journeys in Status 6
	 * 
	 * @return double - the personal distance total
	 */
	public static double getTotalDistance(Context context) {
		double result = 0;

		// Column "i" holds each journey's total distance. SUM always yields one row, and with no
		// matching journeys its value is SQL NULL.
		String[] dbProjection = { "SUM(i)" };
		String dbWhere = "j = 6 and s = "
				+ UserProviderUtils.getCurrentUserId(context);

		Cursor resolved = context.getContentResolver().query(ProviderJourneys.journeyUri, dbProjection, dbWhere, null, "a ASC");

		if (resolved != null && resolved.moveToFirst()) {
			result = resolved.getDouble(0);
		}

		resolved.close();
		return result;

	}

	/**
	 * Retrieves the aggregate Total Duration for all of the current
	 * User's Journeys in Status 6
	 * 
	 * @return double - the personal duration total
	 */
	public static double getTotalDuration(Context context) {
		double result = 0;

		// Column "h" holds each journey's total duration.
		String[] dbProjection = { "SUM(h)" };
		String dbWhere = "j = 6 and s = "
				+ UserProviderUtils.getCurrentUserId(context);

		Cursor resolved = context.getContentResolver().query(ProviderJourneys.journeyUri, dbProjection, dbWhere, null, "a ASC");

		if (resolved != null && resolved.moveToFirst()) {
			result = resolved.getDouble(0);
		}

		resolved.close();
		return result;

	}

	/**
	 * Delete Journey and associated GPS Pulses
	 * 
	 * @param context
	 * @param journeyid
	 */
	public static void deleteJourney(Context context, long journeyid) {
		if (context != null) {

			// An ID of -1 is ignored.
			if (journeyid != -1) {

				Uri juri = Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyid);
				context.getContentResolver().delete(juri, null, null);

				Uri puri = Uri.parse(ProviderPulses.pulsesUri + "/" + journeyid);
				context.getContentResolver().delete(puri, null, null);

			}
		}
	}

	/**
	 * Delete only GPS pulses for the selected Journey
	 * 
	 * @param context
	 * @param journeyid
	 */
	public static void deletePulses(Context context, long journeyid) {
		if (context != null) {

			if (journeyid != -1) {

				Uri puri = Uri.parse(ProviderPulses.pulsesUri + "/" + journeyid);
				context.getContentResolver().delete(puri, null, null);

			}
		}
	}

	/**
	 * Sets the status of a Journey; only the status values 2, 3 and 5 are applied
	 * 
	 * @param context
	 * @param status
	 * @param journeyId
	 */
	public static void setJourneyStatus(Context context, int status, long journeyId) {
		// Any other status, including 6, is ignored and nothing is written.
		if (status == 2 || status == 3 || status == 5) {

			ContentValues values = new ContentValues();
			values.put("j", status);

			Uri uri = Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId);
			context.getContentResolver().update(uri, values, null, null);

		}
	}

	/**
	 * Sets the last modified time of a given Journey to the current time
	 * 
	 * @param context
	 * @param journeyid
	 */
	public static void markJourneyModified(Context context, long journeyid) {
		ContentValues values = new ContentValues();
		values.put("l", System.currentTimeMillis());

		Uri uri = Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyid);
		context.getContentResolver().update(uri, values, null, null);
	}

	/**
	 * Finds the first Journey at which the running total distance exceeds the setting
	 * selected by the provided value
	 * 
	 * @param context
	 * @param thresholdIndex
	 *          - selects the setting holding the distance limit
	 * @return the Journey ID, or -1 if the limit is never exceeded
	 */
	public static long getJourneyIdAtDistance(Context context, int thresholdIndex) {

		String[] dbProjection = { "a", "i" };
		String dbWhere = "j = 6 and s = "
				+ UserProviderUtils.getCurrentUserId(context);

		// Rows are taken in "_id" order, which fixes which journey crosses the limit first.
		Cursor resolved = context.getContentResolver().query(ProviderJourneys.journeyUri, dbProjection, dbWhere, null, "_id");

		int target = SettingsUtils.getScoreDistanceThreshold(context, thresholdIndex);

		double running = 0;

		try {

			if (resolved.moveToFirst()) {

				while (!resolved.isAfterLast()) {
					running += resolved.getDouble(resolved.getColumnIndex("i"));

					// The limit must be strictly exceeded. With distances 3, 4 and 5 and a target
					// of 7, the running totals are 3, 7 and 12, so the third journey is returned.
					if (running > target) {
						return resolved.getLong(resolved.getColumnIndex("a"));
					}

					resolved.moveToNext();
				}
			}

		} finally {
			resolved.close();
		}

		return -1;
	}

	/**
	 * Checks whether the location replay marker file exists
	 * on external storage
	 * 
	 * @param context
	 * @return true if the marker file exists, false otherwise
	 */
	public static boolean isReplayRunning(Context context) {

		// Only the marker file's presence is checked, not its contents.
		File file = new File(Environment.getExternalStorageDirectory() + "/LocationReplay/.run");
		return file.exists();
	}

	/**
	 * Fetches all of the Journey IDs for the current user from the
	 * data provider
	 * 
	 * @param context
	 *          - the system calling Android Context
	 * @return a List<Long> of returned IDs
	 */
	public static List<Long> getJourneyIds(Context context) {

		List<Long> journeyIds = new ArrayList<Long>();
		String dbProjection[] = { "a" };
		// Journeys of every status are returned for the current user.
		String dbSelection = "s = " + UserProviderUtils.getCurrentUserId(context);

		// Retrieve a collection of unique IDs from the database, stopping if empty
		Cursor cursor = context.getContentResolver().query(ProviderJourneys.journeyUri, dbProjection, dbSelection, null, null);

		try {

			if (cursor.moveToFirst()) {

				while (!cursor.isAfterLast()) {
					journeyIds.add(cursor.getLong(cursor.getColumnIndex("a")));
					cursor.moveToNext();
				}
			}

		} finally {
			cursor.close();
		}

		return journeyIds;
	}

	/**
	 * Decodes a polyline string to an array list of RoutePoint objects
	 * 
	 * @param passedLines
	 * @return the decoded polylines list
	 */
	public static ArrayList<RoutePoint> decodePolyline(String passedLines) {
		List<LatLng> decodedList = PolylineCodec.decode(passedLines);
		ArrayList<RoutePoint> routePoints = new ArrayList<RoutePoint>();

		for (LatLng latLng : decodedList) {
			RoutePoint point = new RoutePoint(-1L, latLng.latitude, latLng.longitude);
			routePoints.add(point);
		}

		return routePoints;
	}

	/**
	 * Reads pulse data for the Journey into memory, encodes the Points to an EncodedPolyline string, and writes this
	 * to the Journey Provider as the polyline column
	 * 
	 * @param context
	 * @param journeyid
	 */
	public static void storePolyline(Context context, long journeyid) {

		List<LatLng> pulses = new ArrayList<LatLng>();

		Uri targetUri = Uri.parse(ProviderPulses.pulsesUri + "/" + journeyid);
		Cursor cursor = context.getContentResolver().query(targetUri, PulseTableHelper.ALL_COLUMNS, null, null, null);

		try {

			if (cursor.moveToFirst()) {

				while (!cursor.isAfterLast()) {
					// Column "b" is taken as latitude and "c" as longitude, matching LatLng's
					// argument order.
					pulses.add(new LatLng(cursor.getDouble(cursor.getColumnIndex("b")), cursor.getDouble(cursor
							.getColumnIndex("c"))));

					cursor.moveToNext();
				}
			}

		} finally {
			cursor.close();
		}

		// The polyline is written before the pulses are deleted, so their points are kept in
		// encoded form.
		String polyline = PolylineCodec.encode(pulses);

		ContentValues values = new ContentValues();
		values.put("t", polyline);

		Uri uri = Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyid);
		context.getContentResolver().update(uri, values, null, null);

		// After this the journey has a polyline and no pulse rows.
		deletePulses(context, journeyid);

	}

	/**
	 * Fetches the sub-scores for a selected Journey ID from the data provider
	 * 
	 * @param context
	 * @param journeyId
	 * @return ArrayList<SubScoreKeyValuePair>
	 */
	public static ArrayList<SubScoreKeyValuePair> getSubScores(Context context, long journeyId) {
		ArrayList<SubScoreKeyValuePair> subscores = new ArrayList<SubScoreKeyValuePair>();

		String where = "c = " + journeyId;
		Cursor cursor = context.getContentResolver().query(ProviderSubScores.getSubscoresUri, SubScoresTable.allColumns, where, null, null);

		try {

			if (cursor.moveToFirst()) {

				while (!cursor.isAfterLast()) {
					SubScoreKeyValuePair pair = new SubScoreKeyValuePair();

					pair.setKey(cursor.getInt(cursor.getColumnIndex("a")));
					pair.setValue(cursor.getDouble(cursor.getColumnIndex("b")));

					subscores.add(pair);

					cursor.moveToNext();
				}
			}

		} finally {
			cursor.close();
		}

		return subscores;
	}

  /**
   * Actions a request to the provider to update the Flags for a given Journey,
   * and also to raise (or reset to false) the
   * new flag (aa)
   * 
   * @param context
   * @param newFlags
   * @param journeyId
   * @param isChanged
   *          - the value for the new flag
   */
  public static void setJourneyFlags(Context context, int newFlags, long journeyId, boolean isChanged) {
    ContentValues values = new ContentValues();
    values.put("z", newFlags);
    // The boolean is stored as 1 or 0.
    values.put("aa", isChanged ? 1 : 0);

    Uri uri = Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId);
    context.getContentResolver().update(uri, values, null, null);
  }

	/**
	 * Gets the system ID of the User associated with a given Journey
	 * 
	 * @param context
	 * @param journeyId
	 * @return int - the system user id, or -1 if not found
	 */
	public static int getJourneyUserId(Context context, long journeyId) {
		String dbJourneyProj[] = { "s" };
		String dbJourneySel = "a = " + journeyId;

		Cursor cursor = context.getContentResolver().query(ProviderJourneys.journeyUri, dbJourneyProj, dbJourneySel, null, null);

		try {

			// Only the first matching row is read; with no match -1 is returned.
			if (cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndex("s"));
			}

		} finally {
			cursor.close();
		}

		return -1;
	}

	/**
	 * Selects the summaries matching the given Subscore Type
	 * and converts them to GpsFix form
	 * 
	 * @param matched
	 *          - the summaries to filter
	 * @param subScoreType
	 *          - the type to group against
	 * @return - the matching entries, in GpsFix form
	 */
	public static ArrayList<GpsFix> filterByType(ArrayList<StatisticsSummary> matched, int subScoreType) {

		ArrayList<GpsFix> result = new ArrayList<GpsFix>();

		for (StatisticsSummary sum : matched) {

			if (sum.getCount() == subScoreType)
				result.add(new GpsFix(sum.getTimestamp(), sum.getMaximum(), sum.getMinimum(), sum.getAverage(), sum.getTotal(), sum.getCount()));

		}

		return result;
	}

}
