/*
 * Static helpers that read device state: one compares the battery charge fraction with a
 * percentage threshold from integer resources, and the other checks whether the active network is
 * Wi-Fi.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *
 * A class to assist with device status.
 *
 */
public class DeviceStatus {

    private DeviceStatus() {
        // Private constructor to prevent instantiation
    }

    public static boolean isBatteryLow(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without subscribing to later ones.
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, ifilter);
        int level = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
        float levelDecimal = ((float) level / (float) scale);
        int threshold = context.getResources().getInteger(IntegerIds.autostart_monitoring_low_battery_level);
        // The threshold is treated as a percentage, so 15 becomes 0.15; a level of 14 on a scale
        // of 100 gives 0.14, which counts as low.
        float thresholdDecimal = (float) threshold / 100.0f;

        return levelDecimal <= thresholdDecimal;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }


}
