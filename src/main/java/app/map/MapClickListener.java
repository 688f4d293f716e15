/*
 * Forwards each map tap to the fragment's onMapTapped hook and ignores the tapped coordinates.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {

    final JourneyMapFragment fragment;

    MapClickListener(JourneyMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.onMapTapped();
    }
}
