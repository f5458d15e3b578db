// Stand-in for the AMap 2D map SDK's AMapUtils (com.amap.api.maps): distances between points,
// computed by Android's Location.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    /** Distance in metres along the earth's surface. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
