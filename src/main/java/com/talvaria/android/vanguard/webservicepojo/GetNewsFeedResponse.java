package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

import java.util.List;

/**
 * The news items a news feed query returned; null when none were sent.
 */
public class GetNewsFeedResponse extends GenericResponse {
    @MappedField
    private List<NewsFeedItem> newsFeedItems;

    public List<NewsFeedItem> getNewsFeedItems() {
        return newsFeedItems;
    }
}
