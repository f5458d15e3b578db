/*
 * Map camera listener that keeps the car map screen's stored zoom level in step with the camera
 * while it moves, logging each new value; finished moves are ignored.
 */
package unnamed;

import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.model.CameraPosition;
import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

public final class CameraChangeListener implements OnCameraChangeListener {
    final CarFgmtUI ui;
    public CameraChangeListener(CarFgmtUI ui){
        this.ui = ui;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // A null position is skipped, so the stored zoom keeps its last value.
        if (position != null) {
            CarFgmtUI.setZoomLevel(ui, position.zoom);
            LogUtil.error(CarFgmtUI.getTag(), "zoomLevel:" + CarFgmtUI.getZoomLevel(ui));
        }
    }

}
