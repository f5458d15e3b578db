/*
 * Stores the map camera's zoom on the host screen whenever the camera moves, and playback later
 * reuses that stored zoom.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.caltemex.obdprj.ui.DravingRecord_MapUI;

public final class MapCameraChangeListener implements AMap.OnCameraChangeListener {
	
	final DravingRecord_MapUI ui;
	
	public MapCameraChangeListener(DravingRecord_MapUI host) {
		this.ui = host;
	}

	@Override
	public final void onCameraChange(CameraPosition position) {
		// A null position is ignored and the stored zoom stays unchanged.
		if (position != null) {
			DravingRecord_MapUI.setZoomLevel(ui, position.zoom);
			LogUtil.error(DravingRecord_MapUI.getLogTag(), "zoomLevel:" + DravingRecord_MapUI.getZoomLevel(ui));
		}
	}

	@Override
	public final void onCameraChangeFinish(CameraPosition arg0) {
	}
	
}
