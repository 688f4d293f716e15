package com.talvaria.android.wunelliutilities;

import java.util.Random;

public class NumberUtils {
    public static String roundToString(double value) {
        return Long.toString(Math.round(value));
    }

    /**
     * Scales by 10^places, rounds, then scales back. For example, (3.14159, 2) goes 314.159 to 314
     * to 3.14. The result is still the nearest double, not an exact decimal.
     */
    public static double roundToPlaces(double value, int places) {
        long factor = Math.round(Math.pow(10, places));
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Values at or above the threshold lose all decimals. With threshold 10 and 1 place, 12.6
     * gives "13" and 9.46 gives "9.5".
     */
    public static String formatWithThreshold(double value, double threshold, int places) {
        if (value >= threshold)
            return Long.toString(Math.round(value));
        else
            return Double.toString(roundToPlaces(value, places));
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    /**
     * Casts value to int, throwing an exception if the value cannot be safely cast.
     *
     * @param value The long to cast
     * @return The value as an int
     * @throws IllegalArgumentException if change happens when cast to an int
     */
    public static int toIntExact(long value) {
        // The narrowing cast changes any value outside int range. For example, 2^31 becomes -2^31,
        // so the comparison fails.
        if ((int) value != value) {
            throw new IllegalArgumentException(value + " cannot be cast to int without changing its value.");
        }
        return (int) value;
    }

    /**
     * Both ends are inclusive: (1, 6) gives 1..6. end must be at least start, or nextInt throws.
     */
    public static int randomInRange(int start, int end) {
        return new Random().nextInt((end - start) + 1) + start;
    }
}
