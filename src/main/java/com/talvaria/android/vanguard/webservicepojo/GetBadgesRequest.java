/*
 * User-token request that adds a latestBadgeTimestamp string, null until set, with no format
 * check.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class GetBadgesRequest extends GenericUserRequest {
    @MappedField
    private String latestBadgeTimestamp;

    public String getLatestBadgeTimestamp() {
        return latestBadgeTimestamp;
    }

    public void setLatestBadgeTimestamp(String latestBadgeTimestamp) {
        this.latestBadgeTimestamp = latestBadgeTimestamp;
    }
}
