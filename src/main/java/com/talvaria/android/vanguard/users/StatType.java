/*
 * Gives each stat kind a fixed integer code. UserProviderUtils stores stats in column a as these
 * codes and filters on them through getValue.
 */
package com.talvaria.android.vanguard.users;

/**
 * The codes are explicit rather than ordinal. They run from 1 to 46 with 22 unused, so code that
 * maps a number back to a constant must search by getValue and not index values().
 */
public enum StatType {
    SCORE(1),
    DISTANCE(2),
    THRESHOLD_COMPLETE(3),
    FRESHNESS(4),
    UNIQUE_DAYS_COUNT(5),
    JOURNEY_COUNT(6),
    DURATION(7),
    MAX_SPEED(8),
    AVG_SPEED(9),
    LONGEST_JOURNEY_ID(10),
    LONGEST_JOURNEY_DISTANCE(11),
    LONGEST_JOURNEY_DURATION(12),
    DISTANCE_THRESHOLD(13),
    JOURNEY_COUNT_THRESHOLD(14),
    UNIQUE_DAYS_COUNT_THRESHOLD(15),
    LEADERBOARD_POS_SCORE(16),
    LEADERBOARD_SIZE_SCORE(17),
    LEADERBOARD_POS_DISTANCE(18),
    LEADERBOARD_SIZE_DISTANCE(19),
    LEADERBOARD_POS_UNIQUEDAYCOUNT(20),
    LEADERBOARD_SIZE_UNIQUEDAYCOUNT(21),
    DAYS_SINCE_LAST_JOURNEY(23),
    DAYS_SINCE_LAST_JOURNEY_THRESHOLD(24),

    SMOOTHNESS_SCORE(25),
    SPEEDING_SCORE(26),
    FAMILIARITY_SCORE(27),
    NIGHT_TIME_DRIVING_SCORE(28),
    ROAD_USAGE_SCORE(29),
    RECKLESS_EVENTS_SCORE(30),
    CONFIDENCE_SCORE(31),
    CALL_STATE_SCORE(32),
    DECELERATION_SCORE(33),
    TOTAL_POINTS(34),
    MONTHLY_POINTS(35),
    MONTHLY_POINTS_GAINED(36),
    MONTHLY_POINTS_LOST(37),
    LEADERBOARD_POS_POINTS(38),
    LEADERBOARD_SIZE_POINTS(39),
    LEADERBOARD_POS_POINTS_CURRENT_MONTH(40),
    LEADERBOARD_SIZE_POINTS_CURRENT_MONTH(41),
    FATIGUE_SCORE(42),
    ACCELERATION_SCORE(43),
    CORNERING_SCORE(44),
    BEST_SCORE(45),
    WORST_SCORE(46);

    /**
     * The code used in stats selections. For example, DISTANCE gives "a = 2".
     */
    private int value;
    private StatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
