/*
 * The annotated fields are filled by name from the league response, and each has a getter and a
 * setter. The three plain fields at the end are only ever set, through their setters, by the code
 * that fills them from a table row. Because the row holds a single column h, any one object gets
 * only one of its three readings.
 */
package com.talvaria.android.vanguard.dataobjects;

import mapping.MappedField;
import mapping.FieldName;

/**
 * One leaderboard entry, as the league response sends it and as the league tables hold it. Column
 * h is read per table as subSection, friendshipId or totalUsers; only friendshipId is sent.
 */
public class FriendshipRanking {
    @MappedField
    @FieldName(value = "IsUser")
    private boolean user;

    @MappedField
    @FieldName(value = "Name")
    private String name;

    @MappedField
    @FieldName(value = "Rank")
    private int rank;

    @MappedField
    @FieldName(value = "Region")
    private String region;

    /**
     * An int, so any fraction in the response value cannot be kept here.
     */
    @MappedField
    @FieldName(value = "TopPercentage")
    private int topPercentage;

    @MappedField
    @FieldName(value = "RankValue")
    private double rankValue;

    @MappedField
    @FieldName(value = "FriendshipID")
    private int friendshipId;

    /**
     * These have no mapping annotation and no getter. They take values only from table code,
     * through the setters below.
     */
    private boolean subSection;
    private int totalUsers;
    private long serverLastUpdated;

    public boolean getUser() {
        return user;
    }

    public void setUser(boolean user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getTopPercentage() {
        return topPercentage;
    }

    public void setTopPercentage(int topPercentage) {
        this.topPercentage = topPercentage;
    }

    public double getRankValue() {
        return rankValue;
    }

    public void setRankValue(double rankValue) {
        this.rankValue = rankValue;
    }

    public int getFriendshipId() {
        return friendshipId;
    }

    public void setFriendshipId(int friendshipId) {
        this.friendshipId = friendshipId;
    }

    public void setSubSection(boolean subSection) {
        this.subSection = subSection;
    }

    public void setTotalUsers(int totalUsers) {
        this.totalUsers = totalUsers;
    }

    public void setServerLastUpdated(long serverLastUpdated) {
        this.serverLastUpdated = serverLastUpdated;
    }
}
