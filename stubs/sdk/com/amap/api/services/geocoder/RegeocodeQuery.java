// Stand-in for the AMap services SDK's RegeocodeQuery (com.amap.api.services.geocoder): a point
// to look up, with the radius in metres within which a place names it (the stand-in takes every
// point in AMap's own coordinates).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
