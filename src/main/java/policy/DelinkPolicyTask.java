/*
 * Sends a delink request to the web service in the background, then rebuilds the local policy
 * store from the policies the server returns. delinkPolicy serialises the request held in
 * DelinkPolicyParams to JSON and posts it with token-and-GUID authentication. On a successful
 * response it clears stored policies and re-inserts the remaining ones through PolicyRepository.
 * The boolean outcome returns to the UI thread in onPostExecute, which forwards it to the
 * DelinkPolicyCallback given at construction.
 */
package policy;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderPolicies;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.DelinkPolicyRequest;
import com.talvaria.android.vanguard.webservicepojo.GetPolicyResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import json.JsonConverter;

public class DelinkPolicyTask extends AsyncTask<DelinkPolicyParams, Void, Boolean> {
    private static final String TAG = DelinkPolicyTask.class.getSimpleName();
    /**
     * Shares its value with LinkPolicyTask and PolicyDetailsSyncTask; nothing in these classes
     * reads it.
     */
    public static final int REQUEST_ID = 496129;

    /**
     * Assigned in delinkPolicy; notifyCallback treats a null value as a sign that the background
     * work never ran.
     */
    private Context context;
    DelinkPolicyCallback callback;

    public DelinkPolicyTask(DelinkPolicyCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(DelinkPolicyParams... params) {
        return delinkPolicy(params);
    }

    protected Boolean delinkPolicy(DelinkPolicyParams... params) {
        boolean success = false;

        DelinkPolicyParams delinParams = params[0];
        context = delinParams.getContext();
        // The current user id is read before the request so that re-inserted policies are tagged
        // with that user.
        int userid = UserProviderUtils.getCurrentUserId(context);
        Logger.logVerbose(context, TAG, "AsyncTaskDeLinkPolicy started");

        // set up the HTTPAuthenticator object
        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

        DelinkPolicyRequest request = delinParams.getRequest();

        // convert that object into a JSON string
        JsonConverter jsonConverter = new JsonConverter();
        String jsonString = jsonConverter.toJson(request);
        Logger.logInfo(context, TAG, "jsonString:" + jsonString);

        // An empty serialised request or no network skips the call entirely and leaves success
        // false.
        if (!StringUtils.isNullOrEmpty(jsonString) && HttpRequestHelper.isNetworkAvailable(context, false)) {
            // build URI
            String serverPath = SettingsUtils.getWebserviceUrl(context);
            String delinkPolicyPath = "/policy/delink";
            String fullServerPath = serverPath + delinkPolicyPath;

            HttpResult httpResult = HttpRequestHelper.createAndPost(context, fullServerPath, false, false, authenticator, jsonString);
            if (null != httpResult && null == httpResult.getException()) {
                if (httpResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String resultString = StringUtils.readStringFromStream(context, httpResult.getStream(), StringUtils.defaultEncoding);
                    // convert JSON string to POJO
                    GetPolicyResponse response = jsonConverter.fromJson(resultString, GetPolicyResponse.class);
                    if (response.getResultcode() == 1) {
                        // Starts true so that a response with a null or empty policy list counts
                        // as success, since there is nothing to re-insert. Example: one policy
                        // delinked and zero returned gives success true.
                        boolean result = true;
                        // The delete runs before re-insertion, so if insertPolicies reports a
                        // failure the store holds only the rows it managed to write, while the
                        // method returns false.
                        context.getContentResolver().delete(ProviderPolicies.policyDeleteUri, null, null);
                        Logger.logDebug(context, TAG, String.format("Policy %s successfully de-linked.", request.getPolicyNumber()));
                        ArrayList<InsurancePolicy> policies = response.getPolicies();
                        if ( policies != null && policies.size() > 0) {
                            Logger.logInfo(context, TAG, "re-inserting new policies:" + String.valueOf(policies.size()));
                            result = PolicyRepository.insertPolicies(context, policies, userid);
                        }
                        if (!result) {
                            Logger.logWarn( context, TAG, "Error attempting to re-insert remaining policies");
                        } else {
                            success = true;
                        }
                    } else {
                        Logger.logWarn( context, TAG, String.format("response fail de-link policy number %s", request.getPolicyNumber()) );
                    }
                } else {
                    Logger.logWarn( context, TAG, String.format("http fail de-link policy number %s", request.getPolicyNumber()) );
                }
            } else {
                Logger.logWarn(context, TAG, String.format("http exception de-link policy number %s", request.getPolicyNumber()));
            }
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyCallback(result);
    }

    /**
     * Called on the UI thread from onPostExecute; the callback is skipped when none was supplied
     * or when context was never set.
     */
    protected void notifyCallback(Boolean result) {
        if ( null != context && null != callback) {
            callback.onDelinkResult(result);
        }
    }
}
