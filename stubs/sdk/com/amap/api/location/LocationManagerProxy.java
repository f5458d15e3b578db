// Stand-in for the AMap location SDK's LocationManagerProxy (com.amap.api.location). The location
// device is not rebuilt: requests go to Android's LocationManager (on the host, Robolectric, a test
// feeds it fixes), the AMap network provider ("lbs") being a mixed one, as the SDK's is by default:
// GPS fixes while the GPS provider has them, Android's network fixes otherwise. Each fix reaches the
// listener as an AMapLocation on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    /** A network fix this close (ms) to the last GPS fix gives way to it. */
    static final long GPS_FRESH = 2000;

    private final LocationManager manager;
    /** Each listener of the app and the Android listeners that relay to it. */
    private final Map<AMapLocationListener, List<LocationListener>> relays = new HashMap<AMapLocationListener, List<LocationListener>>();

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        removeUpdates(listener);
        List<LocationListener> list = new ArrayList<LocationListener>();
        relays.put(listener, list);
        if (LocationProviderProxy.AMapNetwork.equals(provider)) {
            final long[] lastGps = { Long.MIN_VALUE / 2 };
            request(LocationManager.GPS_PROVIDER, minTime, minDistance, listener, list, lastGps, false);
            request(LocationManager.NETWORK_PROVIDER, minTime, minDistance, listener, list, lastGps, true);
        } else {
            request(provider, minTime, minDistance, listener, list, null, false);
        }
    }

    private void request(String provider, long minTime, float minDistance, final AMapLocationListener listener,
            List<LocationListener> list, final long[] lastGps, final boolean yieldsToGps) {
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                if (lastGps != null) {
                    if (!yieldsToGps) {
                        lastGps[0] = fix.getTime();
                    } else if (Math.abs(fix.getTime() - lastGps[0]) < GPS_FRESH) {
                        return;
                    }
                }
                listener.onLocationChanged(new AMapLocation(fix));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled(provider);
            }
        };
        list.add(relay);
        manager.requestLocationUpdates(provider, minTime, minDistance, relay, Looper.getMainLooper());
    }

    public void removeUpdates(AMapLocationListener listener) {
        List<LocationListener> list = relays.remove(listener);
        if (list != null) {
            for (LocationListener relay : list) {
                manager.removeUpdates(relay);
            }
        }
    }

    /** Ends every request made through this proxy. */
    public void destory() {
        for (List<LocationListener> list : relays.values()) {
            for (LocationListener relay : list) {
                manager.removeUpdates(relay);
            }
        }
        relays.clear();
    }
}
