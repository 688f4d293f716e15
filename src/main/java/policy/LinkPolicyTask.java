/*
 * Posts a link request to the web service in the background and, when the server accepts it,
 * replaces the local policy store with the policies in the response. linkPolicy fills a
 * LinkPolicyResult that starts as a failure with an empty message. onPostExecute passes the
 * success flag and message to the LinkPolicyCallback supplied at construction. Only a server
 * rejection sets a message, taken from the response's result message; a missing network, an HTTP
 * error or an exception leaves the empty default.
 */
package policy;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.talvaria.android.vanguard.dataobjects.InsurancePolicy;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderPolicies;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GetPolicyResponse;
import com.talvaria.android.vanguard.webservicepojo.LinkPolicyRequest;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import json.JsonConverter;

public class LinkPolicyTask extends AsyncTask<LinkPolicyParams, Void, LinkPolicyResult> {
    private static final String TAG = LinkPolicyTask.class.getSimpleName();
    public static final int REQUEST_ID = 496129;

    /**
     * Set in linkPolicy; notifyCallback checks it so that no callback fires if the background work
     * never started.
     */
    private Context context;
    LinkPolicyCallback callback;

    public LinkPolicyTask(LinkPolicyCallback callback) {
        this.callback = callback;
    }

    @Override
    protected LinkPolicyResult doInBackground(LinkPolicyParams... params) {
        return linkPolicy(params);
    }

    @Override
    protected void onPostExecute(LinkPolicyResult linkPolicyResult) {
        notifyCallback(linkPolicyResult);
    }

    protected LinkPolicyResult linkPolicy(LinkPolicyParams... params) {

        LinkPolicyParams linParams = params[0];
        context = linParams.getContext();
        LinkPolicyResult linkPolicyResult = new LinkPolicyResult(this);

        int userid = UserProviderUtils.getCurrentUserId(context);
        Logger.logVerbose(context, TAG, "AsyncTaskLinkPolicy started");

        // set up the HTTPAuthenticator object
        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

        LinkPolicyRequest request = linParams.getRequest();

        JsonConverter jsonConverter = new JsonConverter();
        String jsonString = jsonConverter.toJson(request);
        Logger.logDebug(context, TAG, "jsonString:" + jsonString);

        // An empty JSON string or no network returns the default failed result without making any
        // request.
        if ( !StringUtils.isNullOrEmpty(jsonString) && HttpRequestHelper.isNetworkAvailable(context, false) ) {
            // build URI
            String serverPath = SettingsUtils.getWebserviceUrl(context);
            String linkPolicyPath = "/policy/link";

            String fullServerPath = serverPath + linkPolicyPath;

            HttpResult httpResult = HttpRequestHelper.createAndPost(context, fullServerPath, false, false, authenticator, jsonString);
            if (null != httpResult && null == httpResult.getException()) {
                if (httpResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String resultString = StringUtils.readStringFromStream(context, httpResult.getStream(), StringUtils.defaultEncoding);
                    Logger.logDebug(context, TAG, "resultString:" + resultString);
                    // convert JSON string to POJO
                    GetPolicyResponse response = jsonConverter.fromJson(resultString, GetPolicyResponse.class);
                    if (response.getResultcode() == 1 ) {
                        linkPolicyResult.setSuccess(true);
                        Logger.logVerbose(context, TAG, String.format("Successfully linked policy number %s", request.getPolicynumber()));
                        // Stored policies are cleared through policyDeleteUri with no selection
                        // before insertion, so from here on success is decided by the insert
                        // alone.
                        context.getContentResolver().delete(ProviderPolicies.policyDeleteUri, null, null);
                        ArrayList<InsurancePolicy> policies = response.getPolicies();
                        // insertPolicies returns false for an empty list, so an accepted link that
                        // returns no policies is reported as a failure. PolicyDetailsSyncTask, by
                        // contrast, treats zero policies as success.
                        if ( !PolicyRepository.insertPolicies(context, policies, userid) ) {
                            linkPolicyResult.setSuccess(false);
                            Logger.logWarn( context, TAG, "Error getting policy details");
                        } else {
                            linkPolicyResult.setSuccess(true);
                            Logger.logVerbose(context, TAG, "Successfully inserted new policies");
                        }
                    } else {
                        linkPolicyResult.setSuccess(false);
                        // The server's result message is passed through unchanged so that the
                        // callback receives the server's reason for refusing.
                        linkPolicyResult.setMessage(response.getResultmessage());
                        Logger.logWarn( context, TAG, "response code not successful");
                    }
                }
            }
        }
        return linkPolicyResult;
    }

    /**
     * Runs on the UI thread via onPostExecute; result is non-null here because linkPolicy returns
     * the object it created on every path that completes.
     */
    protected void notifyCallback(LinkPolicyResult result) {
        if ( null != context && null != callback) {
            callback.onLinkResult(result.isSuccess(), result.getMessage());
        }
    }
}
