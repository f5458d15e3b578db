// Stand-in for the AMap services SDK's GeocodeSearch (com.amap.api.services.geocoder): reverse
// geocoding to the nearest place of stubs/data/places.json, looked up on a worker thread and
// answered on the main thread, like a request to the geocoding server.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import stubs.sdk.Places;
import stubs.sdk.Router;

public class GeocodeSearch {

    /** Coordinates given in AMap's own system. */
    public static final String AMAP = "autonavi";

    /** Places further away than this are not an address of the point. */
    static final double MAX_DISTANCE = 5000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers rCode 0 with the address of the nearest place (its name as the building when it is
     * within the query's radius; no address when no place is near), or rCode 1 for a bad query.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final RegeocodeResult result;
                final int rCode;
                if (query == null || query.point == null || Math.abs(query.point.getLatitude()) > 90
                        || Math.abs(query.point.getLongitude()) > 180) {
                    result = null;
                    rCode = 1;
                } else {
                    double lat = query.point.getLatitude(), lon = query.point.getLongitude();
                    List<Places.Place> near = Places.get().nearest(lat, lon, MAX_DISTANCE, 1);
                    RegeocodeAddress address = null;
                    if (!near.isEmpty()) {
                        Places.Place p = near.get(0);
                        boolean inRadius = Places.distance(lat, lon, p.lat, p.lon) <= query.radius;
                        String road = Router.nearestRoad(lat, lon);
                        address = new RegeocodeAddress(p, inRadius ? p.name : "",
                                new StreetNumber(road == null ? "" : road));
                    }
                    result = new RegeocodeResult(address);
                    rCode = 0;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }
}
