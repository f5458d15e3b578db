/*
 * Advances the track playback on the map by one point per message. Code 1 places the car marker at
 * the point at index arg1 and centres the camera at the initial zoom. Code 2 draws a segment from
 * the previous point, then moves and rotates the marker and follows it at the current zoom. Code 3
 * shows an end toast, while codes 1 and 2 each end by calling sendPlaybackMessage to keep the
 * chain going.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarHistoryTrackResponseBean;
import com.caltemex.obdprj.ui.DravingRecord_MapUI;

public final class MapMessageHandler
	extends Handler {
	
	final DravingRecord_MapUI ui;
	
	public MapMessageHandler(DravingRecord_MapUI host) {
		this.ui = host;
	}

	@Override
	public final void handleMessage(Message msg) {
		CarHistoryTrackResponseBean markerBean;
		Bitmap textBitMap;
		CarHistoryTrackResponseBean lastBean;
		LatLng lastLatLng;
		LatLng markerPointLatLng;
		
		if (msg.what == 1) {
			LogUtil.error(DravingRecord_MapUI.getLogTag(), "MSG_START");
			// arg1 indexes the host's point list; a null entry skips the marker update, but
			// playback still continues.
			markerBean = (CarHistoryTrackResponseBean) DravingRecord_MapUI.getPoints(ui).get(msg.arg1);

			if (markerBean != null) {
				DravingRecord_MapUI.getStartPoint(ui).setLatitude(markerBean.getLat());
				DravingRecord_MapUI.getStartPoint(ui).setLongitude(markerBean.getLon());
				textBitMap = CarLocationFragment.decodeBitmapResource(ui.getApplicationContext(), R.drawable.map_car_location);
				// Each step decodes a fresh car bitmap and rotates it by the point's direction.
				textBitMap = CarLocationFragment.rotateBitmap(textBitMap, markerBean.getDirect());

				// The marker is created only once; later steps move it with updateMarker.
				if (DravingRecord_MapUI.getCurrentMarker(ui) == null) {
					DravingRecord_MapUI.setCurrentMarker(ui,
						ui.createMarker(DravingRecord_MapUI.getStartPoint(ui), textBitMap, "", ""));
					DravingRecord_MapUI.getCurrentMarker(ui).setAnchor(0.5f, 0.5f);
				}

				ui.moveCameraTo(DravingRecord_MapUI.getStartPoint(ui), DravingRecord_MapUI.getInitialZoom(ui));
			}

			ui.sendPlaybackMessage();
		} else if (msg.what == 2) {
			LogUtil.error(DravingRecord_MapUI.getLogTag(), "MSG_LINE");
			markerBean = (CarHistoryTrackResponseBean) DravingRecord_MapUI.getPoints(ui).get(msg.arg1);

			if (markerBean != null) {
				// Code 2 reads the entry at arg1 minus 1, so arg1 must be at least 1; for example,
				// arg1 of 3 draws a line from point 2 to point 3.
				lastBean = (CarHistoryTrackResponseBean) DravingRecord_MapUI.getPoints(ui).get(msg.arg1 - 1);
				lastLatLng = new LatLng(lastBean.getLat(), lastBean.getLon());
				markerPointLatLng = new LatLng(markerBean.getLat(), markerBean.getLon());
				ui.drawPolylineSegment(lastLatLng, markerPointLatLng);
				DravingRecord_MapUI.getStartPoint(ui).setLatitude(markerBean.getLat());
				DravingRecord_MapUI.getStartPoint(ui).setLongitude(markerBean.getLon());
				textBitMap = CarLocationFragment.decodeBitmapResource(ui.getApplicationContext(), R.drawable.map_car_location);
				textBitMap = CarLocationFragment.rotateBitmap(textBitMap, markerBean.getDirect());

				// 设置标点，设置Bitmap
				DravingRecord_MapUI.updateMarker(DravingRecord_MapUI.getCurrentMarker(ui),
					DravingRecord_MapUI.getStartPoint(ui), textBitMap, "", "");
				// This uses the zoom stored by the camera listener, so zoom changes the user makes
				// hold during playback.
				ui.moveCameraTo(DravingRecord_MapUI.getStartPoint(ui), DravingRecord_MapUI.getZoomLevel(ui));
			}

			ui.sendPlaybackMessage();
		} else if (msg.what == 3) {
			LogUtil.error(DravingRecord_MapUI.getLogTag(), "MSG_END");
			DravingRecord_MapUI.showToastMessage(ui, "结束。");
		}
	}
	
}
