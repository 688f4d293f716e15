package com.talvaria.android.vanguard.newsfeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.webservicepojo.NewsFeedItem;
import com.talvaria.android.wunelliutilities.ResultListener;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.util.ArrayList;

/**
 * Starts the news feed download services and passes their results to the NewsFeedCallback through
 * onResult.
 */
public class NewsFeedDownloader implements ResultListener
{
    private NewsFeedCallback manager;
    private Context context;
    private TalvariaResultReceiver resultReceiver;
    /**
     * 90 days * 24 h * 3600 s * 1000 ms = 7,776,000,000 ms. This is above the int range, so the L
     * suffix is required.
     */
    private long maxAgeMillis = 7776000000L; // Download newsfeed items up to this age (90 days) from now

    public NewsFeedDownloader(Context context, NewsFeedCallback manager)
    {
        try {

            this.manager = manager;

        } catch (ClassCastException castException) {

            throw new ClassCastException(manager.toString() + " must implement INewsFeedManager");
        }

        // A Handler built with no arguments binds to the calling thread's Looper. The constructor
        // must therefore run on a thread that has one, and onResult is delivered on that thread.
        this.resultReceiver = new TalvariaResultReceiver(new Handler());
        this.resultReceiver.setListener(this);
        this.context = context;
    }

    /**
     * Performs a merged download of items from fromDateTimeMax back to fromDateTimeMin
     * @param fromDateTimeMax The most recent date time of items to download
     * @param fromDateTimeMin The earliest date time of items to download
     * @param isFirstDownload Whether this is the first download
     */
    private void startMergedDownload(Long fromDateTimeMax, Long fromDateTimeMin, boolean isFirstDownload)
    {
        // Shares the context lock with requestFeed, which calls this while already holding it.
        // Java monitors are reentrant, so the nested lock does not block.
        synchronized (context) {

            Intent intent = new Intent(context, ServiceGetMergedNewsFeed.class);
            intent.putExtra("newsfeed_to_datetime", fromDateTimeMax);
            intent.putExtra("newsfeed_from_datetime", fromDateTimeMin);
            intent.putExtra("newsfeed_is_first_download", isFirstDownload);
            intent.putExtra(AsyncServiceBase.RESULT_RECEIVER, resultReceiver);
            context.startService(intent);
        }
    }

    /**
     * Requests a new page of data from the newsfeed.
     * If enough older items are stored locally a merged download is started,
     * otherwise the items are requested from the back-end and returned
     * to the onFetchComplete.
     * @param fromDateTime The local date time. If null then the current time will be used
     */
    public void requestFeed(Long fromDateTime)
    {
        synchronized (context) {

            // Figure out the maximum number of results that we want to show
            final int maxItems = context.getResources().getInteger(IntegerRes.newsfeed_max_page_items_count);

            // A null start means the page begins at the current time.
            if(fromDateTime == null)
                fromDateTime = System.currentTimeMillis();

            Intent intent;
            // If we have enough older items locally... Then do a merged download
            if(NewsFeedQueries.countOlderItems(context, fromDateTime) >= maxItems) {

                // The lower bound is always taken from the current time, not from fromDateTime.
                // Paging further back still stops at maxAgeMillis before now.
                Long fromDateTimeMax = fromDateTime;                                // Most recent date time
                Long fromDateTimeMin = System.currentTimeMillis() - maxAgeMillis;   // Earliest date time -- default to maxAgeMillis
                boolean isFirstDownload = false;

                startMergedDownload(fromDateTimeMax, fromDateTimeMin, isFirstDownload);

            } else {

                // Only the remote path reports onFetchStarted. The merged path above does not
                // notify the manager.
                manager.onFetchStarted(null);

                intent = new Intent(context, ServiceGetNewsFeed.class);

                // Append the to datetime - of the whole service range
                intent.putExtra("newsfeed_to_datetime_local", fromDateTime);
                // The service range ends at the oldest stored item, so only items older than local
                // storage are asked for. With an empty store the range ends at fromDateTime.
                Long toDateTime = NewsFeedQueries.getEarliestEpoch(context);
                if(toDateTime == null)
                    toDateTime = fromDateTime;
                intent.putExtra("newsfeed_to_datetime", toDateTime);

                // Add the min datetime we want to return which is maxAgeMillis ago by default
                intent.putExtra("newsfeed_from_datetime", System.currentTimeMillis() - maxAgeMillis);

                intent.putExtra("newsfeed_is_first_download", false);
                intent.putExtra(AsyncServiceBase.RESULT_RECEIVER, resultReceiver);
                context.startService(intent);
            }
        }
    }

    /**
     * Requests the first download of newsfeed items from fromDateTime
     * @param fromDateTime The earliest date time of items to download
     */
    public void requestFirstDownload(Long fromDateTime)
    {
        synchronized (context) {

            manager.onFetchStarted(null);

            Intent intent = new Intent(context, ServiceGetNewsFeed.class);
            intent.putExtra("newsfeed_is_first_download", true);
            intent.putExtra("newsfeed_from_datetime", fromDateTime);
            intent.putExtra(AsyncServiceBase.RESULT_RECEIVER, resultReceiver);
            context.startService(intent);
        }
    }

    @Override
    public void onResult(int taskId, Bundle data)
    {
        // Stays -1 when no bundle arrives, which fails the resultcode == 1 check below.
        int resultcode = -1;
        if(data != null)
            resultcode = data.getInt(TalvariaResultReceiver.RESULT_CODE);

        switch (taskId)
        {
            // Result code 1 delivers the parcelled items to the manager. Any other code, including
            // a missing bundle, reports a failure.
            case ServiceGetMergedNewsFeed.RESULT_MERGED_FEED:

                if(resultcode == 1) {

                    // Download was successful
                    Boolean isFirstDownload = data.getBoolean("newsfeed_is_first_download", false);
                    ArrayList<NewsFeedItem> feedItems = data.getParcelableArrayList("news_feed_items_key");
                    manager.onFetchComplete(null, feedItems, isFirstDownload);

                } else {

                    // Error occurred
                    manager.onFetchFailed(null);
                }
                break;

            // Takes the date range sent back in the bundle and starts a merged download with it.
            case ServiceGetNewsFeed.RESULT_NEWS_FEED:

                // Get the data
                long fromDateTimeMin = data.getLong("newsfeed_from_datetime");       // Minimum possible download date time
                long fromDateTimeMax = data.getLong("newsfeed_to_datetime");         // Maximum download date time
                long fromDateTimeLocalMax = data.getLong("newsfeed_to_datetime_local", -1);  // Max date time will be the local value (if present)
                Boolean isFirstDownload = data.getBoolean("newsfeed_is_first_download", false);

                // -1 is the default when the local key is absent. Any non-negative epoch takes
                // precedence over newsfeed_to_datetime.
                startMergedDownload(
                        fromDateTimeLocalMax > -1 ? fromDateTimeLocalMax : fromDateTimeMax,
                        fromDateTimeMin,
                        isFirstDownload);
                break;
        }
    }
}
