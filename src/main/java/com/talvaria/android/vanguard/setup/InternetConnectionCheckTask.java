/*
 * Tests in the background whether the device has network access and can actually reach the
 * Internet. It reports OK or internet-required on the main thread. A network check runs first;
 * only if it passes is the online check made. Internet-required makes ResultHandler stop the
 * timers and show the retry dialog.
 */
package com.talvaria.android.vanguard.setup;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.NetworkUtils;

class InternetConnectionCheckTask extends SetupTask
{

    private Context context;
    private FragmentManager fragmentManager;
    private SetupCallback2 listener;

    protected InternetConnectionCheckTask(Context context,
            FragmentManager fragmentManager, SetupCallback2 listener)
    {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    @Override
    protected SetupResult doInBackground(Void... params)
    {
        
        SetupResult result;

        // first test for basic connectivity
        if (HttpRequestHelper.isNetworkAvailable(context, false))
        {
            // then check that the Internet is actually reachable
            if (new NetworkUtils().isOnline(context))
            {
                Logger.logVerbose(context, SetupManager.TAG,
                        "User is online");
                result = SetupResult.ofOk();
            }
            else {
                Logger.logVerbose(context, SetupManager.TAG,
                        "User is not online");
                // Having a network but failing the online check gives the same result as having no
                // network at all.
                result = SetupResult.ofInternetRequired();
            }
        }
        else
        {
            result = SetupResult.ofInternetRequired();
        }


        return result;
    }

    @Override
    protected void onPostExecute(SetupResult result)
    {
        // Runs on the main thread after doInBackground; the listener picks the next step from this
        // result.
        listener.onTaskComplete(this, result);
    }

    @Override
    public String getTaskName()
    {
        return "CheckInternetConnection";
    }

}
