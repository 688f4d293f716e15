/*
 * Orders news feed items newest first: a larger epoch sorts before a smaller one and equal epochs
 * return 0. Comparing the values instead of subtracting them keeps a long difference from
 * overflowing an int.
 */
package com.talvaria.android.vanguard.newsfeed;

import com.talvaria.android.vanguard.webservicepojo.NewsFeedItem;

import java.util.Comparator;

public class NewsFeedItemComparator implements Comparator<NewsFeedItem>
{
    @Override
    public int compare(NewsFeedItem item1, NewsFeedItem item2) {
        return compareItems(item1, item2);
    }

    public int compareItems(NewsFeedItem item1, NewsFeedItem item2) {

        long epoch1 = item1.getDateTimeEpoch();
        long epoch2 = item2.getDateTimeEpoch();

        // Newest first
        return epoch2 < epoch1 ? -1 : (epoch2 > epoch1 ? 1 : 0);
    }
}
