/*
 * Fetches one range of news feed items from the web service, stores them locally, and reports
 * through the caller's ResultReceiver with code RESULT_NEWS_FEED. A first download asks for items
 * from the latest stored one up to now; later calls use the request's to and from times. Each
 * completed call sends one result, with result type 1 on success and -1 otherwise. The result
 * carries the to and from times as millis, plus the echoed local-to time and first-download flag.
 */
package com.talvaria.android.vanguard.newsfeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import json.JsonConverter;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.GetNewsFeedRequest;
import com.talvaria.android.vanguard.webservicepojo.GetNewsFeedResponse;
import com.talvaria.android.wunelliutilities.HTTPAuthenticator;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.HttpResult;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.net.HttpURLConnection;

/***
 * service class intended to run in background without any UI requirements
 *
 */
public class ServiceGetNewsFeed extends AsyncServiceBase {
    private static final String TAG = ServiceGetNewsFeed.class.getSimpleName();


    public static final int RESULT_NEWS_FEED=15685102;

    public static final String EXTRA_BATCH_SIZE="newsfeed_batch_size";
    public static final String EXTRA_TO_DATETIME="newsfeed_to_datetime";
    public static final String EXTRA_FROM_DATETIME="newsfeed_from_datetime";
    public static final String EXTRA_IS_FIRST_DOWNLOAD="newsfeed_is_first_download";
    public static final String EXTRA_TO_DATETIME_LOCAL="newsfeed_to_datetime_local";
    public static final String EXTRA_SHOW_LOAD_MORE="newsfeed_show_load_more";


    public ServiceGetNewsFeed() {
        super(TAG);
    }

