/*
 * Starts GCM registration only when no push token is stored (null or empty), so a device that
 * already has a token is not registered again.
 */
package com.talvaria.android.vanguard.push;

import android.content.Context;

import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.wunelliutilities.StringUtils;

public class PushRegistration {

    public static void registerForPush(Context context, String senderId) {

        if(StringUtils.isNullOrEmpty(DeviceStore.getAuthToken(context))){

            new GcmRegisterTask(context, senderId).execute();
        }
    }

}
