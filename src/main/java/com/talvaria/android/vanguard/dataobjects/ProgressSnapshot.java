package com.talvaria.android.vanguard.dataobjects;

/**
 * One document row: level is the type (a), count the status (b), start and end time the status
 * and send times (e, f), points the user id (c) and rank the row id.
 */
public class ProgressSnapshot {
    private int level;
    private int count;
    private long startTime;
    private long endTime;
    private int points;
    private int rank;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
