// Stand-in for the AMap 2D map SDK's Polyline (com.amap.api.maps.model): a line kept by the
// stand-in AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private int color;
    private float width;
    private float zIndex;
    private boolean visible;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<LatLng>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.visible = options.visible;
    }

    public void remove() {
        map.getPolylines().remove(this);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
