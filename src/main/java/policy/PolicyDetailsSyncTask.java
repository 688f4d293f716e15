/*
 * Downloads the current user's policies from the web service in the background and replaces the
 * locally stored ones with them. syncPolicyDetails posts a request carrying the current user name
 * as its user token. When the server answers with result code 1, it deletes the stored policies
 * and inserts the returned list through PolicyRepository. The run ends in a local broadcast with a
 * success flag and the number of policies received, sent on success and on each handled failure,
 * so listeners hear about failures too.
 */
package policy;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderPolicies;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericUserRequest;
import com.talvaria.android.vanguard.webservicepojo.GetPolicyResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import json.JsonConverter;

public class PolicyDetailsSyncTask extends AsyncTask<Context, Void, Boolean> {
    private static final String TAG = PolicyDetailsSyncTask.class.getSimpleName();

    public static final String ACTION_POLICY_DETAILS_SYNCHRONISED = "com.talvaria.android.vanguard.policy.policy_details_synchronised";
    public static final String EXTRA_SUCCESS = "com.talvaria.android.vanguard.policy.policy_details_synchronised_success";
    public static final String EXTRA_POLICY_COUNT = "com.talvaria.android.vanguard.policy.policy_details_synchronised_policy_count";

    /**
     * Same value as in the link and delink tasks; it is not read within this class.
     */
    public static final int REQUEST_ID = 496129;

    /**
     * Set from the first execute argument at the start of syncPolicyDetails and used for every
     * later call.
     */
    private Context context;

    @Override
    protected Boolean doInBackground(Context... params) {
        return syncPolicyDetails(params);
    }

    protected Boolean syncPolicyDetails(Context... params) {
        boolean result = false;
        // Stays 0 unless the server accepts the request, so failed runs broadcast a count of zero.
        int policyCount = 0;

        context = params[0];
        int userid = UserProviderUtils.getCurrentUserId(context);
        Logger.logVerbose(context, TAG, "AsyncTaskGetPolicyDetails started");

        // set up the HTTPAuthenticator object
        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

        GenericUserRequest request = new GenericUserRequest();
        // The user token field is filled with the current user name, not the stored token; the
        // token and GUID travel in the authenticator instead.
        request.setUsertoken(UserProviderUtils.getCurrentUserName(context));

        // convert that object into a JSON string
        JsonConverter jsonConverter = new JsonConverter();
        String jsonString = jsonConverter.toJson(request);

        if (!StringUtils.isNullOrEmpty(jsonString) && HttpRequestHelper.isNetworkAvailable(context, false)) {
            // build URI
            String serverPath = SettingsUtils.getWebserviceUrl(context);
            String getPoliciesPath = "/policy/getpolicies";
            String fullServerPath = serverPath + getPoliciesPath;

            HttpResult httpResult = HttpRequestHelper.createAndPost(context, fullServerPath, false, false, authenticator, jsonString);
            if (null != httpResult && null == httpResult.getException()) {
                if (httpResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String resultString = StringUtils.readStringFromStream(context, httpResult.getStream(), StringUtils.defaultEncoding);
                    // convert JSON string to POJO
                    GetPolicyResponse response = jsonConverter.fromJson(resultString, GetPolicyResponse.class);
                    if (response.getResultcode() == 1) {
                        result = true;
                        context.getContentResolver().delete(ProviderPolicies.policyDeleteUri, null, null);
                        ArrayList<InsurancePolicy> policies = response.getPolicies();
                        // The count reflects what the server sent, not what was stored. Example: 3
                        // policies received and a failed insertion broadcast success false with
                        // count 3.
                        policyCount = policies.size();
                        // Handled separately because insertPolicies returns false for an empty
                        // list; here an empty account is a valid result, and the store stays empty
                        // after the delete above.
                        if (policies.size() == 0 ) {
                            Logger.logVerbose( context, TAG, "No policies received from server. Assuming success.");
                            result = true;
                        } else if (!PolicyRepository.insertPolicies(context, policies, userid)) {
                            Logger.logWarn( context, TAG, "Error inserting policy details");
                            result = false;
                        } else {
                            Logger.logVerbose(context, TAG, String.format(
                                    "Successfully inserted %1$s new policies"
                                    , policies.size()));
                            result = true;
                        }
                    } else {
                        Logger.logWarn(context, TAG, "result code not successful");
                    }
                } else {
                    Logger.logWarn(context, TAG, "http status not ok");
                }
            } else {
                Logger.logWarn(context, TAG, "http result exception");
            }
        }

        // send message intent
        Intent messageIntent = new Intent(ACTION_POLICY_DETAILS_SYNCHRONISED);
        messageIntent.putExtra(EXTRA_SUCCESS, result);
        messageIntent.putExtra(EXTRA_POLICY_COUNT, policyCount);
        LocalBroadcastManager.getInstance(context).sendBroadcast( messageIntent );

        return result;
    }

}
