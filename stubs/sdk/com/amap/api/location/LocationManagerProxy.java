// Stand-in for the AMap location SDK's LocationManagerProxy (com.amap.api.location). The location
// device is not rebuilt: requests go to Android's LocationManager (on the host, Robolectric, a test
// feeds it fixes), the AMap network provider ("lbs") being Android's network provider, and each fix
// reaches the listener as an AMapLocation on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager manager;
    /** Each listener of the app and the Android listener that relays to it. */
    private final Map<AMapLocationListener, LocationListener> relays = new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        removeUpdates(listener);
        LocationListener relay = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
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
        relays.put(listener, relay);
        String androidProvider = LocationProviderProxy.AMapNetwork.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        manager.requestLocationUpdates(androidProvider, minTime, minDistance, relay, Looper.getMainLooper());
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = relays.remove(listener);
        if (relay != null) {
            manager.removeUpdates(relay);
        }
    }

    /** Ends every request made through this proxy. */
    public void destory() {
        for (LocationListener relay : relays.values()) {
            manager.removeUpdates(relay);
        }
        relays.clear();
    }
}
