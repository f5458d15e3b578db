// Stand-in for the AMap 2D map SDK's CameraUpdate (com.amap.api.maps): a change of the camera that
// the stand-in AMap applies to its CameraPosition.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        /** The position after the change; view is the map's view (null when it has none). */
        CameraPosition apply(CameraPosition from, View view);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
