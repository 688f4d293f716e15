/*
 * Holds one badge's values in final fields that only the constructor sets. The two lists are
 * stored as the references passed in, not copied.
 */
package com.talvaria.android.vanguard.dataobjects;

import java.util.List;

/**
 * One badge row as BadgeLoader hands it to its listener; seen stays null when the column is NULL.
 */
public class BadgeDataObject {
    private final int id;
    private final int level;
    private final double currentRatio;
    private final List<Double> ratios;
    private final List<Integer> counts;
    private final long timestamp;
    private final boolean isNew;
    private final boolean success;
    /**
     * A Boolean rather than a boolean, so that "not recorded" (null) stays distinct from false.
     */
    private final Boolean seen;

    public BadgeDataObject(int id, int level, double currentRatio, List<Double> ratios, List<Integer> counts,
                           long timestamp, boolean isNew, boolean success, Boolean seen) {
        this.id = id;
        this.level = level;
        this.currentRatio = currentRatio;
        this.ratios = ratios;
        this.counts = counts;
        this.timestamp = timestamp;
        this.isNew = isNew;
        this.success = success;
        this.seen = seen;
    }
}
