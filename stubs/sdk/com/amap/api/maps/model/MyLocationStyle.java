// Stand-in for the AMap 2D map SDK's MyLocationStyle (com.amap.api.maps.model): how the map would
// draw the user's position (the stand-in map draws nothing, so the style is not kept).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle() {
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
