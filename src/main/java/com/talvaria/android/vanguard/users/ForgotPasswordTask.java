/*
 * Sends a forgotten-password request for a login and email to /user/forgotpassword on a background
 * thread and reports the server's code and message to a TalvariaResultReceiver. runRequest builds
 * a ForgotPasswordRequest with the client id, device id, login, email and, when set, the app id,
 * posts it with the stored credentials and always returns a Pair; onPostExecute hands it to
 * deliverResult on the main thread, which needs the context stored during the run.
 */
package com.talvaria.android.vanguard.users;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.ForgotPasswordRequest;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

import json.JsonConverter;

public class ForgotPasswordTask extends AsyncTask<Context, Object, Object> {

    //result codes
    public static final int RESULT_CODE = 1379758;

    private TalvariaResultReceiver resultReceiver;
    private String login;
    /**
     * login and email come from the constructor and are copied into the request unchanged.
     */
    private String email;
    /**
     * Set by runRequest; while it is null deliverResult sends nothing.
     */
    private Context context;

    public ForgotPasswordTask(TalvariaResultReceiver receiver, String strLogin, String usersemail) {
        resultReceiver = receiver;
        login = strLogin;
        email = usersemail;
    }

    @Override
    protected Object doInBackground(Context... params) {
        return runRequest(params);
    }

    protected Pair<Integer, String> runRequest(Context... params) {
        Pair<Integer, String> result = null;
        // params[0] must be a Context.
        context = params[0];

        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

        // Build Request
        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setClientid(context.getResources().getInteger(IntegerRes.client_id));
        request.setDeviceid(DeviceStore.getDeviceId(context));
        request.setLogin(login);
        request.setEmail(email);


        int appId = context.getResources().getInteger(IntegerRes.app_id);
        // The app id is sent only when positive; 0 or less leaves it unset on the request.
        if (appId > 0)
            request.setAppid(appId);

        // Convert the request to Json
        JsonConverter converter = new JsonConverter();
        String jsonString = converter.toJson(request);
        // An empty JSON string is handled like no network and yields (98304, "No internet
        // connection").
        if (!StringUtils.isNullOrEmpty(jsonString) &&
                HttpRequestHelper.isNetworkAvailable(context, SettingsUtils.isWifiOnlyUpload(context))) {
            String url = SettingsUtils.getWebserviceUrl(context) + "/user/forgotpassword";
            HttpResult httpResult = HttpRequestHelper.createAndPost(context, url, false, false, authenticator, jsonString);

            // A null result, a recorded exception or a non-200 status leaves result null; unlike
            // the other request tasks none of these cases is logged.
            if (httpResult != null && httpResult.getException() == null) {
                if (httpResult.getStatusCode() == 200) {

                    String resultString = StringUtils.readStringFromStream(context, httpResult.getStream(), StringUtils.defaultEncoding);
                    GenericResponse response = converter.fromJson(resultString, GenericResponse.class);
                    // The pair carries the server's code and message whatever that code is; the
                    // caller interprets it.
                    result = new Pair<>(response.getResultcode(), response.getResultmessage());
                }
            }

        } else {
            result = new Pair<>(98304, "No internet connection");
        }

        // Fallback (0, "Unknown error") so result.first is never null when unboxed in
        // deliverResult.
        if (result == null)
            result = new Pair<>(0, "Unknown error");

        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Pair) result);
    }

    protected void deliverResult(Pair<Integer, String> result) {
        if (context != null && resultReceiver != null) {
            Bundle b = new Bundle();
            b.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, result.first);
            b.putString(TalvariaResultReceiver.RESULT_MESSAGE_KEY, result.second);
            resultReceiver.send(RESULT_CODE, b);
        }
    }
}
