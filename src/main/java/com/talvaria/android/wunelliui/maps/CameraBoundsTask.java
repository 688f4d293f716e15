/*
 * Delayed task that showRoute posts on its retry path; when run, it calls animateToBounds on the
 * fragment.
 */
package com.talvaria.android.wunelliui.maps;

class CameraBoundsTask implements Runnable {
    final RouteMapFragment fragment;

    CameraBoundsTask(RouteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.animateToBounds();
    }


}
