package com.talvaria.android.wunelliui.maps;

/**
 * A route point carrying speeds, for speed and braking markers. Like GpsFix, the constructor takes
 * longitude before latitude.
 */
public class SpeedPoint extends RoutePoint {
    final double averageSpeed;
    final double totalSpeed;
    final boolean mph;

    public SpeedPoint(long timestamp, double lon, double lat, double averageSpeed, double totalSpeed, boolean mph) {
        super(timestamp, lat, lon);
        this.averageSpeed = averageSpeed;
        this.totalSpeed = totalSpeed;
        this.mph = mph;
    }
}
