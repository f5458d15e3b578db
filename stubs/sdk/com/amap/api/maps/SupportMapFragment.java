// Stand-in for the AMap 2D map SDK's SupportMapFragment (com.amap.api.maps): a support-v4 Fragment
// that shows a plain view in place of the rendered map and holds the stand-in AMap. support-v4 r7's
// Fragment has no onViewStateRestored(Bundle); this one declares it and calls it, as newer
// Fragments do, after onActivityCreated.
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    /** Plain ground colour of the map's view. */
    private static final int MAP_COLOUR = 0xFFE6E2D8;

    private final AMap map = new AMap();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        view.setBackgroundColor(MAP_COLOUR);
        map.attach(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onViewStateRestored(savedInstanceState);
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        map.load();
    }

    @Override
    public void onDestroyView() {
        map.attach(null);
        super.onDestroyView();
    }
}
