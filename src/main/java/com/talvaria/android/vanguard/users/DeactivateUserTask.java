/*
 * Asks the web service, on a background thread, to deactivate the user on this device via
 * /user/deactivate, and reports the server's result code and message to a TalvariaResultReceiver.
 * runDeactivation builds a GenericRequest with the client id and device id, posts it with the
 * stored token credentials when the network allows, and always ends with a Pair; onPostExecute
 * then passes that Pair to deliverResult on the main thread. context is stored by runDeactivation
 * and read by deliverResult, so nothing is delivered unless a run has set it.
 */
package com.talvaria.android.vanguard.users;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericRequest;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

import json.JsonConverter;

public class DeactivateUserTask extends AsyncTask<Context, Object, Object> {

    //result codes
    public static final int RESULT_CODE = 1005515;

    private static final String TAG = DeactivateUserTask.class.getSimpleName();

    private TalvariaResultReceiver resultReceiver;
    /**
     * Set by runDeactivation; while it is null deliverResult sends nothing.
     */
    private Context context;

    public DeactivateUserTask(TalvariaResultReceiver receiver) {
        this.resultReceiver = receiver;
    }

    @Override
    protected Object doInBackground(Context... params) {
        // Returns the Pair as an Object; onPostExecute casts it back.
        return runDeactivation(params);
    }

    /**
     * params[0] must be a Context; an empty array throws before any request is built.
     */
    protected Pair<Integer, String> runDeactivation(Context... params) {
        Pair<Integer, String> result = null;
        context = params[0];

        Logger.logDebug(context, TAG, "AsyncTaskDeactivateUser started");

        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

        // Build Request
        GenericRequest request = new GenericRequest();
        request.setClientid(context.getResources().getInteger(IntegerRes.client_id));
        request.setDeviceid(DeviceStore.getDeviceId(context));

        // Convert the request to Json
        JsonConverter converter = new JsonConverter();
        String jsonString = converter.toJson(request);

        Logger.logDebug(context, TAG, "jsonString:" + jsonString);

        // An empty JSON string is handled the same as no network and yields (98304, "No internet
        // connection"); the Wi-Fi-only setting decides which networks count.
        if (!StringUtils.isNullOrEmpty(jsonString) &&
                HttpRequestHelper.isNetworkAvailable(context, SettingsUtils.isWifiOnlyUpload(context))) {
            String url = SettingsUtils.getWebserviceUrl(context) + "/user/deactivate";
            HttpResult httpResult = HttpRequestHelper.createAndPost(context, url, false, false, authenticator, jsonString);

            // A null result, a recorded exception or a non-200 status leaves result null, which
            // falls through to the unknown-error pair below.
            if (httpResult != null && httpResult.getException() == null) {
                if (httpResult.getStatusCode() == 200) {

                    String resultString = StringUtils.readStringFromStream(context, httpResult.getStream(), StringUtils.defaultEncoding);

                    Logger.logDebug(context, TAG, "resultString:" + resultString);

                    GenericResponse response = converter.fromJson(resultString, GenericResponse.class);
                    // Both branches build the same pair from the server's code and message; only
                    // the log line differs.
                    if (response.getResultcode() == 1) {
                        Logger.logVerbose(context, TAG, "SUCCESS");
                        result = new Pair<>(response.getResultcode(), response.getResultmessage());
                    } else {
                        Logger.logVerbose(context, TAG, "failure");
                        result = new Pair<>(response.getResultcode(), response.getResultmessage());
                    }

                } else {
                    Logger.logVerbose(context, TAG, "HttpURLConnection failure");
                }
            } else {
                Logger.logVerbose(context, TAG, "httpResult failure");
            }

        } else {
            Logger.logVerbose(context, TAG, "no internet");
            result = new Pair<>(98304, "No internet connection");
        }

        // Guarantees a non-null pair, (0, "Unknown error"), so deliverResult can always read it.
        if (result == null) {
            Logger.logVerbose(context, TAG, "Unknown error");
            result = new Pair<>(0, "Unknown error");
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Pair) result);
    }

    /**
     * result.first is unboxed by putInt, so it must not be null; runDeactivation never returns a
     * null first.
     */
    protected void deliverResult(Pair<Integer, String> result) {
        if (context != null && resultReceiver != null) {
            Bundle b = new Bundle();
            b.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, result.first);
            b.putString(TalvariaResultReceiver.RESULT_MESSAGE_KEY, result.second);
            resultReceiver.send(RESULT_CODE, b);
        }
    }
}
