package unnamed;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * Raises zoom one step. On the car location map the level goes to at most 20; with aMap still
 * null this would throw. On the all-car map it zooms in by one level when the map is there.
 */
final class ZoomInClickListener implements View.OnClickListener {
    
    final CarLocationFragment owner;
    final AllCarMapFragment allCarOwner;
    
    ZoomInClickListener(CarLocationFragment fragment) {
        owner = fragment;
        allCarOwner = null;
    }
    
    ZoomInClickListener(AllCarMapFragment fragment) {
        owner = null;
        allCarOwner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (allCarOwner != null) {
            // The all-car map uses its own zoom; the 3 and 20 bounds apply only to the car
            // location map.
            AllCarMapFragment.zoomIn(allCarOwner);
            return;
        }
        if (owner.zoomLevel < 20) {
            // Pre-increment stores the new level before the camera moves; 19 becomes 20, and at 20
            // nothing happens.
            owner.aMap.moveCamera(CameraUpdateFactory.zoomTo(++owner.zoomLevel));
        }
    }
}
