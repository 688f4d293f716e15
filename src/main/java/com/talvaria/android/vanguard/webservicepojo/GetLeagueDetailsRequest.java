/*
 * User-token request that selects a leaderboard by int type, int visibility and a top count. The
 * three fields keep capitalised names and all default to 0 until set.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class GetLeagueDetailsRequest extends GenericUserRequest {
    @MappedField
    private int LeaderboardType;
    @MappedField
    private int Visibility;
    /**
     * TopCount is stored as given; zero or negative values are not checked here.
     */
    @MappedField
    private int TopCount;


    public int getLeaderboardType() {
        return LeaderboardType;
    }

    public void setLeaderboardType(int leaderboardType) {
        LeaderboardType = leaderboardType;
    }

    public int getTopCount() {
        return TopCount;
    }

    public void setTopCount(int topCount) {
        TopCount = topCount;
    }

    public int getVisibility() {
        return Visibility;
    }

    public void setVisibility(int visibility) {
        Visibility = visibility;
    }
}
