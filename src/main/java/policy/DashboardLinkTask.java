/*
 * Fetches a dashboard link from the web service on a background thread and reports the outcome
 * through a local broadcast. doInBackground passes the Context to fetchDashboardLink, which
 * authenticates with the stored user token and GUID, issues a GET, and parses a GenericResponse.
 * The broadcast is sent whether the network is down, the request fails or the link arrives. Only a
 * successful fetch adds the link as an extra, so receivers must check for the extra rather than
 * rely on the action alone.
 */
package policy;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.GenericResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.net.HttpURLConnection;

import json.JsonConverter;

public class DashboardLinkTask extends AsyncTask<Context, Void, Boolean> {
    private static final String TAG = DashboardLinkTask.class.getSimpleName();

    public static final String ACTION_DASHLINK_COMPLETE = "com.talvaria.android.vanguard.policy.dashlinkcomplete";
    public static final String EXTRA_DASHLINK = "com.talvaria.android.vanguard.policy.dashlink";

    /**
     * Set from the first execute argument when the background work starts, and unset before then.
     */
    private Context context;

    protected Boolean doInBackground(Context...params) {
        return fetchDashboardLink(params);
    }

    protected Boolean fetchDashboardLink(Context...params) {
        boolean result = false;
        // Only the first Context passed to execute is used; calling execute with no arguments
        // throws ArrayIndexOutOfBoundsException.
        context = params[0];
        String dashLinkUrl = "";

        // Created before any checks so that the no-network path and each failure branch below
        // reach the same broadcast at the end.
        Intent messageIntent = new Intent(ACTION_DASHLINK_COMPLETE);

        Logger.logVerbose(context, TAG, TAG + " started");

        // set up the HTTPAuthenticator object
        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);
        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);
        JsonConverter jsonConverter = new JsonConverter();

        // With no network the request is skipped, the intent goes out without the extra, and the
        // method returns false.
        if ( HttpRequestHelper.isNetworkAvailable(context, false)) {
            // build URI
            String serverPath = SettingsUtils.getWebserviceUrl(context);
            String dashboardLinkGETPath = "/policy/dashboardlink";

            String fullServerPath = serverPath + dashboardLinkGETPath;

            HttpResult httpResult = HttpRequestHelper.getRequestWithAuth(context, fullServerPath, false, authenticator);
            if (null != httpResult && null == httpResult.getException()) {
                if (httpResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String resultString = StringUtils.readStringFromStream(context, httpResult.getStream(), StringUtils.defaultEncoding);
                    Logger.logVerbose(context, TAG, "resultString:" + resultString);
                    // convert JSON string to POJO
                    GenericResponse response = jsonConverter.fromJson(resultString, GenericResponse.class);

                    // A result code of 1 marks success; in that case the result message field
                    // carries the link URL itself, not a human-readable message.
                    if (response.getResultcode() == 1 ) {
                        Logger.logVerboseAuto(context, "Succesfully fetched dashboard link: " + response.getResultmessage());
                        dashLinkUrl = response.getResultmessage();
                        messageIntent.putExtra(EXTRA_DASHLINK, dashLinkUrl);
                        result = true;
                    } else {
                        Logger.logWarn(context, TAG, "Dashboard link get failed");
                    }
                } else {
                    Logger.logWarn(context, TAG, "HTTP status not OK");
                }
            } else {
                Logger.logWarn(context, TAG, "HTTP result exception");
            }

        }

        LocalBroadcastManager.getInstance(context).sendBroadcast( messageIntent );

        return result;
    }
}
