package com.talvaria.android.wunelliui.maps;

/**
 * A route point carrying speeds, for speed and braking markers. It takes latitude before longitude,
 * in the order events store them (columns c and d).
 */
public class SpeedPoint extends RoutePoint {
    final double averageSpeed;
    final double totalSpeed;
    final boolean mph;

    public SpeedPoint(long timestamp, double lat, double lon, double averageSpeed, double totalSpeed, boolean mph) {
        super(timestamp, lat, lon);
        this.averageSpeed = averageSpeed;
        this.totalSpeed = totalSpeed;
        this.mph = mph;
    }
}
