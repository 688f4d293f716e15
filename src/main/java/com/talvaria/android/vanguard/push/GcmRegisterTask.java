/*
 * Registers the device with GCM for the given sender id on a background thread, saves the returned
 * registration id through DeviceStore, and then starts UpdatePushTask to send it to the web
 * service. If an IOException occurs, the stack trace is printed and nothing is saved or sent. The
 * task returns null in every case.
 */
package com.talvaria.android.vanguard.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.wunelliutilities.Logger;

import java.io.IOException;

final class GcmRegisterTask extends AsyncTask<Object, String, Object> {

    final Context context;
    final String senderId;

    GcmRegisterTask(Context context, String senderId) {
        super();
        this.context = context;
        this.senderId = senderId;
    }

    @SuppressLint("NewApi")
    @Override
    protected Object doInBackground(Object... params) {

        Logger.logVerboseAuto(context, "Registering for GCM Push");

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String regId;

        try {

            // Register with the sender id
            regId = gcm.register(senderId);

            // Save the registration id
            DeviceStore.saveAuthToken(context, regId);

            // Run in Separate Thread
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // From Honeycomb on, a plain execute() queues tasks on one shared serial thread,
                // so the thread pool executor is used to let the update run without waiting behind
                // other AsyncTasks.
                new UpdatePushTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
            } else {
                new UpdatePushTask().execute(context);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
