// Stand-in for com.google.android.gms.maps.CameraUpdate: an opaque camera move.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
