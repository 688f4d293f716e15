/*
 * Delayed retry from onActivityCreated; it runs setupMap only if the map has become available, and
 * otherwise does nothing.
 */
package com.talvaria.android.wunelliui.maps;

class MapSetupTask implements Runnable {
    final RouteMapFragment fragment;

    MapSetupTask(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getMap() != null) {
            fragment.setupMap();
        }
    }
}
