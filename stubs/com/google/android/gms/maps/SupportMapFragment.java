// Stand-in for com.google.android.gms.maps.SupportMapFragment: shows a plain view and holds a
// GoogleMap stand-in that keeps what it is given.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
        }
        return new FrameLayout(inflater.getContext());
    }

    /** The map, once the view exists; null before. */
    public final GoogleMap getMap() {
        return map;
    }
}
