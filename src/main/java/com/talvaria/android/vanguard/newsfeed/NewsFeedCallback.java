/*
 * Callbacks for the start, completion and failure of a news feed fetch, each handing back the
 * caller's tag Bundle.
 */
package com.talvaria.android.vanguard.newsfeed;

import android.os.Bundle;

import com.talvaria.android.vanguard.webservicepojo.NewsFeedItem;

import java.util.List;

public interface NewsFeedCallback {
    void onFetchStarted(Bundle tag);
    void onFetchComplete(Bundle tag, List<NewsFeedItem> newDetailObjects, boolean isOnlineSuccess);
    void onFetchFailed(Bundle tag);
}
