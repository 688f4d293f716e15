/*
 * Fits the map camera to the route once layout completes. On the first global layout callback it
 * unregisters itself, then asks the fragment to animate to the route bounds.
 */
package app.map;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talvaria.android.wunelliui.maps.RouteMapFragment;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final JourneyMapFragment fragment;
    final View view;
    final RouteMapFragment mapFragment;

    LayoutListener(JourneyMapFragment fragment, View view, RouteMapFragment mapFragment) {
        this.fragment = fragment;
        this.view     = view;
        this.mapFragment = mapFragment;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Unregistering first means the camera fit runs once. API 16 added
        // removeOnGlobalLayoutListener; older releases only have removeGlobalOnLayoutListener, and
        // the SuppressLint covers the newer call.
        if (Build.VERSION.SDK_INT >= 16) view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.showRoute(mapFragment, true);
    }
}
