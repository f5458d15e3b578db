/*
 * Keeps the history route screen's zoom level in step with the map camera, so later playback steps
 * reuse the zoom the user chose. The camera-change-finish callback does nothing.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.caltemex.obdprj.ui.HistoryRouteUI;

public final class RouteCameraChangeListener implements AMap.OnCameraChangeListener {
  public RouteCameraChangeListener(HistoryRouteUI i0) {
    this.historyRouteUi = i0;
  }
  final HistoryRouteUI historyRouteUi;
  
  @Override
  public final void onCameraChange(CameraPosition v) {
    // A null position leaves the stored zoom unchanged.
    if (v != null) {
      HistoryRouteUI.setZoomLevel(this.historyRouteUi, v.zoom);
      LogUtil.error(HistoryRouteUI.getTag(), (new StringBuilder("zoomLevel:")).append(HistoryRouteUI.getZoomLevel(this.historyRouteUi)).toString());
    } 
  }
  
  @Override
  public final void onCameraChangeFinish(CameraPosition i0) {
  }
}
