/*
 * Keeps the owning fragment's zoomLevel in step with the map camera, so later recentering by the
 * locate buttons and the car poll keeps the zoom the user last chose.
 */
package unnamed;

import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.model.CameraPosition;

final class CameraChangeListener2 implements OnCameraChangeListener {

    final CarLocationFragment owner;
    CameraChangeListener2(CarLocationFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        // The null check leaves zoomLevel unchanged when the map reports no position.
        if (cameraPosition != null) {
            owner.zoomLevel = cameraPosition.zoom;
            LogUtil.error(CarLocationFragment.TAG, "zoomLevel:" + owner.zoomLevel);
        }
    }
    
    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
