/*
 * Fetches a dashboard URL in the background. It builds a TokenRequest from app resources,
 * serializes it with an @Expose-only Gson, and posts it to the auth-code endpoint with device,
 * user and bearer-token headers. It expects a temporary redirect whose body parses as an
 * AuthCodeRequest. Redirect handling is turned off so that the 302 response reaches this code
 * instead of being followed. The outcome goes to the supplied ResultReceiver as a Bundle and is
 * also returned as the boolean result of processRequest.
 */
package com.talvaria.android.raa.services;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.talvaria.android.app.R;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

import javax.net.ssl.HttpsURLConnection;

public class ServiceOpenDashboard extends AsyncServiceBase {

    private static final String TAG = ServiceOpenDashboard.class.getSimpleName();

    private static final String AUTH_CODE_PATH =
            "V3Authenticator/V3Authenticator.svc/auth_code";

    /**
     * Sent as the resultCode of every reply from processRequest, with the URL stored under
     * DASHBOARD_URL_EXTRA.
     */
    public static final int DASHBOARD_RESULT_CODE = 12237499;
    public static final String DASHBOARD_URL_EXTRA = "open_dashboard_url";

    public ServiceOpenDashboard() {
        super(TAG);
    }

    @Override
    protected boolean processRequest(ResultReceiver receiver, Intent intent) {

        // gotUrl becomes true only in the 302 branch. On every other path dashboardUrl keeps its
        // initial value, and that value is what gets sent.
        boolean gotUrl = false;
        String dashboardUrl = "";

        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.setClientId(getResources().getInteger(R.integer.client_id));
        tokenRequest.setRedirectUri(getResources().getString(R.string.dash_base_url) + "accounts/login/token");
        tokenRequest.setResponseType("token");

        // Only @Expose fields are written and read. That covers every field of TokenRequest and
        // AuthCodeRequest.
        Gson jsonHelper = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        Logger.logDebugAuto(this, "ServiceOpenDashboard started");

        if (!HttpRequestHelper.isNetworkAvailable(this, false)) {
            Logger.logWarnAuto(this, "AsyncTaskOpenDashboard aborting due to no internet connection");
        }

        String requestStr = jsonHelper.toJson(tokenRequest);

        if (!StringUtils.isNullOrEmpty(requestStr)) {
            // Lowercasing happens before the search, so an uppercase "V3" in the resource still
            // matches "v3". A value of the form prefix + "v3" + rest becomes the lowercased prefix
            // followed by AUTH_CODE_PATH.
            String webServiceUrl = getResources().getString(R.string.webservice_url).toLowerCase();
            webServiceUrl = webServiceUrl.substring(0, webServiceUrl.indexOf("v3"));
            webServiceUrl += AUTH_CODE_PATH;


            HttpPost httpRequest = new HttpPost(webServiceUrl);
            httpRequest.addHeader("Content-Type", "application/json");
            httpRequest.addHeader("X-DeviceID", DeviceStore.getDeviceId(this));
            httpRequest.addHeader("X-UserToken", UserProviderUtils.getCurrentUserName(this));


            httpRequest.addHeader("Authorization", "Bearer "
                    + UserProviderUtils.getCurrentUser(this).getAccessToken());

            HttpParams p = new BasicHttpParams();
            // With redirects disabled, a 302 is returned to this method, and its body is parsed
            // below.
            p.setParameter("http.protocol.handle-redirects", false);

            httpRequest.setParams(p);

            HttpResult result = HttpRequestHelper.postWithRequest(this,
                    webServiceUrl, false, false, null, requestStr, httpRequest);
            if (result != null && result.getException() == null) {
                // A 200 is logged but yields no URL. Only HTTP_MOVED_TEMP (302) counts as success
                // here.
                if (result.getStatusCode() == HttpsURLConnection.HTTP_OK) {
                    Logger.logWarn(this, TAG, "http OK");
                } else if (result.getStatusCode() == HttpsURLConnection.HTTP_MOVED_TEMP) {
                    Logger.logDebug(this, TAG, "http moved");


                    String json = StringUtils.readStringFromStream(this,
                            result.getStream(),
                            StringUtils.defaultEncoding);

                    // The body is read with the default encoding and mapped onto AuthCodeRequest.
                    // Only its redirect_uri becomes the dashboard URL.
                    AuthCodeRequest auth = jsonHelper.fromJson(json, AuthCodeRequest.class);

                    dashboardUrl = auth.getRedirectUri();

                    gotUrl = true;

                } else {
                    Logger.logError(this, TAG, "http connection not ok");

                }
            } else {
                Logger.logError(this, TAG, "httpResult exception");

            }
        } else {
            Logger.logErrorAuto(this, "Unable to create JSON string");
        }

        // A null receiver skips the reply, but gotUrl is still returned. The result type is 1 on
        // success and -1 otherwise.
        if (receiver != null) {
            Bundle b = new Bundle();
            if (gotUrl) {
                b.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, 1);
            } else {
                b.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, -1);
            }
            b.putString(DASHBOARD_URL_EXTRA, dashboardUrl);
            receiver.send(DASHBOARD_RESULT_CODE, b);
        }

        return gotUrl;
    }
}
