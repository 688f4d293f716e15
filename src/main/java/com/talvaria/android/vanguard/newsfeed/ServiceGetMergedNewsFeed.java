/*
 * Builds one page of the news feed by merging stored feed rows with stored journeys, and sends it
 * to the caller's ResultReceiver. It may add an item counting journeys that need attention. It
 * then reads feed rows newest first up to a page cap, and reads journeys in a range bounded by the
 * oldest feed row kept. Each journey becomes a feed item, and the combined list goes through
 * deduplicateAndSort. The request's to and from epoch values frame both queries.
 */
package com.talvaria.android.vanguard.newsfeed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import app.dorlavo.DorlaVoHelper;

import com.talvaria.android.vanguard.IntegerRes;
import com.talvaria.android.vanguard.MessageStringRes;
import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;
import com.talvaria.android.vanguard.journeys.JourneyInvalidReason;
import com.talvaria.android.vanguard.sqlite.JourneyTableHelper;
import com.talvaria.android.vanguard.sqlite.NewsFeedTableHelper;
import com.talvaria.android.vanguard.sqlite.ProviderJourneys;
import com.talvaria.android.vanguard.sqlite.ProviderNewsFeed;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.NewsFeedItem;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;
import com.talvaria.android.wunelliutilities.base.AsyncServiceBase;

import java.util.ArrayList;
import java.util.TimeZone;

public class ServiceGetMergedNewsFeed extends AsyncServiceBase {
    private static final String TAG = ServiceGetMergedNewsFeed.class.getSimpleName();

    //news feed type values for newsfeed table
    private final int typeFirst=1;
    /**
     * Type codes used as case labels below; codes 1, 2, 3, 5, 7 and any unlisted code fall to the
     * default mapping.
     */
    private final int typeSecond=2;
    private final int typeThird=3;
    private final int typeFourth=4;
    private final int typeFifth=5;
    private final int typeSixth=6;
    private final int typeEighth=8;
    private final int typeNinth=9;
    private final int typeTenth=10;
    private final int typeEleventh=11;

    /**
     * Result code passed to send, paired with RESULT_TYPE_KEY 1 in the bundle.
     */
    public static final int RESULT_MERGED_FEED=13286331;
    public static final String EXTRA_NEWS_FEED_ITEMS="news_feed_items_key";


    public ServiceGetMergedNewsFeed() {
        super(TAG);
    }

