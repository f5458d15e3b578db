package unnamed;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * Raises zoom one step, to at most 20; with aMap still null this would throw.
 */
final class ZoomInClickListener2 implements View.OnClickListener {
    
    final CarLocationFragment owner;
    
    ZoomInClickListener2(CarLocationFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (owner.zoomLevel < 20) {
            owner.aMap.moveCamera(CameraUpdateFactory.zoomTo(++owner.zoomLevel));
        }
    }
}
