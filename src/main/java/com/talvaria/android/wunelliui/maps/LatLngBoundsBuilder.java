/*
 * Collects the smallest and largest latitude and longitude of every point passed to include. After
 * the route scan, buildRouteBounds reads the four fields to build a LatLngBounds.
 */
package com.talvaria.android.wunelliui.maps;

import com.google.android.gms.maps.model.LatLng;

class LatLngBoundsBuilder {

    final RouteMapFragment fragment;
    double minLatitude;
    double minLongitude;
    double maxLatitude;
    double maxLongitude;

    LatLngBoundsBuilder(RouteMapFragment fragment) {
        this.fragment = fragment;
        // These sentinels lie outside every valid coordinate, so the first include replaces all
        // four; including (10,20) and then (5,30) gives latitudes 5 to 10 and longitudes 20 to 30.
        minLatitude = 999;
        minLongitude = 999;
        maxLatitude = -999;
        maxLongitude = -999;
    }

    public void include(LatLng location) {
        if (location.latitude < minLatitude) {
            minLatitude = location.latitude;
        }

        if (location.latitude > maxLatitude) {
            maxLatitude = location.latitude;
        }

        if (location.longitude < minLongitude) {
            minLongitude = location.longitude;
        }

        if (location.longitude > maxLongitude) {
            maxLongitude = location.longitude;
        }
    }
}
