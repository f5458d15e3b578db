package unnamed;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * Lowers zoom one step. On the car location map the level goes to at least 3; with aMap still
 * null this would throw. On the all-car map it zooms out by one level when the map is there.
 */
final class ZoomOutClickListener implements View.OnClickListener {
    
    final CarLocationFragment owner;
    final AllCarMapFragment allCarOwner;
    
    ZoomOutClickListener(CarLocationFragment fragment) {
        owner = fragment;
        allCarOwner = null;
    }
    
    ZoomOutClickListener(AllCarMapFragment fragment) {
        owner = null;
        allCarOwner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (allCarOwner != null) {
            // Bounds for the all-car map are left to that fragment.
            allCarOwner.zoomOut();
            return;
        }
        if (owner.zoomLevel > 3) {
            // Pre-decrement stores the new level before the camera moves; 4 becomes 3, and at 3
            // nothing happens.
            owner.aMap.moveCamera(CameraUpdateFactory.zoomTo(--owner.zoomLevel));
        }
    }
}