    @Override
    protected boolean handleWork(ResultReceiver mResultReceiver, Intent requestIntent) {
        // Caps only the feed query; the journey query has no LIMIT.
        int maxItemsPerPage=this.getResources().getInteger(IntegerRes.newsfeed_max_page_items_count);
        long toDateTime = requestIntent.getExtras().getLong(ServiceGetNewsFeed.EXTRA_TO_DATETIME);
        long fromDateTime = requestIntent.getExtras().getLong(ServiceGetNewsFeed.EXTRA_FROM_DATETIME);
        boolean isFirstDownload=requestIntent.getExtras().getBoolean(ServiceGetNewsFeed.EXTRA_IS_FIRST_DOWNLOAD, false);


        // A first download raises the feed cap to 2000 rows.
        if (isFirstDownload){
            maxItemsPerPage=2000;
        }

        ArrayList<NewsFeedItem> outputItems=new ArrayList<NewsFeedItem>();
        // Counted on every request, even when the resource flag below leaves the awaiting item
        // out.
        int numberOfItemsAwaitingValidation = DorlaVoHelper.countJourneysRequiringAttention(this);

        // The awaiting item is added only when the enable flag is exactly 1 and at least one
        // journey needs attention.
        if ((this.getResources().getInteger(IntegerRes.enable_awaiting_validation_newsfeed_msg)==1) && numberOfItemsAwaitingValidation>0){
            NewsFeedItem awaitingItem=new NewsFeedItem();
            // The count serves as both the plural quantity and the format argument. With 3
            // journeys, the form for 3 is picked and 3 is filled in. The title below uses the
            // count only to pick the form.
            awaitingItem.setArticle(this.getResources().getQuantityString(MessageStringRes.newsfeed_adna_journeys_awaiting_message, numberOfItemsAwaitingValidation, numberOfItemsAwaitingValidation));
            // Stamped with the current time in the device's default zone; journey items are
            // formatted in UTC instead.
            awaitingItem.setDateTime(UnitConverter.formatWithZone(System.currentTimeMillis(), TimeZone.getDefault()));
            awaitingItem.setDateTimeEpoch(System.currentTimeMillis());
            awaitingItem.setLocalItemType(NewsFeedQueries.LOCAL_TYPE_6);

            awaitingItem.setTitle(this.getResources().getQuantityString(MessageStringRes.newsfeed_adna_journeys_awaiting_title, numberOfItemsAwaitingValidation));
            awaitingItem.setPinned(false);
            awaitingItem.setFirst(false);

            outputItems.add(awaitingItem);
        }

        //query for newsfeed items in newsfeed table
        //on first download, items at the from date are included too
        String nfItemsWhereStatement=
                "j = " + UserProviderUtils.getCurrentUserId(this) +
                        " AND i < " + toDateTime +
                        " AND i > " + fromDateTime
                ;
        if (isFirstDownload){
            nfItemsWhereStatement=
                    "j = " + UserProviderUtils.getCurrentUserId(this) +
                        " AND i < " + toDateTime +
                            " AND i >= " + fromDateTime
            ;
        }
        // Ordering newest first before the LIMIT means the oldest matches are the ones cut. For
        // example, a cap of 20 with 25 matches keeps the 20 newest.
        String nfItemsOrderAndLimitStatement="i DESC LIMIT " + maxItemsPerPage;

        // Both where clauses put the user id and times straight into the SQL text, with no
        // selection arguments.
        Cursor nfItemsCursor = this.getContentResolver().query(ProviderNewsFeed.getItemsUri, NewsFeedTableHelper.ALL_COLUMNS, nfItemsWhereStatement, null, nfItemsOrderAndLimitStatement);
        NewsFeedItem item;
        try {
            // An empty cursor skips the loop and leaves only the awaiting item, if one was added.
            if (nfItemsCursor.moveToFirst()) {
                while (nfItemsCursor.isAfterLast() == false) {
                    item = new NewsFeedItem();
                    item.setArticle(nfItemsCursor.getString(nfItemsCursor.getColumnIndex("d")));
                    item.setDateTime(nfItemsCursor.getString(nfItemsCursor.getColumnIndex("g")));
                    item.setDateTimeEpoch(nfItemsCursor.getLong(nfItemsCursor.getColumnIndex("i")));
                    // The image and info URL columns hold comma-joined lists, which are split back
                    // into arrays.
                    item.setImageUrls(StringUtils.split(nfItemsCursor.getString(nfItemsCursor.getColumnIndex("e")), ","));
                    item.setInfoUrls(StringUtils.split(nfItemsCursor.getString(nfItemsCursor.getColumnIndex("f")), ","));
                    item.setItemContextualId(nfItemsCursor.getLong(nfItemsCursor.getColumnIndex("o")));

                    //map item type to local item type
                    switch (nfItemsCursor.getInt(nfItemsCursor.getColumnIndex("a"))){
                        // Types 6, 8, 9, 10 and 11 share LOCAL_TYPE_4, type 4 alone maps to
                        // LOCAL_TYPE_3, and every other stored type becomes LOCAL_TYPE_1.
                        case typeSixth:
                        case typeTenth:
                        case typeNinth:
                        case typeEighth:
                        case typeEleventh:
                            item.setLocalItemType(NewsFeedQueries.LOCAL_TYPE_4);
                            break;

                        case typeFourth:
                            item.setLocalItemType(NewsFeedQueries.LOCAL_TYPE_3);
                            break;

                        default:
                            item.setLocalItemType(NewsFeedQueries.LOCAL_TYPE_1);
                            break;
                    }

                    item.setTitle(nfItemsCursor.getString(nfItemsCursor.getColumnIndex("c")));
                    item.setRemoteId(nfItemsCursor.getLong(nfItemsCursor.getColumnIndex("k")));
                    item.setPinned(nfItemsCursor.getInt(nfItemsCursor.getColumnIndex("l")) == 1);
                    item.setFirst(nfItemsCursor.getInt(nfItemsCursor.getColumnIndex("m")) == 1);

                    // A missing column (index -1) and a null value both give a null item level, so
                    // a table without that column still loads.
                    int itemLevelColumnIndex = nfItemsCursor.getColumnIndex("n");
                    if (itemLevelColumnIndex > -1) {
                        if (nfItemsCursor.isNull(itemLevelColumnIndex)) {
                            item.setItemLevel(null);
                        }else{
                            item.setItemLevel(nfItemsCursor.getInt(itemLevelColumnIndex));
                        }
                    }else{
                        item.setItemLevel(null);
                    }


                    nfItemsCursor.moveToNext();
                    outputItems.add(item);
                }
            }
        } finally {
            // Closed in finally, so an exception while reading a row still releases the cursor.
            nfItemsCursor.close();
        }
        //END query for newsfeed items in newsfeed table




        //query for journeys from database (filter on invalidity reason) **************************

        long fromTimeForJourneys;

        // Rows arrive newest first, so the last item added is the oldest news row kept. Journeys
        // are bounded by it so both sources cover the same span. For example, if the cap cuts news
        // off at time T, journeys before T wait for the next page. The awaiting item alone is no
        // news row, so it bounds nothing.
        if (outputItems.size()>0 && outputItems.get(outputItems.size()-1).getLocalItemType() != NewsFeedQueries.LOCAL_TYPE_6){
            fromTimeForJourneys=outputItems.get(outputItems.size()-1).getDateTimeEpoch();
        }else{
            // The journey lower bound is always exclusive, even on a first download where feed
            // rows at exactly the from time are kept.
            fromTimeForJourneys=fromDateTime;
        }

        String whereStatement;

            // Keeps journeys whose column z holds the DRIVER_VERIFIED or UNKNOWN value and whose
            // column j is 6 or 7, with column a strictly between the bound and toDateTime. For
            // example, with bound 1000 and to 5000, a journey at 1000 is left out and one at 4999
            // is kept.
            whereStatement = "s = " + UserProviderUtils.getCurrentUserId(this)
                + " AND a < " + toDateTime
                    + " AND a > " + fromTimeForJourneys
                + " AND z IN (" +
                JourneyInvalidReason.DRIVER_VERIFIED.getValue() + "," +
                JourneyInvalidReason.UNKNOWN.getValue() +
                ")"
                + " AND j IN (6,7)"
        ;


        String orderStatement = "a DESC";

        // Read newest first with no cap, so every matching journey in the range joins the page.
        Cursor c = this.getContentResolver().query(ProviderJourneys.journeyUri, JourneyTableHelper.ALL_COLUMNS, whereStatement, null, orderStatement);
        NewsFeedItem journeyItem;
        JourneyDataObject journey;
        try {
            if (c.moveToFirst()) {
                while (c.isAfterLast() == false) {
                    journeyItem=new NewsFeedItem();
                    journey = new JourneyDataObject();

                    journey.setStartTime(c.getLong(c.getColumnIndex("a")));
                    journey.setEndTime(c.getLong(c.getColumnIndex("b")));
                    journey.setStartAddress(c.getString(c.getColumnIndex("c")));
                    journey.setEndAddress(c.getString(c.getColumnIndex("d")));
                    journey.setDuration(c.getLong(c.getColumnIndex("e")));
                    journey.setStartLabel(c.getString(c.getColumnIndex("f")));
                    journey.setEndLabel(c.getString(c.getColumnIndex("g")));
                    journey.setDistance(c.getLong(c.getColumnIndex("h")));
                    journey.setAverageSpeed(c.getDouble(c.getColumnIndex("i")));
                    journey.setScore(c.getInt(c.getColumnIndex("j")));
                    journey.setFavourite(c.getInt(c.getColumnIndex("k")) == 1);
                    journey.setCreatedAt(c.getLong(c.getColumnIndex("l")));
                    journey.setIdleMinutes(c.getInt(c.getColumnIndex("n")));
                    // Column z, also tested in the where clause, is stored through setAltitudeGain
                    // and read back below to pick the item type.
                    journey.setAltitudeGain(c.getInt(c.getColumnIndex("z")));

                    journeyItem.setJourney(journey);
                    // A journey item's time is its start time, and its date string is that time
                    // formatted in UTC. Its title and article come from the end address and end
                    // label.
                    journeyItem.setDateTimeEpoch(journey.getStartTime());
                    journeyItem.setDateTime( UnitConverter.formatUtc(journey.getStartTime()));
                    journeyItem.setTitle(journey.getEndAddress());
                    journeyItem.setArticle(journey.getEndLabel());

                    // A z value equal to UNKNOWN's value gives LOCAL_TYPE_5. Since the query
                    // admits only two values, rows with the DRIVER_VERIFIED value get
                    // LOCAL_TYPE_2.
                    if (journey.getAltitudeGain() == JourneyInvalidReason.UNKNOWN.getValue()){
                        journeyItem.setLocalItemType(NewsFeedQueries.LOCAL_TYPE_5);
                    }else{
                        journeyItem.setLocalItemType(NewsFeedQueries.LOCAL_TYPE_2);
                    }

                    c.moveToNext();
                    outputItems.add(journeyItem);
                }
            }
        } finally {
            c.close();
        }
        //end query for journeys from database  *****************


        //sort in correct order
        if (outputItems.size()>0){
            // Skipped when both sources gave nothing, so an empty list is sent as is.
            outputItems= NewsFeedQueries.deduplicateAndSort(outputItems);
        }

        Bundle outputBundle= new Bundle();
        outputBundle.putInt(TalvariaResultReceiver.RESULT_TYPE_KEY, 1);
        outputBundle.putParcelableArrayList(EXTRA_NEWS_FEED_ITEMS, outputItems);
        // The first-download flag from the request is echoed alongside the items.
        outputBundle.putBoolean(ServiceGetNewsFeed.EXTRA_IS_FIRST_DOWNLOAD, isFirstDownload);

        mResultReceiver.send(RESULT_MERGED_FEED, outputBundle);
        // Always returns false, after the result has been sent.
        return false;
    }
}
