/*
 * Tracks the map camera's zoom for the history route screen. Each camera change that has a
 * position stores its zoom on the screen, and the track handler reads that zoom when recentring on
 * each new point.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

public final class CameraZoomListener implements AMap.OnCameraChangeListener {
    final HistoryRouteFgmtUI historyScreen;

    public CameraZoomListener(HistoryRouteFgmtUI historyScreen) {
        this.historyScreen = historyScreen;
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition arg0) {
    }

    @Override
    public final void onCameraChange(CameraPosition arg0) {
        if (arg0 != null) {
            HistoryRouteFgmtUI.setZoomLevel(historyScreen,arg0.zoom);
            LogUtil.error(HistoryRouteFgmtUI.getTag(),"zoomLevel:" + HistoryRouteFgmtUI.getZoomLevel(historyScreen));
        }
    }
}
