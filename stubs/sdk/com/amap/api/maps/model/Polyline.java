// Stand-in for the AMap 2D map SDK's Polyline (com.amap.api.maps.model): a line kept by the
// stand-in AMap (its points; the stand-in map draws no lines, so their look is not kept).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final AMap map;
    private final List<LatLng> points;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<LatLng>(options.points);
    }

    public void remove() {
        map.getPolylines().remove(this);
    }

    public void setColor(int color) {
    }

    public void setWidth(float width) {
    }

    public void setZIndex(float zIndex) {
    }

    public void setVisible(boolean visible) {
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
