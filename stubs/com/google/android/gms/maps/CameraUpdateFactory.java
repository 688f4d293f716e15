// Stand-in for com.google.android.gms.maps.CameraUpdateFactory: the map stand-in has no camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Arguments are ignored; the Maps SDK's updates encode the asked target.
 */
public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate();
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate();
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate();
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate();
    }
}
