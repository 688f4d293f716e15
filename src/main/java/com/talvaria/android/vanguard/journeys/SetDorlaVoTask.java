/*
 * Sends the user's role for one recorded journey to the webservice's /journey/setrole endpoint on
 * a background thread and applies the result to local storage. doInBackground posts the journey
 * ID, the role and the current user name as JSON with the stored token and GUID. When the server
 * replies 200 with result code 1, a role other than verified or assumed driver deletes the journey
 * locally, while a driver role updates the journey row instead. The status pair goes to the
 * RoleCallback on the UI thread: 1 calls onSuccess, and anything else calls onFailure with the
 * pair's message.
 */
package com.talvaria.android.vanguard.journeys;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import json.JsonConverter;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.vanguard.webservicepojo.SetDorlaVoRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.io.InputStream;

public class SetDorlaVoTask extends AsyncTask<Void, Void, Pair<Integer, String>> {
    private Context context;
    /**
     * Compared against the DRIVER_VERIFIED and DRIVER_ASSUMED values of JourneyInvalidReason to
     * choose between deleting and updating the journey.
     */
    private int role;
    private long journeyId;
    RoleCallback listener;

    public SetDorlaVoTask(Context context, long journeyId, int role, RoleCallback listener) {
        this.context = context;
        this.journeyId = journeyId;
        this.role = role;
        this.listener = listener;
    }

    @Override
    protected Pair<Integer, String> doInBackground(Void... params) {
        // Created before the network check, but filled and sent only when a network is available.
        SetDorlaVoRequest setDorlaVoRequest = new SetDorlaVoRequest();
        JsonConverter jsonConverter = new JsonConverter();

        Logger.logInfo(context, "AsyncTaskSetDorlaVo", "AsyncTaskSetDorlaVo started");
        Pair<Integer, String> result;
        if (!HttpRequestHelper.isNetworkAvailable(context, false)) {
            Logger.logWarn(context, "AsyncTaskSetDorlaVo", "AsyncTaskSetDorlaVo aborting due to no internet connection");
            // This code is not 1, so onPostExecute routes it to onFailure.
            result = new Pair<Integer, String>(98304, "No internet connection");
        } else {
            Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
            HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);
            setDorlaVoRequest.setPhoneJourneyId(journeyId);
            setDorlaVoRequest.setJourneyUserRole(role);
            // The request's usertoken field takes the current user's name, which is separate from
            // the token the authenticator uses.
            setDorlaVoRequest.setUsertoken(UserProviderUtils.getCurrentUserName(context));
            String post_request = jsonConverter.toJson(setDorlaVoRequest);

            if (!StringUtils.isNullOrEmpty(post_request)) {
                String journeyEndEndpoint = SettingsUtils.getWebserviceUrl(context) + "/journey/setrole";
                HttpResult response = HttpRequestHelper.createAndPost(context, journeyEndEndpoint, false, false, authenticator, post_request);

                if ((response != null) && (response.getException() == null)) {

                    if (response.getStatusCode() == 200) {
                        InputStream in = response.getStream();
                        String responseString = StringUtils.readStringFromStream(context, in, StringUtils.defaultEncoding);
                        GenericResponse setRoleResponse = jsonConverter.fromJson(responseString, GenericResponse.class);
                        if (setRoleResponse.getResultcode() == 1) {
                            // Any role other than the two driver values deletes the journey from
                            // the device. The early return skips the row update below and still
                            // reports status 1.
                            if (role != JourneyInvalidReason.DRIVER_VERIFIED.getValue() && role != JourneyInvalidReason.DRIVER_ASSUMED.getValue()) {
                                Logger.logInfoAuto(context, String.format("Notify of role %1$s in journey id: %2$s - success. Deleting journey as this was not driven.", role, journeyId));
                                JourneyStore.deleteJourney(context, journeyId);
                                result = new Pair<Integer, String>(1, "AsyncTaskSetDorlaVo success");
                                return result;
                            }
                            ContentValues values = new ContentValues();
                            values.put("aa", 1);
                            values.put("j", 5);
                            // For a driver role, the journey row at getJourneyUri plus the journey
                            // ID gets column aa set to 1 and column j set to 5.
                            context.getContentResolver().update(Uri.parse(ProviderJourneys.getJourneyUri + "/" + journeyId), values, null, null);
                            Logger.logInfoAuto(context, String.format("Notify of role %1$s in journey id: %2$s - success", role, journeyId));
                        } else {
                            // A result code other than 1 changes nothing locally.
                            Logger.logWarnAuto(context, String.format("Notify of role %1$s in journey id: %2$s - failed - message: %3$s", role, journeyId, setRoleResponse.getResultmessage()));
                        }
                        // A server result code other than 1 is logged and the task returns 0, so
                        // the listener's onFailure runs.
                        result = setRoleResponse.getResultcode() == 1 ? new Pair<Integer, String>(1, "AsyncTaskSetDorlaVo success") : new Pair<Integer, String>(0, "Server rejected role");
                    } else {
                        // A non-200 reply and a response carrying an exception each give 0 with
                        // their own message, which is passed to onFailure.
                        Logger.logErrorAuto(context, "HTTP Status code not ok");
                        result = new Pair<Integer, String>(0, "HTTP Status code not ok");
                    }
                } else {
                    Logger.logErrorAuto(context, "Exception on HTTP call");
                    result = new Pair<Integer, String>(0, "Exception on HTTP call");
                }
            } else {
                // Reached when the serialised request is null or empty; in that case nothing is
                // posted.
                Logger.logErrorAuto(context, "httpResult is null");
                result = new Pair<Integer, String>(0, "Unknown error");
            }
        }
        return result;
    }

    protected void onPostExecute(final Pair<Integer, String> response) {
        // Without a context or a listener the result is dropped.
        if (context != null && listener != null) {
            if (response.first == 1) {
                listener.onSuccess(response.second);
            } else {
                listener.onFailure(response.second);
            }
        }
    }
}
