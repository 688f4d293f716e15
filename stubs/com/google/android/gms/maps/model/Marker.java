// Stand-in for com.google.android.gms.maps.model.Marker: a marker kept by the GoogleMap stand-in.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> map;
    private final MarkerOptions options;

    public Marker(Collection<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void remove() {
        map.remove(this);
    }
}
