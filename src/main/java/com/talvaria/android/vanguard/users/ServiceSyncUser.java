/*
 * Syncs the current user with the web service: processIntent posts the user name and requested
 * stat types to /user/sync, then writes the returned user details and stats into the user content
 * provider. The stored credentials authenticate the request and UserDeactivationHandler gets the
 * first look at the result code. Outcomes go out as a local BROADCAST_ACTION broadcast with
 * TalvariaResultReceiver.RESULT_TYPE_KEY 1 or -1 rather than through the ResultReceiver passed in.
 */
package com.talvaria.android.vanguard.users;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.talvaria.android.vanguard.UserDeactivationHandler;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.webservicepojo.SyncUserRequest;
import com.talvaria.android.vanguard.webservicepojo.SyncUserResponse;
import com.talvaria.android.vanguard.webservicepojo.UserDetailsFull;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import json.JsonConverter;

/**
 * SyncUser Pull Current user from web service and update User in ContentProvider
 */
public class ServiceSyncUser extends AsyncServiceBase {

    public static final String BROADCAST_ACTION = "user_syncd_broadcast";
    public static final String EXTRA_SYNC_KEY = "user_syncd_key";
    /**
     * Not used by the code shown here.
     */
    public static final int SYNC_REQUEST_CODE = 250941543;

    private static final String TAG = ServiceSyncUser.class.getSimpleName();

    public ServiceSyncUser() {
        super(TAG);
    }

    @Override
    protected boolean processIntent(ResultReceiver receiver, Intent intent) {
        boolean result = false;
        //Build Http Auth
        Pair<String,String> credentials = SettingsUtils.getUserTokenAndGuid(this);
        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);

        //Build Request
        SyncUserRequest request = new SyncUserRequest();
        // The user token field is filled with the current user name, and the stats field with the
        // stat types to return.
        request.setUsertoken(UserProviderUtils.getCurrentUserName(this));
        request.setStats(UserProviderUtils.getStatTypes(this));

        //Convert and Post Request
        JsonConverter converter = new JsonConverter();
        String jsonString = converter.toJson(request);
        if (!StringUtils.isNullOrEmpty(jsonString) &&
                HttpRequestHelper.isNetworkAvailable(this, false)) {
            String url = SettingsUtils.getWebserviceUrl(this) + "/user/sync";
            HttpResult httpResult = HttpRequestHelper.createAndPost(this, url, false, false, authenticator, jsonString);

            if (httpResult != null && httpResult.getException() == null) {
                if (httpResult.getStatusCode() == 200) {

                    String resultString = StringUtils.readStringFromStream(this, httpResult.getStream(), StringUtils.defaultEncoding);
                    SyncUserResponse syncUserResponse = converter.fromJson(resultString, SyncUserResponse.class);

                    Intent resultIntent = new Intent(BROADCAST_ACTION);
                    // Deactivation is checked before the result code, so a deactivating reply
                    // sends no broadcast and leaves result false.
                    if (UserDeactivationHandler.deactivateUser(this, syncUserResponse.getResultcode(), UserProviderUtils.getCurrentUserId(this))) {
                        Logger.logWarn(this, TAG, "User deactivation triggered. Abort.");
                    }
                    else if (syncUserResponse.getResultcode() == 1) {
                        result = true;
                        UserDetailsFull details = syncUserResponse.getUser();
                        if (details != null) {
                            // The stored user object is loaded, the server fields are copied onto
                            // it in the pairing shown, and updateUser writes it back.
                            VehicleQuote quote = UserProviderUtils.getCurrentUser(this);
                            quote.setOccupation(details.getLogin());
                            quote.setFuelType(details.getEmail());
                            quote.setMake(details.getFirstname());
                            quote.setPostcode(details.getRegion());
                            quote.setModel(details.getSurname());
                            UserProviderUtils.updateUser(this, quote);
                        }
                        // The success broadcast with type 1 is sent only when stats came back; a
                        // success without stats broadcasts nothing.
                        if (syncUserResponse.getStats() != null) {
                            UserProviderUtils.saveUserStats(this, syncUserResponse.getStats());
                            Bundle b = new Bundle();
                            b.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, 1);
                            resultIntent.putExtras(b);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
                        }
                    } else {
                        // Any other result code broadcasts type -1; no network, a failed request
                        // or a non-200 status broadcast nothing at all.
                        Bundle b = new Bundle();
                        b.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, -1);
                        resultIntent.putExtras(b);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
                    }
                }
            }
        }

        // True only when the server returned result code 1 and no deactivation was triggered.
        return result;
    }
}
