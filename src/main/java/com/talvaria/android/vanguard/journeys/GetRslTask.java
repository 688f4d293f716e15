/*
 * Looks up the road segment for one position and speed on a background thread and hands the parsed
 * reply to an RslCallback on the UI thread. The constructor stores the position, speed and
 * listener. doInBackground checks the network, sends an authenticated GET with the position and
 * the rounded speed, and parses a 200 reply into the rslResponse field. onPostExecute then reads
 * that field together with the status pair. Status 1 means a segment with a positive ID was found;
 * any other code goes to onRslError with the pair's message.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import json.JsonConverter;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.RSLConnectResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;

import java.io.UnsupportedEncodingException;

public class GetRslTask extends AsyncTask<Void, Void, Pair<Integer, String>> {
    private Context context;
    private double latitude;
    private double longitude;
    private double speed;
    /**
     * Written by doInBackground and read by onPostExecute, which AsyncTask runs afterwards on the
     * UI thread. It stays null when the request fails or the body is empty or unreadable.
     */
    private RSLConnectResponse rslResponse;
    RslCallback listener;

    public GetRslTask(Context context, double latitude, double longitude, double speed, RslCallback listener) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.listener = listener;
    }

    @Override
    protected Pair<Integer, String> doInBackground(Void... params) {

        Logger.logVerbose(context, "AsyncTaskGetRSL", "AsyncTaskGetRSL started");
        Pair<Integer, String> result;
        if (!HttpRequestHelper.isNetworkAvailable(context, false)) {
            Logger.logWarn(context, "AsyncTaskGetRSL", "AsyncTaskGetRSL aborting due to no internet connection");
            // A missing network gets its own code rather than 0, but onPostExecute still routes it
            // to onRslError, since only 1 counts as success.
            result = new Pair<Integer, String>(98304, "No internet connection");
        } else {

            // Speed is rounded to a whole number before formatting, so 13.6 becomes 14, while
            // latitude and longitude go in as their full double text.
            String  request = String.format("https://api.example/RSLConnect/RSLConnect.svc/single?lat=%1$s&long=%2$s&speed=%3$s", latitude, longitude, Math.round(speed));
            Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
            HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);
            HttpResult response = HttpRequestHelper.getRequestWithAuth(context, request, false, authenticator);

            if ((response != null) && (response.getStatusCode() == 200)) {
                String data = null;
                            try {
                                data = HttpRequestHelper.readStreamToString(response.getStream());
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // An empty or unreadable body skips parsing and leaves rslResponse
                            // null. The next check then reports it as no road segment found rather
                            // than as a failed request.
                            if (data != null && !data.isEmpty()) {
                                JsonConverter jsonConverter = new JsonConverter();
                                rslResponse = jsonConverter.fromJson(data, RSLConnectResponse.class);
                            }
                // A parsed reply only counts as success if its road segment ID is positive; a zero
                // or negative ID is reported as no segment found.
                if (rslResponse != null && rslResponse.getRoadSegID() > 0) {
                            result = new Pair<Integer, String>(1, "AsyncTaskGetRSL success");
                        } else {
                            result = new Pair<Integer, String>(0, "AsyncTaskGetRSL no road seg found");
                }
            } else {

                result = new Pair<Integer, String>(0, "AsyncTaskGetRSL request failed");
            }
        }
        return result;
    }

    protected void onPostExecute(Pair<Integer, String> response) {
        // Without a context or a listener the outcome is dropped silently.
        if (context != null && listener != null) {
            if (response.first == 1) {
                    listener.onRslReceived(rslResponse);
                } else {
                    listener.onRslError(response.second);
                }
            }
        }
}
