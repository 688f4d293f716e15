/*
 * Static unit and time helpers: fixed-factor conversions between metric and imperial distances and
 * speeds, a pace scaling factor and its inverse, and a mapping from a speed to one of six bands.
 * It also formats and parses timestamps as UTC or zoned strings, and formats durations as hours,
 * minutes and seconds. Each formatter is created per call with Locale.US, so digits and separators
 * do not depend on the device locale.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/*
 * Unit converter class to convert between imperial and SI systems
 *
 */
public class UnitConverter {
    public static final String FORMAT_WITH_OFFSET = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static final String TAG = UnitConverter.class.getSimpleName();

    public static final String FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS";



    /*
     * Distance & Speed Converter
     *
     */
    public static double metersToFeet(double meters) {
        // Each pair below multiplies one way and divides the other by the same factor, so a round
        // trip returns the input up to floating-point rounding. milesToKm and kmToMiles use a
        // shorter factor than metersToMiles.
        return meters * 3.2808399;
    }

    public static double metersToMiles(double meters) {
        return meters * 0.000621371192;
    }

    public static double feetToMeters(double feet) {
        return feet / 3.2808399;
    }

    public static double milesToMeters(double miles) {
        return miles / 0.000621371192;
    }

    /**
     * Takes metres per second, so 10 m/s gives 36 km/h.
     */
    public static double mpsToKph(double meters) {
        return meters * 3.6;
    }

    public static double mpsToMph(double meters) {
        return meters * 2.2369363;
    }

    public static double kphToMps(double kph) {
        return kph / 3.6;
    }

    public static double mphToMps(double mph) {
        return mph / 2.2369363;
    }

    public static double milesToKm(double miles) {
        return miles / 0.621371;
    }
    public static double kmToMiles(double kilometers) {
        return kilometers * 0.621371;
    }


    /*
     * Pace & Speed Conversion
     *
     */

    public static double scaleByPaceFactor(double original) {
        return original * 2.8248093627967;
    }

    public static double unscaleByPaceFactor(double original) {
        return original / 2.8248093627967;
    }



    // Helper method for determining which speed band to use based on current speed
    public static double getSpeedBand(double currentSpeed) {
        // Bands step by 10 from 20 to 70 over half-open ranges: 11.0 gives 20, 11.1 gives 30, 24.8
        // gives 60, and anything from 29.1 up, including NaN, gives 70.
        double speedBand = 20.0d; // default it

        if (currentSpeed < 11.1) {
            speedBand = 20;
        } else if (currentSpeed >= 11.1 && currentSpeed < 15.6) {
            speedBand = 30;
        } else if (currentSpeed >= 15.6 && currentSpeed < 20.1) {
            speedBand = 40;
        } else if (currentSpeed >= 20.1 && currentSpeed < 24.8) {
            speedBand = 50;
        } else if (currentSpeed >= 24.8 && currentSpeed < 29.1) {
            speedBand = 60;
        } else {
            speedBand = 70;
        }

        return speedBand;
    }


    /**
     * Formats epoch milliseconds as FORMAT_UTC in the UTC zone. The output carries no offset, so
     * parseUtcToMillis must be given FORMAT_UTC to read it back.
     */
    public static String formatUtc(long timeStamp) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_UTC, Locale.US);
        df.setTimeZone(tz);
        return df.format(timeStamp);
    }

    /**
     * Returns epoch milliseconds, or -1 after logging when the string does not parse with the
     * given format in UTC.
     */
    public static long parseUtcToMillis(Context c, String utcString, String format) {
        long retTimeStamp = -1;

        DateFormat formatter = new SimpleDateFormat(format, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;

        if(format.equals(FORMAT_UTC)) {
            int millisecondsLength = 3; // Maximum size of milliseconds string

            // Look for '.' and trim the string if milliseconds exceed 3 digits
            int millisecondsIndex = utcString.lastIndexOf(".");
            // SimpleDateFormat reads an over-long fraction as a larger millisecond count, so with
            // FORMAT_UTC the text after the last dot is cut to three digits: .1234567 becomes
            // .123, while .123 is left unchanged.
            if(millisecondsIndex > 0 && utcString.substring(millisecondsIndex).length() > millisecondsLength) {
                utcString = utcString.substring(0, millisecondsIndex) + utcString.substring(millisecondsIndex, millisecondsIndex + millisecondsLength + 1);
            }
        }

        try {
            date = formatter.parse(utcString);
        } catch (ParseException e) {
            Logger.logError(c, TAG, "Error parsing UTC String: " + utcString);
            e.printStackTrace();
        }

        if(date != null)
            retTimeStamp = date.getTime();

        return retTimeStamp;
    }

    public static String formatWithZone(long timeStamp, TimeZone tz) {
        SimpleDateFormat dfl = new SimpleDateFormat(FORMAT_WITH_OFFSET, Locale.US);
        dfl.setTimeZone(tz);
        return dfl.format(timeStamp);
    }

    /**
     * Takes a duration in seconds: 3725 gives 01:02:05. Hours are not capped at 24, so 90000 gives
     * 25:00:00.
     */
    public static String formatDuration(long duration) {
        int hours = (int) (duration / 3600);
        int minutes = (int) ((duration % 3600) / 60);
        int seconds = (int) (duration % 60);

        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * Values 0-9 get a leading zero; 10 and up are printed unchanged, so 123 hours prints as 123.
     */
    private static String padTwoDigits(int num) {
        String retStr;

        if(num == 0)
            retStr = "00";
        else if(num / 10 == 0)
            retStr = "0" + num;
        else
            retStr = String.valueOf(num);

        return retStr;
    }



}
