/*
 * Fetches a JSON weather feed for one latitude/longitude pair and stores it through WeatherStore.
 * Callers use start, which packs both coordinates into an Intent as doubles and starts the
 * service. handleWork reads them back and builds the query URL. It issues a GET only when a
 * network allowed by the wifi-only upload setting is present, then reads, parses and stores the
 * body in that order. A null or failed step ends the work with false, and only a successful store
 * sends result code 217088 to the callback.
 */
package com.talvaria.android.vanguard.weather;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import app.sync.WeatherStore;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.JsonUtils;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import org.json.JSONObject;

public class ServiceUpdateWeatherFromLatLng extends AsyncServiceBase {
    private static final String TAG = ServiceUpdateWeatherFromLatLng.class.getSimpleName();

    public static final String LATITUDE_EXTRA = "latitude";
    public static final String LONGITUDE_EXTRA = "longitude";


    /**
     * The extras go under LATITUDE_EXTRA and LONGITUDE_EXTRA, the same keys handleWork reads, so
     * renaming either constant must keep both sides in step.
     */
    public static void start(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, ServiceUpdateWeatherFromLatLng.class);
        intent.putExtra(LATITUDE_EXTRA, latitude);
        intent.putExtra(LONGITUDE_EXTRA, longitude);
        context.startService(intent);
    }

    public ServiceUpdateWeatherFromLatLng() {
        super(TAG);
    }

    @Override
    protected boolean handleWork(ResultReceiver callback, Intent workIntent) {
        boolean isResultOk = false;

        // Bundle.getDouble returns 0.0 for an absent key, so an intent built without start asks
        // for position 0,0.
        double latitude = workIntent.getExtras().getDouble(LATITUDE_EXTRA);
        double longitude = workIntent.getExtras().getDouble(LONGITUDE_EXTRA);

        String localWeatherUrl = "http://www.worldweatheronline.com/feed/premium-weather-v2.ashx?key=YOUR_API_KEY&feedkey=YOUR_FEED_KEY&format=json&q=";
        // Coordinates are joined by a comma after q=, so latitude 51.5 and longitude -0.12 give
        // "q=51.5,-0.12".
        String fullUrl = localWeatherUrl + Double.toString(latitude) + "," + Double.toString(longitude);

        // only request when a network allowed by the upload setting is available
        if(HttpRequestHelper.isNetworkAvailable(this, SettingsUtils.isWifiOnlyUpload(this))){
            HttpResult result = HttpRequestHelper.getRequest(this, fullUrl, false);
            // A null result, a stored exception or any status other than 200 stops here without
            // touching the store.
            if(result == null || result.getException() != null || result.getStatusCode() != 200)
            {
                return false;
            }

            String json = StringUtils.readStringFromStream(this, result.getStream(), StringUtils.defaultEncoding);
            if(json == null)
                return false;

            JSONObject ja = JsonUtils.parseJsonObject(this, json);
            if(ja == null)
                return false;

            if(WeatherStore.storeWeather(this, ja)){
                ServiceUpdateWeatherFromLatLng.this.sendResult(callback, 217088, null);
                isResultOk = true;
            }
        }

        // With no permitted network, none of the block above runs and this still returns false.
        return isResultOk;
    }
}