    @Override
    protected boolean handleWork(ResultReceiver mResultReceiver, Intent requestIntent) {

        // The token and guid from settings authenticate the request, while the body's usertoken
        // field gets the current user name.
        Pair<String, String> credentials = SettingsUtils.getUserTokenAndGuid(this);
        HTTPAuthenticator httpAuthenticator = new HTTPAuthenticator(credentials.first, credentials.second);
        GetNewsFeedRequest postdata = new GetNewsFeedRequest();
        postdata.setUsertoken(UserProviderUtils.getCurrentUserName(this));

        // The same resource cap the merged feed uses, sent as the maximum record count.
        int maxItemsPerPage=this.getResources().getInteger(IntegerRes.newsfeed_max_page_items_count);

        String fromDateUtc;
        String toDateUtc;

        boolean isFirstDownload=requestIntent.getExtras().getBoolean(EXTRA_IS_FIRST_DOWNLOAD, false);

        if (isFirstDownload){
            //set to: NOW UTC
            toDateUtc = UnitConverter.formatUtc(System.currentTimeMillis());

            //set from: LATEST UTC, falling back to now
            fromDateUtc = NewsFeedQueries.getLatestDateTime(this);
            // With no stored items, the from time also falls back to the current time, leaving a
            // near-empty range.
            if (fromDateUtc == null){
                fromDateUtc = UnitConverter.formatUtc(System.currentTimeMillis());
            }
        }else {
            // Later pages use the caller's epoch values, formatted as UTC strings for the request.
            toDateUtc = UnitConverter.formatUtc(requestIntent.getExtras().getLong(EXTRA_TO_DATETIME));
            fromDateUtc=UnitConverter.formatUtc(requestIntent.getExtras().getLong(EXTRA_FROM_DATETIME));
        }

        postdata.setToDate(toDateUtc);
        postdata.setFromDate(fromDateUtc);
        postdata.setMaxRecords(maxItemsPerPage);
        postdata.setGetImperial(SettingsUtils.isImperialUnits(this));
        JsonConverter jsonConverter = new JsonConverter();

        String nfResponseString = jsonConverter.toJson(postdata);

        boolean success = false;


        //don't request the first page again if it is already stored
        boolean firstAlreadyInDb=!isFirstDownload && NewsFeedQueries.hasFirstItem(this);


        // An empty JSON body, no network, or a non-first request while hasFirstItem holds sends
        // nothing and goes straight to the failure result.
        if( (!StringUtils.isNullOrEmpty(nfResponseString)) &&
                (HttpRequestHelper.isNetworkAvailable(this,false)) &&
                (!firstAlreadyInDb) ){
            String login = SettingsUtils.getWebserviceUrl(this) + "/newsfeed/get";
            HttpResult result = HttpRequestHelper.createAndPost(this, login, false, false, httpAuthenticator, nfResponseString);
            if (result != null) {
                // Only a 200 status with no exception is parsed. Any other status, a null result,
                // or a resultcode other than 1 leaves success false.
                if ((result.getException() == null) && (result.getStatusCode() == HttpURLConnection.HTTP_OK)) {
                    GetNewsFeedResponse nfResponse = jsonConverter.fromJson(StringUtils.readStringFromStream(this, result.getStream(), StringUtils.defaultEncoding), GetNewsFeedResponse.class);

                    if (nfResponse.getResultcode() == 1){
                        success = true;
                        //store the NewsFeed items to the database
                        if( nfResponse.getNewsFeedItems() != null){
                            // Items are saved before the result is sent. A response with a null
                            // item list still counts as success.
                            NewsFeedQueries.saveItems(this, nfResponse.getNewsFeedItems());
                        }
                        if (isFirstDownload){
                            // On a first download, the reported from time is the request's
                            // EXTRA_FROM_DATETIME, not the latest stored time used in the query.
                            // If that extra is absent, it reads as 0.
                            fromDateUtc=UnitConverter.formatUtc(requestIntent.getExtras().getLong(EXTRA_FROM_DATETIME));
                        }

                        Bundle successData = new Bundle();
                        successData.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, 1);

                        // Times are reported as millis parsed back from the UTC strings with this
                        // pattern.
                        successData.putLong(EXTRA_TO_DATETIME, UnitConverter.parseUtcToMillis(this, toDateUtc, "yyyy-MM-dd'T'HH:mm:ss.SSS"));
                        successData.putLong(EXTRA_FROM_DATETIME, UnitConverter.parseUtcToMillis(this, fromDateUtc, "yyyy-MM-dd'T'HH:mm:ss.SSS"));
                        // Echoed from the request, or -1 when the caller set none.
                        successData.putLong(EXTRA_TO_DATETIME_LOCAL, requestIntent.getExtras().getLong(EXTRA_TO_DATETIME_LOCAL,-1));
                        successData.putBoolean(EXTRA_IS_FIRST_DOWNLOAD, isFirstDownload);

                        sendResult(mResultReceiver, RESULT_NEWS_FEED, successData);


                    }
                }
            }
        }

        if (!success){
            //RESULT FAILURE

            if (isFirstDownload){
                // The same from-time substitution as on success, so both outcomes report the
                // caller's from time.
                fromDateUtc=UnitConverter.formatUtc(requestIntent.getExtras().getLong(EXTRA_FROM_DATETIME));
            }

            Bundle failureData = new Bundle();
            failureData.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, -1);
            failureData.putLong(EXTRA_TO_DATETIME, UnitConverter.parseUtcToMillis(this, toDateUtc, "yyyy-MM-dd'T'HH:mm:ss.SSS"));
            failureData.putLong(EXTRA_FROM_DATETIME, UnitConverter.parseUtcToMillis(this, fromDateUtc, "yyyy-MM-dd'T'HH:mm:ss.SSS"));
            failureData.putLong(EXTRA_TO_DATETIME_LOCAL, requestIntent.getExtras().getLong(EXTRA_TO_DATETIME_LOCAL, -1));
            failureData.putBoolean(EXTRA_IS_FIRST_DOWNLOAD, isFirstDownload);
            sendResult(mResultReceiver, RESULT_NEWS_FEED, failureData);
        }



        // Returns the flag that chose the result type.
        return success;
    }

}
