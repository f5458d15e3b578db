// Stand-in for the AMap 2D map SDK's LocationSource (com.amap.api.maps): what feeds the map the
// user's position once the map turns "my location" on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
