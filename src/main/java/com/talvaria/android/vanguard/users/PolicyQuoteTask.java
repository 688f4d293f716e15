/*
 * Fetches a policy quote for the current user with an authenticated GET to /policy/quote, stores
 * it on that user's row in the user content provider and announces completion with a local
 * broadcast rather than a result receiver. fetchQuote does all the work on the background thread:
 * it parses the reply as PolicyQuoteResponse and, when the result code is 1, writes the
 * incremented rank and the discount amount, promo code and quote URL to the row. The
 * ACTION_QUOTE_COMPLETE broadcast is sent on every path, with EXTRA_QUOTE_SUCCESS true only when
 * the provider update changed at least one row.
 */
package com.talvaria.android.vanguard.users;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.sqlite.ProviderUser;
import com.talvaria.android.vanguard.webservicepojo.PolicyQuoteResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.StringUtils;

import json.JsonConverter;

/**
 * HTTP request for a user Quote
 */

public class PolicyQuoteTask extends AsyncTask<Context, Object, Void> {

    // Broadcasts a local intent on completion rather than using a Result Receiver.
    public static final String ACTION_QUOTE_COMPLETE = "com.talvaria.android.vanguard.users.quotecomplete";
    public static final String EXTRA_QUOTE_SUCCESS = "com.talvaria.android.vanguard.users.quote_success";
    /**
     * Set from the first argument in fetchQuote and used for the provider and the broadcast.
     */
    private Context context;

    private static final String TAG = PolicyQuoteTask.class.getSimpleName();

    @Override
    protected Void doInBackground(Context... objects) {
        return fetchQuote(objects);
    }

    protected Void fetchQuote(Context... objects) {
        context = objects[0];
        Logger.logVerbose(context, TAG, TAG +" started");

        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(context);

        HTTPAuthenticator authenticator = new HTTPAuthenticator(credentials.first, credentials.second);
        JsonConverter converter = new JsonConverter();
        boolean success = false;
        // false allows any network, so the Wi-Fi-only setting does not apply to this request.
        if (HttpRequestHelper.isNetworkAvailable(context, false)) {

            String url = SettingsUtils.getWebserviceUrl(context) + "/policy/quote";
            HttpResult httpResult = HttpRequestHelper.getRequestWithAuth(context, url, false, authenticator);

            if (httpResult != null && httpResult.getException() == null) {
                if (httpResult.getStatusCode() == 200) {

                    String resultString = StringUtils.readStringFromStream(context, httpResult.getStream(), StringUtils.defaultEncoding);
                    Logger.logVerbose(context, TAG, "resultString:" + resultString);

                    // Everything has been successful so we can check the result
                    PolicyQuoteResponse quoteResponse = converter.fromJson(resultString, PolicyQuoteResponse.class);

                    if (quoteResponse.getResultcode() == 1) {
                        // store the quote details for the current user on the provider
                        int nRank = UserProviderUtils.getUserRank(context);
                        int nUserId = UserProviderUtils.getCurrentUserId(context);

                        ContentValues cvalues = new ContentValues();
                        cvalues.put("s", nRank + 1);
                        cvalues.put("t", quoteResponse.getDiscountamount());
                        cvalues.put("u", quoteResponse.getPromocode());
                        cvalues.put("v", quoteResponse.getQuoteurl());
                        ContentResolver contentResolver = context.getContentResolver();
                        // The row URI is the updateUserUri string with the current user id
                        // appended; an update count below 1 leaves success false.
                        if (contentResolver.update(Uri.parse(ProviderUser.updateUserUri.toString() + nUserId), cvalues, null, null) < 1) {
                            Logger.logWarn(context, TAG, "Error setting policy quote details");
                        } else {
                            Logger.logVerbose(context, TAG, "Successfully inserted quote");
                            success = true;
                        }

                    } else {
                        Logger.logWarn(context, TAG, "Get Quote failed: " + quoteResponse.getResultmessage());
                    }
                }
                else {
                    Logger.logWarn(context, TAG, "HTTP status not OK");
                }
            }
            else {
                Logger.logWarn(context, TAG, "HTTP result exception");
            }
        }

        // Sent on every path, including no network or an HTTP failure, so listeners always learn
        // the task has ended.
        Intent intent = new Intent(ACTION_QUOTE_COMPLETE);
        intent.putExtra(EXTRA_QUOTE_SUCCESS, success);

        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        return null;
    }
}
