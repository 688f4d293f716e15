/*
 * Response describing a leaderboard: its size, the user's own ranking, lists of friend, top and
 * user rankings, friend requests as key-value pairs, and a last-updated string. Each field has an
 * explicit capitalised @FieldName.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;
import mapping.FieldName;

import com.talvaria.android.vanguard.dataobjects.KeyValuePair;
import com.talvaria.android.vanguard.dataobjects.FriendshipRanking;

import java.util.ArrayList;

public class GetLeagueDetailsResponse extends GenericResponse {
    @MappedField
    @FieldName(value = "LeaderboardSize")
    private int leaderboardSize;
    @MappedField
    @FieldName(value = "UserRank")
    private FriendshipRanking userRank;
    /**
     * Package-private and not set in the constructor, so getFriendRequests returns null until
     * setFriendRequests is called, unlike the three ranking lists.
     */
    @MappedField
    @FieldName(value = "FriendRequests")
    ArrayList<KeyValuePair> friendRequests;
    /**
     * Stored in the field friendRank but exposed through the plural getFriendRanks and
     * setFriendRanks.
     */
    @MappedField
    @FieldName(value = "FriendRank")
    private ArrayList<FriendshipRanking> friendRank;
    @MappedField
    @FieldName(value = "TopRanks")
    private ArrayList<FriendshipRanking> topRanks;
    @MappedField
    @FieldName(value = "UserRanks")
    private ArrayList<FriendshipRanking> userRanks;
    @MappedField
    @FieldName(value = "LastUpdated")
    private String lastUpdated;

    /**
     * Starts the three ranking lists empty; userRank and lastUpdated stay null and leaderboardSize
     * stays 0.
     */
    public GetLeagueDetailsResponse() {
        friendRank = new ArrayList<FriendshipRanking>();
        topRanks = new ArrayList<FriendshipRanking>();
        userRanks = new ArrayList<FriendshipRanking>();
    }

    public int getLeaderboardSize() {
        return leaderboardSize;
    }

    public void setLeaderboardSize(int leaderboardSize) {
        this.leaderboardSize = leaderboardSize;
    }

    public FriendshipRanking getUserRank() {
        return userRank;
    }

    public void setUserRank(FriendshipRanking userRank) {
        this.userRank = userRank;
    }

    /**
     * Returns the live list, so callers that sort or trim it change the response itself.
     */
    public ArrayList<FriendshipRanking> getFriendRanks() {
        return friendRank;
    }

    public void setFriendRanks(ArrayList<FriendshipRanking> friendRank) {
        this.friendRank = friendRank;
    }

    public ArrayList<FriendshipRanking> getTopRanks() {
        return topRanks;
    }

    public void setTopRanks(ArrayList<FriendshipRanking> topRanks) {
        this.topRanks = topRanks;
    }

    public ArrayList<FriendshipRanking> getUserRanks() {
        return userRanks;
    }

    public void setUserRanks(ArrayList<FriendshipRanking> userRanks) {
        this.userRanks = userRanks;
    }

    public ArrayList<KeyValuePair> getFriendRequests() {
        return friendRequests;
    }

    public void setFriendRequests(ArrayList<KeyValuePair> friendRequests) {
        this.friendRequests = friendRequests;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
