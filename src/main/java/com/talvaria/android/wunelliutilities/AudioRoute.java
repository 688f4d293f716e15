/*
 * Reports where call audio is currently playing, and picks an emergency dialing number for the
 * device's country. getAudioRoute checks sources in priority order: a connected Bluetooth headset
 * profile, then Bluetooth SCO, then the sticky headset-plug broadcast, then speakerphone. It
 * returns the first match and falls back to earpiece. getEmergencyNumber resolves a country code
 * from the network, then the SIM, then the locale, and maps it to a number.
 */
package com.talvaria.android.wunelliutilities;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class AudioRoute {

    /**
     * Route codes returned by getAudioRoute; callers compare results against these constants.
     */
    public static final int AUDIO_ROUTE_UNKNOWN             = -1;
    public static final int AUDIO_ROUTE_EARPIECE            = 0;
    public static final int AUDIO_ROUTE_SPEAKER             = 1;
    public static final int AUDIO_ROUTE_WIRED_HEADSET       = 2;
    public static final int AUDIO_ROUTE_WIRED_HEADSET_MIC   = 3;
    public static final int AUDIO_ROUTE_BLUETOOTH           = 4;

    @SuppressLint({"NewApi", "InlinedApi"})
    public static int getAudioRoute(Context context) {

        // getProfileConnectionState needs API 14, so older releases go straight to the SCO check
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if(bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED)
                    return AUDIO_ROUTE_BLUETOOTH;
            }
        }

        AudioManager audioManager = (AudioManager)
                context.getSystemService(Context.AUDIO_SERVICE);

        if(audioManager != null && audioManager.isBluetoothScoOn()) {
            return AUDIO_ROUTE_BLUETOOTH;
        }

        // Check to see if headset is plugged in
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        // A null receiver returns the last sticky ACTION_HEADSET_PLUG intent without registering
        // anything. State 1 means plugged in, and microphone 1 chooses the MIC variant.
        if (intent != null && intent.getExtras() != null) {
            int state = intent.getExtras().getInt("state");
            int hasMic = intent.getExtras().getInt("microphone");
            if (state == 1) {
                if(hasMic == 1)
                    return AUDIO_ROUTE_WIRED_HEADSET_MIC;
                else
                    return AUDIO_ROUTE_WIRED_HEADSET;
            }
        }

        // Earpiece is the default when no headset matched, unless speakerphone is on.
        int audioRoute = AUDIO_ROUTE_EARPIECE;

        // Check Speaker
        if(audioManager != null && audioManager.isSpeakerphoneOn())
            audioRoute = AUDIO_ROUTE_SPEAKER;

        return audioRoute;
    }

    public static String getEmergencyNumber(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Each fallback runs only when the previous source gave null or blank. The code is
        // upper-cased before comparing, so "gb" gives 999, "us" gives 911, and any other code,
        // such as "de", gives 112.
        String countryCode = telephonyManager.getNetworkCountryIso();
        if(StringUtils.isNullOrEmpty(countryCode))
            countryCode = telephonyManager.getSimCountryIso();

        if(StringUtils.isNullOrEmpty(countryCode))
            countryCode = Locale.getDefault().getCountry();

        if(countryCode.toUpperCase().equals("GB"))
            return "999";
        else if(countryCode.toUpperCase().equals("US"))
            return "911";
        else
            return "112";
    }
}
