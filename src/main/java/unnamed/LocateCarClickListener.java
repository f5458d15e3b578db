/*
 * Recenters the map on the car at the current zoom, and does nothing until a car fix exists.
 */
package unnamed;

import android.view.View;

final class LocateCarClickListener implements View.OnClickListener {
    
    final CarLocationFragment owner;
    
    LocateCarClickListener(CarLocationFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (owner.hasCarLocation()) {
            MapHelper.setCenterPoint2(owner.aMap, owner.carPoint, owner.zoomLevel);
        }
    }
}
