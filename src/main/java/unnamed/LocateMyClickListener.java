/*
 * Recenters the map on the phone's position at the current zoom, and does nothing until a fix
 * exists.
 */
package unnamed;

import android.view.View;

final class LocateMyClickListener implements View.OnClickListener {
    
    final CarLocationFragment owner;
    
    LocateMyClickListener(CarLocationFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (owner.hasCurrentLocation()) {
            MapHelper.setCenterPoint2(owner.aMap, owner.myPoint, owner.zoomLevel);
        }
    }
}
