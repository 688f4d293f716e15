/*
 * Delayed retry posted by zoomToBounds after an IllegalStateException. It calls zoomToBounds again
 * with the stored width and height, and zoomToBounds receives the third stored value as mapHeight.
 */
package com.talvaria.android.wunelliui.maps;

class ZoomRetryTask implements Runnable {
    final RouteMapFragment fragment;
    final int boundsWidth;
    final int boundsHeight;
    final int boundsPadding;

    ZoomRetryTask(RouteMapFragment fragment, int boundsWidth, int boundsHeight, int boundsPadding) {
        this.fragment = fragment;
        this.boundsWidth = boundsWidth;
        this.boundsHeight = boundsHeight;
        this.boundsPadding = boundsPadding;
    }

    @Override
    public void run() {
        fragment.zoomToBounds(boundsWidth, boundsHeight, boundsPadding);
    }
}
