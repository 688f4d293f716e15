/*
 * Static helpers for the news feed rows behind the ProviderNewsFeed content provider, with each
 * query filtered to the current user id, plus helpers that work on item lists in memory.
 * NewsFeedDownloader calls countOlderItems and getEarliestEpoch to choose between starting a
 * merged download and fetching from the back-end first. saveItems turns server items into rows,
 * while deduplicateAndSort, getLastNonLocalEpoch and containsFirstItem never touch the provider.
 * Each query closes its cursor in a finally block, so the cursor is released even when reading it
 * throws.
 */
package com.talvaria.android.vanguard.newsfeed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.talvaria.android.vanguard.sqlite.NewsFeedTableHelper;
import com.talvaria.android.vanguard.sqlite.ProviderNewsFeed;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.webservicepojo.NewsFeedItem;
import com.talvaria.android.wunelliutilities.StringUtils;
import com.talvaria.android.wunelliutilities.UnitConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsFeedQueries
{
    // Local types define the various special row types that can appear as rows in the newsfeed
    public static final int LOCAL_TYPE_0 = 0;
    public static final int LOCAL_TYPE_1 = 1;
    /**
     * Within this class only getLastNonLocalEpoch tests for this type, and it skips such items
     * when it looks for an epoch.
     */
    public static final int LOCAL_TYPE_2 = 2;
    public static final int LOCAL_TYPE_3 = 3;
    public static final int LOCAL_TYPE_4 = 4;
    public static final int LOCAL_TYPE_5 = 5;
    public static final int LOCAL_TYPE_6 = 6;

    // Columns: j = user id, g = date time, i = date time in ms, m = is first item
    public static String getLatestDateTime(Context context) {

        String dateTime = null;

        String where = "j = " + UserProviderUtils.getCurrentUserId(context);
        // Sorting by column i descending with LIMIT 1 gives the single newest row, whose g string
        // is returned. When the user has no rows the result stays null.
        Cursor c = context.getContentResolver().query(ProviderNewsFeed.CONTENT_URI,
                new String[]{"g"},
                where, null, "i DESC LIMIT 1");
        try {

            if(c.moveToFirst())
                dateTime = c.getString(c.getColumnIndex("g"));

        } finally {

            c.close();
        }

        return dateTime;
    }

    public static Long getEarliestEpoch(Context context) {

        Long dateTime = null;

        String where = "j = " + UserProviderUtils.getCurrentUserId(context);
        // Same as getLatestDateTime but in ascending order, so the oldest row's i value is
        // returned. A null result means no stored rows, and requestFeed in NewsFeedDownloader then
        // uses its own start time instead.
        Cursor c = context.getContentResolver().query(ProviderNewsFeed.CONTENT_URI,
                new String[]{"i"},
                where, null, "i ASC LIMIT 1");
        try {

            if(c.moveToFirst())
                dateTime = c.getLong(c.getColumnIndex("i"));

        } finally {

            c.close();
        }

        return dateTime;
    }

    public static int countOlderItems(Context context, Long fromDateTime) {

        int count = 0;
        // The comparison is strict, so a row whose time equals fromDateTime is counted by neither
        // this method nor countNewerItems.
        String where = "j = " + UserProviderUtils.getCurrentUserId(context)
                + " AND i < " + fromDateTime;
        Cursor c = context.getContentResolver().query(ProviderNewsFeed.ITEMS_URI,
                new String[]{"g"},
                where, null, null);
        try {

            // Only the number of matching rows is needed, so a single column is projected.
            count = c.getCount();

        } finally {

            c.close();
        }

        return count;
    }

    public static int countNewerItems(Context context, Long fromDateTime) {

        int count = 0;
        String where = "j = " + UserProviderUtils.getCurrentUserId(context)
                + " AND i > " + fromDateTime;
        Cursor c = context.getContentResolver().query(ProviderNewsFeed.ITEMS_URI,
                new String[]{"g"},
                where, null, null);
        try {

            count = c.getCount();

        } finally {

            c.close();
        }

        return count;
    }

    public static int countItems(Context context) {

        String where = "j = " + UserProviderUtils.getCurrentUserId(context);
        // Counts all of the current user's rows through CONTENT_URI, whereas the two count methods
        // above query ITEMS_URI.
        Cursor c = context.getContentResolver().query(ProviderNewsFeed.CONTENT_URI,
                NewsFeedTableHelper.ALL_COLUMNS,
                where, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    public static boolean hasFirstItem(Context context){

        int result;

        // The result is true when at least one of the user's rows has m set to 1.
        String where = "j = " + UserProviderUtils.getCurrentUserId(context)
                + " AND m = 1";
        Cursor c = context.getContentResolver().query(ProviderNewsFeed.CONTENT_URI,
                NewsFeedTableHelper.ALL_COLUMNS,
                where, null, null);
        try {
            result = c.getCount();
        } finally {
            c.close();
        }

        return result > 0;

    }

    public static void saveItems(Context context, List<NewsFeedItem> itemList) {

        // A user id of -1 means nothing is written at all.
        long userId = UserProviderUtils.getCurrentUserId(context);

        if(userId != -1) {

            // This is read once before the loop, so it reflects only rows stored before this call
            // and not first items inserted by earlier iterations.
            boolean feedHasFirst = NewsFeedQueries.hasFirstItemInFeed(context);

            for (NewsFeedItem item : itemList) {

                ContentValues values = new ContentValues();
                values.put("d", item.getArticle());
                values.put("g", item.getDateTime());
                // Each url list is stored as one comma-joined string, or as null when the item has
                // none.
                values.put("e", item.getImageUrls() != null ? StringUtils.join(item.getImageUrls(), ",") : null);
                values.put("f", item.getInfoUrls() != null ? StringUtils.join(item.getInfoUrls(), ",") : null);
                values.put("h", 1);
                values.put("b", -1);
                values.put("c", item.getTitle());
                values.put("a", item.getRemoteType());
                // Column i holds the item time in milliseconds, parsed from its UTC string with
                // this pattern. The counting and ordering queries above depend on it.
                values.put("i", UnitConverter.parseUtcToMillis(context, item.getDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS"));

                values.put("j", userId);
                values.put("k", item.getRemoteId());
                values.put("o", item.getItemContextualId());
                values.put("l", item.isPinned() ? 1 : 0);
                values.put("m", item.isFirst() ? 1 : 0);

                // A missing level is stored as SQL NULL rather than as a number.
                Integer itemLevel = item.getItemLevel();
                if (itemLevel == null)
                    values.putNull("n");
                else
                    values.put("n", itemLevel);

                // This selection matches the user's stored first item and is used only by the
                // update branch.
                String where = "m = 1 AND j = " + userId;

                // Replace the stored first item rather than adding a second one
                if(feedHasFirst && item.isFirst())
                    context.getContentResolver().update(ProviderNewsFeed.UPDATE_URI, values, where, null);
                else
                    context.getContentResolver().insert(ProviderNewsFeed.INSERT_URI, values);
            }
        }
    }

    public static boolean hasFirstItemInFeed(Context context) {

        String where = "m = 1 AND j = " + UserProviderUtils.getCurrentUserId(context);
        // Runs the same check as hasFirstItem, and this is the version saveItems calls.
        Cursor c = context.getContentResolver().query(ProviderNewsFeed.CONTENT_URI,
                NewsFeedTableHelper.ALL_COLUMNS,
                where, null, null);
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }

    /**
     * Returns the epoch of the last item in the list that is not of local type 2, or null if there is none
     */
    public static Long getLastNonLocalEpoch(List<NewsFeedItem> items) {

        Long epoch = null;

        if(items != null && items.size() > 0) {

            // Walks from the last index backwards: when i is 0 it reads items.size() - 1. For
            // epochs 300 (type 0), 200 (type 0) and 100 (type 2) it returns 200, because the last
            // item is type 2 and gets skipped. A null list, an empty list or a list made only of
            // type 2 items returns null.
            for(int i = 0; i < items.size(); i++)
                if(items.get(items.size() - (i + 1)).getLocalItemType() != NewsFeedQueries.LOCAL_TYPE_2) {
                    epoch = items.get(items.size() - (i + 1)).getDateTimeEpoch();
                    break;
                }
        }
        return epoch;
    }

    public static void clearItems(Context context) {

        // Deletes only the current user's rows; other users' rows stay.
        context.getContentResolver().delete(ProviderNewsFeed.DELETE_URI,
                "j = " + UserProviderUtils.getCurrentUserId(context), null);
    }

    /**
     * Works in two passes. The first drops any item whose epoch was already seen, and the second
     * builds an ascending list by insertion and then reverses it so the newest item comes first.
     */
    public static ArrayList<NewsFeedItem> deduplicateAndSort(ArrayList<NewsFeedItem> rawItemList) {

        ArrayList<NewsFeedItem> uniqueItemList = new ArrayList<NewsFeedItem>();
        ArrayList<NewsFeedItem> sortedItems = new ArrayList<NewsFeedItem>();
        ArrayList<Long> uniqueEpochList = new ArrayList<Long>();

        // Build a de-duplicated newsfeed
        for(NewsFeedItem item : rawItemList)
        {
            // Duplicates are judged by epoch alone, so of two different items with the same time
            // only the first one met in rawItemList is kept.
            if(!uniqueEpochList.contains(item.getDateTimeEpoch())){
                uniqueItemList.add(item);
                uniqueEpochList.add(item.getDateTimeEpoch());
            }
        }

        // Sort the combined newsfeed items by time - desc
        for(NewsFeedItem item : uniqueItemList){

            if(sortedItems.size() == 0) { // Nothing to compare to

                sortedItems.add(item);
                continue;
            }
            else {

                boolean positionFound = false;

                // First position in the list where time is greater than e is where the item belongs
                long e = item.getDateTimeEpoch();
                int pos = 0;
                for(NewsFeedItem s : sortedItems) {

                    // An item is inserted before the first stored item with a larger epoch, which
                    // keeps sortedItems ascending. With epochs 5, 9, 7: 5 starts the list, 9 finds
                    // no larger item and is appended, and 7 goes in before 9, giving 5, 7, 9.
                    if (e < s.getDateTimeEpoch()) {

                        // e belongs here
                        sortedItems.add(pos, item);
                        positionFound = true;
                        break;

                    } else
                        pos++; // Keep looking for the correct position
                }

                // No stored item has a larger epoch, so this item is the newest so far and goes
                // last.
                if(!positionFound)
                    sortedItems.add(item);        // Comes after the last item
            }
        }
        // Reverse the list
        Collections.reverse(sortedItems);

        // After the reverse, the example list 5, 7, 9 becomes 9, 7, 5, the same order
        // NewsFeedItemComparator produces.
        return sortedItems;
    }

    public static boolean containsFirstItem(List<NewsFeedItem> items){

        // Returns as soon as it meets an item flagged as first; an empty list gives false.
        for(NewsFeedItem item : items)
        {
            if(item.isFirst())
                return true;
        }

        return false;
    }
}
