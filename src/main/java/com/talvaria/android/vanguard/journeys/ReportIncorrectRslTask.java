/*
 * Reports that the speed limit at a position is wrong by posting the position and the current and
 * corrected limits as JSON to the webservice's /rsl/reportincorrect endpoint on a background
 * thread. doInBackground builds the request, posts it with the stored user token and GUID, and
 * turns the outcome into a status pair. onPostExecute then calls the ReportCallback and, when
 * asked, shows a toast on the UI thread. Only status 1 counts as success, and it needs both an
 * HTTP 200 reply and a JSON result code of 1.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import json.JsonConverter;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.vanguard.webservicepojo.ReportIncorrectRSLRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.io.InputStream;

public class ReportIncorrectRslTask extends AsyncTask<Void, Void, Pair<Integer, String>> {
    private Context context;
    private double latitude;
    private double longitude;
    private double currentRslMps;
    private double correctRslMps;
    ReportCallback callback;
    /**
     * When true, onPostExecute shows a toast for the outcome in addition to calling the callback.
     */
    private boolean showToast;

    public ReportIncorrectRslTask(Context context, double latitude, double longitude, double currentRslMps, double correctRslMps, ReportCallback callback,
                                  boolean showToast) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.currentRslMps = currentRslMps;
        this.correctRslMps = correctRslMps;
        this.callback = callback;
        this.showToast = showToast;
    }

    @Override
    protected Pair<Integer, String> doInBackground(Void... params) {
        Logger.logVerbose(context, "AsyncTaskReportIncorrectRSL", "AsyncTaskReportIncorrectRSL started");
        Pair<Integer, String> result;
        if (!HttpRequestHelper.isNetworkAvailable(context, false)) {
            Logger.logWarn(context, "AsyncTaskReportIncorrectRSL", "AsyncTaskReportIncorrectRSL aborting due to no internet connection");
            result = new Pair<Integer, String>(98304, "No internet connection");
        } else {
            Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
            HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);
            ReportIncorrectRSLRequest reportIncorrectRSLRequest = new ReportIncorrectRSLRequest();
            reportIncorrectRSLRequest.setLatitude(latitude);
            reportIncorrectRSLRequest.setLongitude(longitude);

            // A limit of zero or below is treated as unknown: its setter is not called, so the
            // request keeps that field's default. For example, currentRslMps 0 with correctRslMps
            // 13.4 sets only the corrected value.
            if (correctRslMps > 0)
                reportIncorrectRSLRequest.setCorrectRSLmps(correctRslMps);
            if (currentRslMps > 0)
                reportIncorrectRSLRequest.setCurrentRSLmps(currentRslMps);

            JsonConverter jsonConverter = new JsonConverter();

            String post_request = jsonConverter.toJson(reportIncorrectRSLRequest);
            // An empty serialised body is never posted and is reported as -2, failed to process.
            if (!StringUtils.isNullOrEmpty(post_request)) {

                String rslFeedbackReportEndpoint = SettingsUtils.getWebserviceUrl(context) + "/rsl/reportincorrect";
                HttpResult response = HttpRequestHelper.createAndPost(context, rslFeedbackReportEndpoint, false, false, authenticator, post_request);
                // A null response, or one carrying an exception, gives -2 with failed to process.
                // A status other than 200, or a 200 whose result code is not 1, gives -2 with
                // server error.
                if ((response != null) && (response.getException() == null)) {
                    if (response.getStatusCode() == 200) {
                        InputStream in = response.getStream();
                        String responseString = StringUtils.readStringFromStream(context, in, StringUtils.defaultEncoding);
                        GenericResponse generalResponse = jsonConverter.fromJson(responseString, GenericResponse.class);
                        // The HTTP status alone is not enough: the body's JSON result code must
                        // also be 1.
                        if (generalResponse.getResultcode() == 1) {
                            result = new Pair<Integer, String>(1, "AsyncTaskReportIncorrectRSL success");
                        } else {
                            result = new Pair<Integer, String>(-2, "AsyncTaskReportIncorrectRSL failed - server error");
                        }
                    } else {
                        result = new Pair<Integer, String>(-2, "AsyncTaskReportIncorrectRSL failed - server error");
                    }
                } else {
                    result = new Pair<Integer, String>(-2, "AsyncTaskReportIncorrectRSL failed to process");
                }
            } else {
                result = new Pair<Integer, String>(-2, "AsyncTaskReportIncorrectRSL failed to process");
            }
        }
        return result;
    }

    protected void onPostExecute(final Pair<Integer, String> response) {


        // The no-network code also lands in the failure branch, since only 1 is success. The
        // callback gets the pair's message, while the toast text is fixed.
        if (response.first == 1) {
            if (callback != null) {
                callback.onReportSuccess();
            }
            // Context is checked only for the toast; the callback runs whether or not a context
            // was given.
            if (showToast && context != null) {
                Toast.makeText(context, "Incorrect speed limit reported successfully", Toast.LENGTH_LONG).show();
            }
        } else {
            if (callback != null) {
                callback.onReportFailure(response.second);
            }
            if (showToast && context != null) {
                Toast.makeText(context, "Report Failed, please try again later", Toast.LENGTH_LONG).show();
            }
        }
    }
}
