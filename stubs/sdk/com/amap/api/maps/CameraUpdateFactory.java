// Stand-in for the AMap 2D map SDK's CameraUpdateFactory (com.amap.api.maps): makes the camera
// changes that the stand-in AMap applies. Zoom levels are kept within 3..20, the range the app's
// zoom buttons step through.
package com.amap.api.maps;

import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;
    /** Width in pixels of the whole world at zoom 0 (Web Mercator tiles). */
    private static final double WORLD_PX = 256;

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((from, view) -> new CameraPosition(target, clampZoom(zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((from, view) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate((from, view) -> new CameraPosition(from.target, from.zoom, from.tilt, bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomTo(Float.NaN, 1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomTo(Float.NaN, -1f);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return zoomTo(zoom, 0f);
    }

    /** Zooms to the given level, or by step from the current one when zoom is NaN. */
    private static CameraUpdate zoomTo(final float zoom, final float step) {
        return new CameraUpdate((from, view) -> new CameraPosition(from.target,
                clampZoom(Float.isNaN(zoom) ? from.zoom + step : zoom), from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((from, view) -> new CameraPosition(position.target,
                clampZoom(position.zoom), position.tilt, position.bearing));
    }

    /**
     * Centres the box and takes the largest zoom at which it fits the map's view less the padding on
     * each side (the screen's size while the view is not laid out).
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((from, view) -> {
            int width = 0, height = 0;
            if (view != null) {
                width = view.getWidth();
                height = view.getHeight();
                if (width == 0 || height == 0) {
                    DisplayMetrics metrics = view.getResources().getDisplayMetrics();
                    width = metrics.widthPixels;
                    height = metrics.heightPixels;
                }
            }
            width = Math.max(1, width - 2 * padding);
            height = Math.max(1, height - 2 * padding);
            double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
            double zoomX = lngSpan > 0 ? log2(width / WORLD_PX / lngSpan) : MAX_ZOOM;
            double zoomY = latSpan > 0 ? log2(height / WORLD_PX / latSpan) : MAX_ZOOM;
            LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(centre, clampZoom((float) Math.min(zoomX, zoomY)), from.tilt, from.bearing);
        });
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
