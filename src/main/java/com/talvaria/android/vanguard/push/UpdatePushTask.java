/*
 * Sends the current user name and the stored push token as JSON to the web service's
 * /user/updatepush endpoint, authenticating with the credential pair from SettingsUtils. On
 * success it sets column i to 1 through the devices provider. The result pair holds a code and a
 * message: 1 on success, 98304 when no connection is available, and 0 for every other failure.
 * onPostExecute passes the pair on the main thread to onResult, an empty hook that subclasses can
 * override.
 */
package com.talvaria.android.vanguard.push;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.google.gson.Gson;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderDevices;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.vanguard.webservicepojo.UpdatePushTokenRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;

public class UpdatePushTask extends AsyncTask<Context, String, Pair<Integer,String>> {

    private Context context;

    protected Pair<Integer, String> performUpdate(Context... ctx) {

        Pair<Integer, String> result;

        // The context is kept in a field and used by every later step; only the first context
        // passed to execute is read.
        this.context = ctx[0];

        Logger.logInfoAuto(context, "AsyncTaskUpdatePush started");

        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);

        // Create authenticator from username and email address
        HTTPAuthenticator httpAuthenticator = new HTTPAuthenticator(credentials.first, credentials.second);

        // Get parameters
        UpdatePushTokenRequest request = new UpdatePushTokenRequest();
        String userToken = UserProviderUtils.getCurrentUserName(context);
        String pushToken = DeviceStore.getAuthToken(context);

        // Both the user name and the push token must be non-empty. Otherwise no request is sent, a
        // warning is logged and 0 is returned.
        if(!StringUtils.isNullOrEmpty(userToken) && !StringUtils.isNullOrEmpty(pushToken)) {

            request.setUsertoken(userToken);
            request.setPushtoken(pushToken);
            Gson js = new Gson();
            String json = js.toJson(request);

            // Connectivity is checked with the wifi-only upload setting passed in. If the check
            // fails, 98304 is returned and no request is made.
            if(!StringUtils.isNullOrEmpty(json)
                    && HttpRequestHelper.isOnline(context, SettingsUtils.isWifiOnlyUpload(context)))
            {
                String url = SettingsUtils.getWebserviceUrl(context) + "/user/updatepush";
                HttpResult httpResult = HttpRequestHelper.sendRequest(context, url, false, false, httpAuthenticator, json);

                // The body is read only when there is a result with no error and HTTP 200.
                // Anything else, including a null result, becomes 0 with "Unknown error".
                if(httpResult != null && httpResult.getError() == null && httpResult.getStatusCode() == HttpURLConnection.HTTP_OK) {

                    String jsonResponse = StringUtils.readString(context, httpResult.getBody(), StringUtils.defaultEncoding);
                    GenericResponse response = js.fromJson(jsonResponse, GenericResponse.class);

                    // A resultcode of 1 in the JSON body means success. Any other code returns 0
                    // together with the service's own result message.
                    if(response.getResultcode() == 1) {

                        // Update datastore to say that the push token was updated on the remote
                        ContentValues values = new ContentValues();
                        values.put("i", 1);
                        // No selection is passed, so which rows change is left to the provider
                        // behind UPDATE_URI.
                        context.getContentResolver().update(ProviderDevices.UPDATE_URI, values, null, null);

                        Logger.logInfoAuto(context, "AsyncTaskUpdatePush success");
                        result = new Pair<Integer, String>(1, null);

                    } else {

                        Logger.logInfoAuto(context, "AsyncTaskUpdatePush failed");
                        result = new Pair<Integer, String>(0, response.getResultmessage());
                    }
                }
                else {

                    result = new Pair<Integer, String>(0, "Unknown error");
                }
            } else {

                // Result code for a missing network connection
                result = new Pair<Integer, String>(98304, "No internet connection");
            }
        } else {

            Logger.logWarnAuto(context, "AsyncTaskUpdatePush invalid input params");
            result = new Pair<Integer, String>(0, "AsyncTaskUpdatePush invalid input params");
        }

        return result;
    }

    @Override
    protected Pair<Integer, String> doInBackground(Context... ctx) {

        return performUpdate(ctx);
    }

    /**
     * Left empty here. It runs on the main thread with the pair from performUpdate, so subclasses
     * can override it to react to the outcome.
     */
    protected void onResult(Pair<Integer, String> result) {

    }

    @Override
    protected void onPostExecute(Pair<Integer, String> result) {

        onResult(result);
    }
}
