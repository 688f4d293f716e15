/*
 * Pairs a timestamp with a coordinate. The LatLng is built once in the constructor and returned by
 * getLocation, and there are no setters.
 */
package com.talvaria.android.wunelliui.maps;

import com.google.android.gms.maps.model.LatLng;

public class RoutePoint {
    private long timestamp;
    private LatLng location;

    public RoutePoint(long timestamp, double lat, double lon) {
        this.timestamp = timestamp;
        location = new LatLng(lat, lon);
    }

    public long getTimestamp() {
        return timestamp;
    }
    public LatLng getLocation() {
        return location;
    }
}
