// Stand-in for Google Maps' SupportMapFragment. Maps need Google Play services, which are not in
// this build: the fragment shows a plain grey area and its map is never ready.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** Asks for the map (shrunk name of getMapAsync); no map comes. */
    public void S(OnMapReadyCallback callback) {
    }
}
