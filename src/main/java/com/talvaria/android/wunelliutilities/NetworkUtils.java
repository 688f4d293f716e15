package com.talvaria.android.wunelliutilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Utilities for Networking, Including and Internet Checks.
 *
 */
public class NetworkUtils {

    public static boolean isConnectionAvailable(Context context, boolean wifiOnly) {
        return HttpRequestHelper.isNetworkAvailable(context, wifiOnly);
    }

    public static HttpResult httpGet(Context context, String url, boolean compress) {
        return HttpRequestHelper.getRequest(context, url, compress);
    }

    /**
     * Determines whether a network connection can be made, first by pinging an external
     * address and otherwise by an http request to an external address.
     *
     * @return - boolean indicating whether the network is available
     */
    public boolean isOnline(Context context) {
        boolean canPing = canPing(context);
        return canPing ? canPing : canReachHttp(context);
    }

    /**
     * Does a ping to an external address to determine internet connectivity
     *
     * @return boolean indicating whether this device can ping the configured external address
     */
    private boolean canPing(Context context) {
        Runtime runtime = Runtime.getRuntime();
        Process pingProcess = null;

        try {
            String pingAddressFormat = "/system/bin/ping -c 1 %s";
            String pingAddress = context.getResources().getString(StringIds.online_check_ping_address);
            String pingCommand = String.format(pingAddressFormat, pingAddress);
            pingProcess = runtime.exec(pingCommand);
            // waitFor blocks until ping exits. With one packet sent, exit status 0 means a reply
            // came back.
            int exitValue = pingProcess.waitFor();

            return exitValue == 0;
        } catch (Exception err) {
            // Anything unexpected in this block should not prevent another check of CanReachHttp.
        } finally {
            if (pingProcess != null) {
                pingProcess.destroy();
            }
        }

        return false;
    }

    /**
     * Does an http request on an external address to determine internet connectivity
     *
     * @return boolean indicating whether this device can reach the http configured external address
     */
    private boolean canReachHttp(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no connected active network the HTTP check is skipped and the result stays false.
        if (netInfo != null && netInfo.isConnected()) {
            HttpURLConnection connection = null;
            try {
                String address = context.getResources().getString(StringIds.online_check_http_address);
                URL url = new URL(address);
                connection = (HttpURLConnection) url.openConnection();
                // Only the connect phase is limited, to 3000 ms.
                connection.setConnectTimeout(3000);
                connection.connect();
                // Only a final 200 response counts as reachable.
                result = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } catch (Exception err) {
                result = false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        return result;
    }
}
