package com.talvaria.android.wunelliui.maps;

import app.events.GpsFix;

// This allows the holder of this fragment to respond to map events
public interface MapEventListener {
    /**
     * The parent fragment, or else the activity, holding the map fragment must implement this.
     */
    void onSelectionCleared();
    void onPointSelected(GpsFix mapPoint);
    void onMarkersReset();
}
