/*
 * Reports the device's fleet location by sending a FleetTrackingArguments, taken from the starting
 * intent, to the web service as a JSON PUT. handleIntent unpacks the extra and returns whatever
 * submitFleetArguments returns. That method gathers the current user's credentials and the device
 * ID, builds the URL, serialises the arguments and reads the reply. It returns false for a missing
 * intent or extras, a malformed URL or an IOException, and otherwise true only when a response
 * body came back.
 */
package com.talvaria.android.vanguard.fleet;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestWriter;
import com.talvaria.android.wunelliutilities.HttpResponseInfo;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ServiceSubmitFleetLocation extends AsyncServiceBase
{
    /**
     * Extras key under which callers must store the FleetTrackingArguments parcelable.
     */
    public static final String EXTRA_FLEET_ARGS = "tag_fleet_args";

    public ServiceSubmitFleetLocation()
    {
        super("ServiceSubmitFleetLocation");
    }

    @Override
    protected boolean handleIntent(ResultReceiver resultReceiver, Intent intent)
    {
        Logger.logDebug(this, "ServiceSubmitFleetLocation", "started");

        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                // A missing extra gives null here, which is still passed on and serialised.
                FleetTrackingArguments args = bundle.getParcelable(EXTRA_FLEET_ARGS);
                return submitFleetArguments(args);
            }
        }
        return false;
    }

    private boolean submitFleetArguments(FleetTrackingArguments args)
    {
        String username = UserProviderUtils.getCurrentUserName(this);
        String uuid = DeviceStore.getDeviceId(this);
        VehicleQuote user = UserProviderUtils.getCurrentUser(this);
        // The HTTP password is whatever getMaritalStatus returns for the current user.
        String password = user.getMaritalStatus();

        String webServiceUrl = SettingsUtils.getWebserviceUrl(ServiceSubmitFleetLocation.this);
        String url = webServiceUrl + "/user/me/location";

        HTTPAuthenticator authenticator = new HTTPAuthenticator(username, password);
        Logger.logDebug(this, "ServiceSubmitFleetLocation", "url:" + url);
        URL urlObject = null;
        try
        {
            urlObject = new URL(url);
        }
        catch (MalformedURLException e)
        {
            Logger.logErrorWithTrace(this, "ServiceSubmitFleetLocation", "MalformedURLException", e);
            return false;
        }

        // Only @Expose fields go into the JSON, named by their @SerializedName values.
        Gson converter = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = converter.toJson(args);

        Logger.logDebug(this, "ServiceSubmitFleetLocation", "json:" + json);

        // Created up front so the IOException branch has an object to record the exception on.
        HttpResponseInfo result = new HttpResponseInfo();

        try
        {
            HttpRequestWriter writer = new HttpRequestWriter(this, urlObject, authenticator,
                    "PUT", uuid, username);
            writer.write(json);
            result = writer.readResponse(this);
        }
        catch (IOException e)
        {
            Logger.logErrorWithTrace(this, "ServiceSubmitFleetLocation", "IO exception", e);
            result.setException(e);
            return false;
        }

        boolean successfullySubmitted = false;
        // Success rests only on a non-null body; the status code is logged but not checked, so any
        // reply with a body counts as submitted.
        if (result != null && result.getBody() != null)
        {
            String responseBody = "" + result.getBody();
            Logger.logDebug(this, "ServiceSubmitFleetLocation", responseBody);
            Logger.logDebug(this, "ServiceSubmitFleetLocation", "status:" + result.getStatusCode());
            successfullySubmitted = true;
        }
        else
        {
            Logger.logWarn(this, "ServiceSubmitFleetLocation", "Looks like submit fleet failed");
            successfullySubmitted = false;
        }
        return successfullySubmitted;
    }
}
