/*
 * Map helpers shared by map screens: moving the camera to a point, adding and updating bitmap
 * markers, and drawing route lines as segments. Every instance helper works on the public map
 * field, so a subclass must assign map before calling any of them. The location manager and change
 * listener are held here for subclasses to fill and use.
 */
package com.caltemex.obdprj.ui.tmp;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;

import unnamed.LogUtil;

public abstract class AbsAMapFgmtApp extends AbsFragmentActivity {

    // 地图服务

    private final static String TAG3 = AbsAMapFgmtApp.class.getSimpleName();
    /**
     * 定位服务的类，定位sdk中的主要类
     */
    protected LocationManagerProxy locationManager;
    /**
     * 定位结果改变通知
     */
    protected OnLocationChangedListener locationChangedListener;
    /**
     * 地图上下文
     */
    public AMap map;

    /**
     * A null point is ignored. Otherwise the search-library LatLonPoint is turned into a map
     * LatLng, and the camera animates so that point is the centre at the given zoom.
     */
    public final void setMapPoint2(LatLonPoint point, float zoom) {

        if (point != null) {
            LogUtil.error(TAG3, "setMapPoint()");
            LatLng resultLatLng = new LatLng(point.getLatitude(),
                    point.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    resultLatLng, zoom));
        }
    }

    /**
     * Returns null, and adds nothing, when point or bitmap is null. Otherwise it adds a draggable
     * marker carrying the bitmap as its icon, the title and the content as its snippet, and
     * returns the map's Marker.
     */
    public final Marker addMarker(LatLonPoint point, Bitmap bitmap, String title, String content) {

        MarkerOptions markerOptions = null;
        Marker returnMarker = null;

        if (point == null || bitmap == null) {
            return returnMarker;
        }

        if (point != null) {

            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(title);
            markerOptions.snippet(content);
            markerOptions.draggable(true);

        } // if

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        returnMarker = map.addMarker(markerOptions);

        return returnMarker;
    }

    /**
     * Does nothing unless marker, point and bitmap are all non-null. Any exception thrown by the
     * map calls is swallowed, so a failed update can leave the marker with only some fields
     * changed.
     */
    public static void updateMarker(Marker marker, LatLonPoint point, Bitmap bitmap, String title, String content) {

        try {
            if (marker != null && point != null && bitmap != null) {

                marker.setTitle(title);
                marker.setSnippet(content);
                marker.setPosition(new LatLng(point.getLatitude(), point.getLongitude()));
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                // An open info window does not redraw on its own, so it is hidden and shown again
                // to display the new title and snippet.
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                    marker.showInfoWindow();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws one separate green two-point polyline for each consecutive pair of points. For
     * example, points A, B and C give the segments A-B and B-C. Fewer than two points, or a null
     * iterable, draw nothing.
     */
    public final void drawPolylines(Iterable<LatLng> latLngs) {

        if (latLngs != null) {

            LatLng last = null;
            boolean first = true;

            for (LatLng latLng : latLngs) {

                // The first point has no predecessor, so it only seeds last and no line is drawn
                // for it.
                if (first) {

                    first = false;
                    last = latLng;
                    continue;
                }

                drawPolyline(last, latLng, Color.GREEN);
                last = latLng;

            } // for

        } // if
    }

    public final void drawPolyline(LatLng from, LatLng to, int color) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(from, to);
        polylineOptions.color(color);
        // Every segment gets the same fixed width of 10, whatever its colour.
        polylineOptions.width(10);
        map.addPolyline(polylineOptions);
    }


} // class
