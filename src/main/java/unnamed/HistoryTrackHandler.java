/*
 * Replays a recorded vehicle track on the history map one message at a time. Message 1 places the
 * car marker at the point whose list index is in arg1 and centres the map at the initial zoom.
 * Message 2 draws a red segment from the previous point to the point at arg1, then moves and
 * rotates the marker and recentres at the current zoom. Message 3 shows an end toast. Messages 1
 * and 2 both finish by calling sendRouteMessages on the screen, and they share the screen's origin
 * point and car marker.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.caltemex.obdprj.bean.CarHistoryTrackResponseBean;
import com.caltemex.obdprj.ui.tmp.CarFgmtUI;
import com.caltemex.obdprj.ui.tmp.HistoryRouteFgmtUI;

public final class HistoryTrackHandler extends Handler {
    final HistoryRouteFgmtUI historyScreen;

    public HistoryTrackHandler(HistoryRouteFgmtUI historyScreen) {
        this.historyScreen = historyScreen;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {    //开始状态
            LogUtil.error(HistoryRouteFgmtUI.getTag(), "MSG_START");
            // arg1 carries an index into the screen's route point list.
            CarHistoryTrackResponseBean bean = HistoryRouteFgmtUI.getRoutePoints(historyScreen).get(msg.arg1);    //msg传值时 传
            // list index
            if (bean != null) {

                // The origin point object is updated in place, so the marker and camera calls
                // below read the new coordinates from it.
                HistoryRouteFgmtUI.getOriginPoint(historyScreen).setLatitude(bean.getLat());
                HistoryRouteFgmtUI.getOriginPoint(historyScreen).setLongitude(bean.getLon());


                // The car icon is reloaded and rotated by the point's direction on every message.
                Bitmap revBitmap = CarFgmtUI.rotateBitmap(CarFgmtUI.loadCarIcon(HistoryRouteFgmtUI.context), bean.getDirect());

                // The marker is created only on the first start message. Later start messages
                // reuse it without moving it here; only the camera is recentred.
                if (HistoryRouteFgmtUI.getCarMarker(historyScreen) == null) {
                    HistoryRouteFgmtUI.setCarMarker(
                            historyScreen,
                            historyScreen.addMarker(HistoryRouteFgmtUI.getOriginPoint(historyScreen),
                                    revBitmap, "", ""));
                    // An anchor of 0.5, 0.5 centres the icon on the coordinate, so the rotated
                    // icon sits on the car's position.
                    HistoryRouteFgmtUI.getCarMarker(historyScreen).setAnchor((float) 0.5, (float) 0.5);
                }

                historyScreen.setMapPoint2(HistoryRouteFgmtUI.getOriginPoint(historyScreen),
                        HistoryRouteFgmtUI.getInitialZoom(historyScreen));
            }
            // Runs even when the bean is null.
            historyScreen.sendRouteMessages();

        } else if (msg.what == 2) {//起点和下一个点储存成路径，并显示。

            LogUtil.error(HistoryRouteFgmtUI.getTag(), "MSG_LINE");
            CarHistoryTrackResponseBean bean = HistoryRouteFgmtUI.getRoutePoints(historyScreen).get(msg.arg1);
            if (bean != null) {

                // arg1 must be at least 1, because the segment starts at the point before it. For
                // arg1 = 5 the line runs from point 4 to point 5.
                CarHistoryTrackResponseBean pointBeanStart = HistoryRouteFgmtUI.getRoutePoints(historyScreen).get(
                        msg.arg1 - 1);
                LatLng pointStart = new LatLng(pointBeanStart.getLat(), pointBeanStart.getLon());
                LatLng pointEnd = new LatLng(bean.getLat(), bean.getLon());

                // 0xFFFF0000 is opaque red in ARGB.
                historyScreen.drawPolyline(pointStart, pointEnd, 0xFFFF0000);

                HistoryRouteFgmtUI.getOriginPoint(historyScreen).setLatitude(bean.getLat());
                HistoryRouteFgmtUI.getOriginPoint(historyScreen).setLongitude(bean.getLon());
                Bitmap revBitmap = CarFgmtUI.rotateBitmap(CarFgmtUI.loadCarIcon(HistoryRouteFgmtUI.context), bean.getDirect());

                // Reuses the marker created by message 1; message 2 depends on that marker already
                // existing.
                historyScreen.updateMarker(HistoryRouteFgmtUI.getCarMarker(historyScreen),
                        HistoryRouteFgmtUI.getOriginPoint(historyScreen),
                        revBitmap,
                        "",
                        "");
                // Uses the zoom captured by the camera listener, so the user's zoom is kept while
                // recentring. Message 1 uses the initial zoom instead.
                historyScreen.setMapPoint2(HistoryRouteFgmtUI.getOriginPoint(historyScreen), HistoryRouteFgmtUI.getZoomLevel(historyScreen));
            }
            historyScreen.sendRouteMessages();
        } else if (msg.what == 3) {//结束
            LogUtil.error(HistoryRouteFgmtUI.getTag(), "MSG_END");
            historyScreen.showToast("结束。");
        }

    }
};
