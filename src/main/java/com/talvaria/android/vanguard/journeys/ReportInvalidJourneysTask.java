/*
 * Uploads each locally stored invalid journey to the webservice and deletes the local record once
 * the server accepts it. The caller passes the Context as the single execute argument.
 * doInBackground queries every row from the invalid journeys provider, maps its columns onto an
 * InvalidJourneyRequest and posts it as JSON to /journey/reportinvalid with the user's token and
 * GUID. A row is deleted only when a 200 reply carries result code 1, so rows that fail stay in
 * the table for a later run. onPostExecute does nothing, so the status pair is not passed on.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import json.JsonConverter;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderInvalidJourneys;
import com.talvaria.android.vanguard.webservicepojo.InvalidJourneyRequest;
import com.talvaria.android.vanguard.webservicepojo.InvalidJourneyResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.NumberUtils;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.io.InputStream;

public class ReportInvalidJourneysTask extends AsyncTask<Context, Void, Pair<Integer, String>> {

    /**
     * Set from the execute argument at the start of doInBackground rather than through a
     * constructor.
     */
    private Context context;

    @Override
    protected Pair<Integer, String> doInBackground(Context... params) {
        // execute must be given at least one Context, otherwise this indexing throws.
        context = params[0];

        JsonConverter jsonConverter = new JsonConverter();

        Logger.logInfoAuto(context, "AsyncTaskReportInvalid started");
        Pair<Integer, String> result;
        if (!HttpRequestHelper.isNetworkAvailable(context, false)) {
            Logger.logWarnAuto(context, "AsyncTaskReportInvalid aborting due to no internet connection");
            result = new Pair<Integer, String>(98304, "No internet connection");
        } else {

            Cursor cursor = context.getContentResolver().query(ProviderInvalidJourneys.allUri, null, null, null, null);
            Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
            // The credentials are read once and reused for every row posted in the loop.
            HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

            // A null cursor skips the loop and still ends with status 1.
            if (cursor != null) {
                try {
                    // Go through each record in the Invalid Journeys table and try
                    // and report attempt to the server
                    // We then remove that record if successfully reported
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            InvalidJourneyRequest invalidJourney = new InvalidJourneyRequest();

                            // Kept so the row can be deleted through its own id URI once the
                            // server accepts the report.
                            int localJourneyId = cursor.getInt(cursor.getColumnIndex("_id"));

                            invalidJourney.setUsertoken(cursor.getString(cursor.getColumnIndex("a")));
                            invalidJourney.setEndLatitude(cursor.getDouble(cursor.getColumnIndex("b")));
                            invalidJourney.setEndLongitude(cursor.getDouble(cursor.getColumnIndex("c")));
                            invalidJourney.setInvalidJourneyReasonCode(Long.valueOf(cursor.getInt(cursor.getColumnIndex("d"))));
                            invalidJourney.setLocalEndDate(cursor.getString(cursor.getColumnIndex("e")));
                            invalidJourney.setLocalStartDate(cursor.getString(cursor.getColumnIndex("f")));
                            invalidJourney.setPhoneJourneyId(cursor.getLong(cursor.getColumnIndex("g")));
                            invalidJourney.setStartLatitude(cursor.getDouble(cursor.getColumnIndex("h")));
                            invalidJourney.setStartLongitude(cursor.getDouble(cursor.getColumnIndex("i")));
                            // Distance is rounded to two decimal places by NumberUtils before it
                            // is sent.
                            invalidJourney.setTotalDistance(NumberUtils.roundToPlaces(cursor.getDouble(cursor.getColumnIndex("j")), 2));
                            // Column k is divided by 1000 and then rounded to a whole number, so
                            // 125400 gives 125.4 and then 125.
                            invalidJourney.setTotalDuration(Math.round((cursor.getDouble(cursor.getColumnIndex("k")) / 1000)));
                            invalidJourney.setValueActual(String.valueOf(NumberUtils.roundToString(cursor.getDouble(cursor.getColumnIndex("l")))));
                            invalidJourney.setValueRequired(String.valueOf(NumberUtils.roundToString(cursor.getDouble(cursor.getColumnIndex("m")))));

                            String post_request = jsonConverter.toJson(invalidJourney);

                            // A row that cannot be serialised ends the whole run with status 0,
                            // and later rows are not sent this time. The finally block still
                            // closes the cursor on this early return.
                            if (StringUtils.isNullOrEmpty(post_request)) {
                                Logger.logErrorAuto(context, "Unable to create JSON string");
                                result = new Pair<Integer, String>(0, "Unknown error");
                                return result;
                            }

                            String invalidJourneyReportEndpoint = SettingsUtils.getWebserviceUrl(context) + "/journey/reportinvalid";

                            HttpResult response = HttpRequestHelper.createAndPost(context, invalidJourneyReportEndpoint, false, false, authenticator, post_request);
                            // A null response, an exception, a status other than 200 or a result
                            // code other than 1 all leave the row in place. Only the last of these
                            // is logged.
                            if ((response != null) && (response.getException() == null)) {
                                if (response.getStatusCode() == 200) {
                                    // Remove the records here.
                                    InputStream in = response.getStream();
                                    String responseString = StringUtils.readStringFromStream(context, in, StringUtils.defaultEncoding);
                                    InvalidJourneyResponse invalidJourneyResponse = jsonConverter.fromJson(responseString, InvalidJourneyResponse.class);
                                    if (invalidJourneyResponse.getResultcode() == 1) {
                                        // Builds the delete URI by appending the local _id to the
                                        // provider's id URI.
                                        context.getContentResolver().delete(Uri.parse(ProviderInvalidJourneys.idUri + "/" + localJourneyId), null, null);
                                        Logger.logInfoAuto(context, "Notify of invalid journey id: " + String.valueOf(localJourneyId) + " - success");
                                    } else {
                                        Logger.logWarnAuto(context, "Notify of invalid journey id: " + String.valueOf(localJourneyId) + " - failed");
                                        Logger.logWarnAuto(context, "Invalid failed: " + responseString);

                                    }
                                }
                            }
                            // The cursor advances whatever the row's outcome, so each row is tried
                            // at most once per run.
                            cursor.moveToNext();
                        }
                    }
                }
                finally {
                    cursor.close();
                }
            }
            // Status 1 is returned even when some or all posts failed; it only means the loop ran
            // to the end.
            result = new Pair<Integer, String>(1, "AsyncTaskReportInvalid success");
        }
        return result;
    }

    protected void onPostExecute(Pair<Integer, String> response) {
    }
}
