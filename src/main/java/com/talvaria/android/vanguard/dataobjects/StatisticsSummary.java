package com.talvaria.android.vanguard.dataobjects;

/**
 * One journey event row; count is the event type (1 speed, 2 braking).
 */
public class StatisticsSummary {
    private final long timestamp;
    private final double minimum;
    private final double maximum;
    private final double average;
    private final double total;
    private final int count;

    public StatisticsSummary(long timestamp, double minimum, double maximum, double average, double total, int count) {
        this.timestamp = timestamp;
        this.minimum = minimum;
        this.maximum = maximum;
        this.average = average;
        this.total = total;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getAverage() {
        return average;
    }

    public double getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }
}
