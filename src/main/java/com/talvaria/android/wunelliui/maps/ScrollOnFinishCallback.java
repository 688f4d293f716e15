package com.talvaria.android.wunelliui.maps;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.talvaria.android.wunelliutilities.Logger;

/**
 * Camera callback used by zoomToBounds. When the fit-to-bounds animation finishes, it scrolls the
 * camera by a third of mapHeight over 500 ms, so a mapHeight of 900 scrolls 300 px. A cancelled
 * animation triggers nothing.
 */
class ScrollOnFinishCallback implements GoogleMap.CancelableCallback {
    final RouteMapFragment fragment;
    final int mapHeight;

    ScrollOnFinishCallback(RouteMapFragment fragment, int mapHeight) {
        this.fragment = fragment;
        this.mapHeight = mapHeight;
    }

    @Override
    public void onFinish() {
        Logger.logVerbose(fragment.getActivity(), this.getClass().getSimpleName(), "Scrolling map");
        fragment.getMap().animateCamera(CameraUpdateFactory.scrollBy(0, mapHeight / 3), 500, null);
    }

    @Override
    public void onCancel() {

    }
}
