package unnamed;

import android.view.View;

import com.amap.api.maps.CameraUpdateFactory;

/**
 * Lowers zoom one step, to at least 3; with aMap still null this would throw.
 */
final class ZoomOutClickListener2 implements View.OnClickListener {
    
    final CarLocationFragment owner;
    
    ZoomOutClickListener2(CarLocationFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (owner.zoomLevel > 3) {
            owner.aMap.moveCamera(CameraUpdateFactory.zoomTo(--owner.zoomLevel));
        }
    }
}
