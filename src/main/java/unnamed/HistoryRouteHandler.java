/*
 * Drives step-by-step playback of a fetched vehicle track on the map through handler messages.
 * Each step message carries, in arg1, an index into the screen's track point list. The handler
 * moves the shared last-point location to that point, draws a car icon rotated to the point's
 * heading and pans the camera there. It then calls sendTrackMessage to request the next step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarHistoryTrackResponseBean;
import com.caltemex.obdprj.ui.HistoryRouteUI;

public final class HistoryRouteHandler extends Handler {
  public HistoryRouteHandler(HistoryRouteUI i0) {
    this.historyRouteUi = i0;
  }
  final HistoryRouteUI historyRouteUi;
  
  // what: 1 = place car at first point, 2 = draw next segment, 3 = playback finished
  @Override
  public final void handleMessage(Message m0) {
  if (m0.what == 1) {
        LogUtil.error(HistoryRouteUI.getTag(), "MSG_START");
        // arg1 must be a valid index into the track list. The first step uses the screen's default
        // zoom, while later steps use the zoom level kept by RouteCameraChangeListener.
        CarHistoryTrackResponseBean beam = (CarHistoryTrackResponseBean)HistoryRouteUI.getTrackPoints(this.historyRouteUi).get(m0.arg1);
        if (beam != null) {
          HistoryRouteUI.getLastPoint(this.historyRouteUi).setLatitude(beam.getLat());
          HistoryRouteUI.getLastPoint(this.historyRouteUi).setLongitude(beam.getLon());
          Bitmap bitmap = CarLocationFragment.decodeBitmapResource(HistoryRouteUI.getAppContext(), R.drawable.map_car_location);
          Bitmap bitmap1 = CarLocationFragment.rotateBitmap(bitmap, beam.getDirect());
          // The marker is created only once and centred on the point by the 0.5, 0.5 anchor; later
          // steps move and redraw that same marker.
          if (HistoryRouteUI.getCarMarker(this.historyRouteUi) == null) {
            HistoryRouteUI.setCarMarker(this.historyRouteUi, this.historyRouteUi.addPointMarker(HistoryRouteUI.getLastPoint(this.historyRouteUi), bitmap1, "", ""));
            HistoryRouteUI.getCarMarker(this.historyRouteUi).setAnchor(0.5F, 0.5F);
          } 
          this.historyRouteUi.animateToPoint(HistoryRouteUI.getLastPoint(this.historyRouteUi), HistoryRouteUI.getDefaultZoom(this.historyRouteUi));
        } 
        this.historyRouteUi.sendTrackMessage();
      } else if (m0.what == 2) {
        LogUtil.error(HistoryRouteUI.getTag(), "MSG_LINE");
        CarHistoryTrackResponseBean beam = (CarHistoryTrackResponseBean)HistoryRouteUI.getTrackPoints(this.historyRouteUi).get(m0.arg1);
        if (beam != null) {
          // The segment runs from the previous point, arg1 - 1, to the current one; for example,
          // arg1 = 5 joins points 4 and 5 in red.
          CarHistoryTrackResponseBean beam1 = (CarHistoryTrackResponseBean)HistoryRouteUI.getTrackPoints(this.historyRouteUi).get(m0.arg1 - 1);
          if (beam1 != null) {
            LatLng latLng1 = new LatLng(beam1.getLat(), beam1.getLon());
            LatLng latLng2 = new LatLng(beam.getLat(), beam.getLon());
            this.historyRouteUi.addLine(latLng1, latLng2, Color.RED);
          }
          HistoryRouteUI.getLastPoint(this.historyRouteUi).setLatitude(beam.getLat());
          HistoryRouteUI.getLastPoint(this.historyRouteUi).setLongitude(beam.getLon());
          Bitmap bitmap = CarLocationFragment.decodeBitmapResource(HistoryRouteUI.getAppContext(), R.drawable.map_car_location);
          Bitmap bitmap1 = CarLocationFragment.rotateBitmap(bitmap, beam.getDirect());
          this.historyRouteUi.updateMarker(HistoryRouteUI.getCarMarker(this.historyRouteUi), HistoryRouteUI.getLastPoint(this.historyRouteUi), bitmap1, "", "");
          this.historyRouteUi.animateToPoint(HistoryRouteUI.getLastPoint(this.historyRouteUi), HistoryRouteUI.getZoomLevel(this.historyRouteUi));
        } 
        // The next step is requested even when the current point is null.
        this.historyRouteUi.sendTrackMessage();
      } else if (m0.what == 3) {
        LogUtil.error(HistoryRouteUI.getTag(), "MSG_END");
        HistoryRouteUI.showToastMessage(this.historyRouteUi, "结束。");
      } 
  }
}
