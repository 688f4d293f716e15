/*
 * Stateless location helpers: reading device settings for mock locations and GPS, comparing
 * compass headings, measuring great-circle distance with the haversine formula and building a
 * LocationManager Criteria. The two private constants are used only by the distance calculation.
 */
package com.talvaria.android.wunelliutilities;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * LocationUtils implement some useful functions for handling and parsing Locations and Latitude/Longitude coordinates.
 *
 */
public class LocationUtils {
    private static double EARTH_RADIUS_MILES = 3958.75;
    /**
     * Integer metres per mile; the distance result is scaled by this value.
     */
    private static int METERS_PER_MILE = 1609;

    /**
     * Determines if Android Mock Locations is enabled
     */
    public static boolean isMockLocationEnabled(Context context) {
        String mockLocations = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        // Only the exact string "1" counts as enabled; a null or missing setting gives false.
        return "1".equals(mockLocations);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked; other providers are not considered.
        return mgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns the smallest angle between two headings, from 0 to 180. Both inputs must lie in
     * 0..360 inclusive, or IllegalArgumentException is thrown. For 350 to 10, diff = -340 and
     * final < initial, so the result is 360 - 340 = 20. For 0 to 360, diff = 360, giving 360 - 360
     * = 0.
     */
    public static int headingDifference(int initialHeading, int finalHeading) {
        if (initialHeading > 360 || initialHeading < 0)
            throw new IllegalArgumentException("Invalid Initial Heading Value");
        if (finalHeading > 360 || finalHeading < 0)
            throw new IllegalArgumentException("Invalid Final Heading Value");


        int difference;
        int diff = finalHeading - initialHeading;
        // Within 180 degrees the signed difference is kept as is; only its magnitude survives the
        // return below.
        if (Math.abs(diff) <= 180) { // default to clockwise rotation
            difference = (diff != 180) ? diff : 180;
        } else {
            // Beyond 180 the shorter way round is the other direction, so the difference is
            // folded: 10 to 350 gives 340 - 360 = -20.
            if (finalHeading > initialHeading)
                difference = (Math.abs(diff) - 360);
            else
                difference = (360 - Math.abs(diff));
        }

        // The sign of the turn is dropped, so callers learn only the size of the turn, never its
        // direction.
        return Math.abs(difference);
    }

    /**
     * Same folding as the int version. A NaN heading passes both range checks, because every
     * comparison with NaN is false, and yields NaN.
     */
    public static float headingDifference(float initialHeading, float finalHeading) {
        if (initialHeading > 360 || initialHeading < 0)
            throw new IllegalArgumentException("Invalid Initial Heading Value");
        if (finalHeading > 360 || finalHeading < 0)
            throw new IllegalArgumentException("Invalid Final Heading Value");


        float difference;
        float diff = finalHeading - initialHeading;
        if (Math.abs(diff) <= 180) { // default to clockwise rotation
            difference = (diff != 180) ? diff : 180;
        } else {
            if (finalHeading > initialHeading)
                difference = (Math.abs(diff) - 360);
            else
                difference = (360 - Math.abs(diff));
        }

        return Math.abs(difference);
    }

    /**
     * Inputs are in degrees and the result is in metres. One degree of latitude along a meridian
     * gives c of about 0.017453, so about 3958.75 × 0.017453 × 1609, which is roughly 111,170 m.
     */
    public static double haversineDistance(double fromLat, double fromLng, double toLat, double toLng) {
        double latDelta = Math.toRadians(toLat - fromLat);
        double lngDelta = Math.toRadians(toLng - fromLng);

        double a = Math.sin(latDelta / 2) * Math.sin(latDelta / 2) +
                Math.cos(Math.toRadians(fromLat)) * Math.cos(Math.toRadians(toLat)) *
                        Math.sin(lngDelta / 2) * Math.sin(lngDelta / 2);

        // The atan2 form equals 2·asin(√a) and stays well-behaved as a approaches 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // return distance in meters
        return (EARTH_RADIUS_MILES * c) * METERS_PER_MILE;
    }

    /**
     * Creates a Criteria object for finding location through LocationManager
     */
    public static Criteria createLocationCriteria() {
        // Asks for fine accuracy, high horizontal and speed accuracy, and providers that incur no
        // cost.
        Criteria criteria = new Criteria();
        criteria.setSpeedAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        return criteria;
    }
}
