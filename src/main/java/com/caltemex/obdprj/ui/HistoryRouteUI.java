/*
 * Replays a car's historical track on an AMap map. initMember reads the starttime and endtime
 * extras and starts a HistoryRouteTask for the current car. drawTrack clears the map, draws the
 * whole route as a polyline and starts the replay with sendTrackMessage. Each sendTrackMessage
 * call moves trackIndex on by one and posts one or two messages to HistoryRouteHandler, spaced by
 * currentDelay. advanceDelay and reduceDelay move that delay in steps within fixed bounds and show
 * or hide the two buttons at the limits. Track data, counters, marker and zoom live here and other
 * classes reach them through static accessors; onDestroy removes pending messages and cancels the
 * task.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.search.core.LatLonPoint;
import com.tools.amap.AbsAMapUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarHistoryTrackResponseBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNetworkTask;
import unnamed.HistoryRouteFirstClickListener;
import unnamed.HistoryRouteHandler;
import unnamed.HistoryRouteSecondClickListener;
import unnamed.HistoryRouteTask;
import unnamed.LogUtil;
import unnamed.RouteCameraChangeListener;
import unnamed.UserSessionManager;

public class HistoryRouteUI extends AbsAMapUI {

    private ImageButton carBackButton;
    private ImageButton carSpeedButton;
    private String carId = null;
    private static final String TAG2 = HistoryRouteUI.class.getSimpleName();
    SupportMapFragment mapFragment;
    /**
     * Replay delay in milliseconds: it starts at 1000 and moves in steps of 200 between 200 and
     * 2000. Because the start and the bounds are multiples of the step, the equality checks in
     * advanceDelay and reduceDelay land exactly on the bounds.
     */
    private long maxDelay = 2000L, minDelay = 200L, currentDelay = 1000L, delayStep = 200L;
    private ActivityNetworkTask routeTask;
    private String startTime;
    private String endTime;
    private Marker carMarker;/* 车辆所在位置标记 */
    private float defaultZoom = 13.0F;
    /**
     * defaultZoom stays at 13, while zoomLevel starts at 15 and changes only through setZoomLevel.
     */
    private float zoomLevel = 15.0F;
    private List trackPoints = null;
    /**
     * Set separately from trackPoints; sendTrackMessage uses this count, not the size of the list.
     */
    private int trackCount = 0;
    /**
     * Index of the next point to replay. sendTrackMessage increments it after reading it, and only
     * resetTrackIndex sets it back to 0.
     */
    private int trackIndex = 0;
    private LatLonPoint lastPoint = new LatLonPoint(0.0, 0.0);
    /**
     * Takes the replay messages; onDestroy removes message codes 1, 2 and 3 from it.
     */
    protected Handler handler = new HistoryRouteHandler(this);

    public static void showToastMessage(HistoryRouteUI historyRouteUI, String msg) {
        historyRouteUI.showToast(msg);
    }

    public static Context getAppContext() {
        return context;
    }

    public static AMap getAmap(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.map;
    }

    public static String getTag() {
        return TAG2;
    }

    public static float getDefaultZoom(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.defaultZoom;
    }

    public static void setZoomLevel(HistoryRouteUI historyRouteUI, float zoomLevel) {
        historyRouteUI.zoomLevel = zoomLevel;
    }

    public static float getZoomLevel(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.zoomLevel;
    }

    public static List getTrackPoints(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.trackPoints;
    }

    public static void setTrackPoints(HistoryRouteUI historyRouteUI, List trackPoints) {
        historyRouteUI.trackPoints = trackPoints;
    }

    public static void setTrackCount(HistoryRouteUI historyRouteUI, int listBeans) {
        historyRouteUI.trackCount = listBeans;
    }

    public static int getTrackCount(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.trackCount;
    }

    public static void resetTrackIndex(HistoryRouteUI historyRouteUI) {
        historyRouteUI.trackIndex = 0;
    }

    public static String getStartTime(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.startTime;
    }

    public static String getEndTime(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.endTime;
    }

    public static LatLonPoint getLastPoint(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.lastPoint;
    }

    public static void setCarMarker(HistoryRouteUI historyRouteUI, Marker carMarker) {
        historyRouteUI.carMarker = carMarker;
    }

    public static Marker getCarMarker(HistoryRouteUI historyRouteUI) {
        return historyRouteUI.carMarker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_history_route);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        mapFragment = SupportMapFragment.newInstance();
        // getMap can return null while the fragment is not yet added, which is why
        // initControlEvent asks for the map again.
        map = mapFragment.getMap();
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.frameLayout_mapcontent, mapFragment);
        fragmentTransaction.commit();
        carBackButton = (ImageButton) findViewById(R.id.button_car_back);
        carSpeedButton = (ImageButton) findViewById(R.id.button_car_speed);
    }

    @Override
    protected void initControlEvent() {
        // The camera listener is registered once the map is available, including after the retry.
        if (map == null)
            map = mapFragment.getMap();
        if (map != null)
            map.setOnCameraChangeListener(new RouteCameraChangeListener(this));
        carBackButton.setOnClickListener(new HistoryRouteFirstClickListener(this));
        carSpeedButton.setOnClickListener(new HistoryRouteSecondClickListener(this));
    }

    @Override
    protected void initMember() {
        carId = String.valueOf(UserSessionManager.getCurrentObjectId());
        startTime = getIntent().getStringExtra("starttime");
        endTime = getIntent().getStringExtra("endtime");
        // 检验carID是否为空
        String baseUrl;
        baseUrl = carId;
        LogUtil.error(TAG2, "request:carID:" + baseUrl);
        // A route request goes out only when the current object id gives a non-empty string; the
        // task is kept so onDestroy can cancel it.
        if (!isEmptyString(baseUrl)) {
            routeTask = new HistoryRouteTask(this, this, baseUrl);
            routeTask.execute(new String[] { "" });
        }
    }

    public static void advanceDelay(HistoryRouteUI historyRouteUI) {
        // Example: at 200 the speed button is made visible first and the delay rises to 400. At
        // 1800 the delay rises to 2000, and the back button is then passed to setViewVisibilityIN.
        // At 2000 the delay does not rise.
        if (historyRouteUI.currentDelay == historyRouteUI.minDelay)
            historyRouteUI.setViewVisibility(historyRouteUI.carSpeedButton, true);
        if (historyRouteUI.currentDelay < historyRouteUI.maxDelay)
            historyRouteUI.currentDelay = historyRouteUI.currentDelay + historyRouteUI.delayStep;
        LogUtil.error(TAG2, (new StringBuilder()).append("delayMillis:")
                .append(historyRouteUI.currentDelay).toString());
        if (historyRouteUI.currentDelay == historyRouteUI.maxDelay)
            historyRouteUI.setViewVisibilityIN(historyRouteUI.carBackButton);
    }

    public static void reduceDelay(HistoryRouteUI historyRouteUI) {
        // Mirror of advanceDelay. At 2000 the back button is made visible and the delay falls to
        // 1800. At 400 it falls to 200, and the speed button is then passed to
        // setViewVisibilityIN.
        if (historyRouteUI.currentDelay == historyRouteUI.maxDelay)
            historyRouteUI.setViewVisibility(historyRouteUI.carBackButton, true);
        if (historyRouteUI.currentDelay > historyRouteUI.minDelay)
            historyRouteUI.currentDelay = historyRouteUI.currentDelay - historyRouteUI.delayStep;
        LogUtil.error(TAG2, (new StringBuilder()).append("delayMillis:")
                .append(historyRouteUI.currentDelay).toString());
        if (historyRouteUI.currentDelay == historyRouteUI.minDelay)
            historyRouteUI.setViewVisibilityIN(historyRouteUI.carSpeedButton);
    }

    /**
     * 刷新显示界面
     */
    public final void drawTrack(AMap map, List list) {
        LogUtil.debug(TAG2, "updateControl()");
        // 清除地图中的所有覆盖物。包括标记、线、面等等
        if (map != null) {
            map.clear();
        }

        // Stays null when list is null, and drawPolyline is still called with it.
        List<LatLng> listPoints = null;
        if (list != null) {
            int count = list.size();
            listPoints = new ArrayList<LatLng>(count);
            for (int i = 0; list != null && i < count; ++i) {
                CarHistoryTrackResponseBean point = (CarHistoryTrackResponseBean) list
                        .get(i);
                listPoints.add(new LatLng(point.getLat(), point.getLon()));
            }
        }

        // 绘制折线
        super.drawPolyline(listPoints);

        LogUtil.debug(TAG2, "startAnimationRoute()");
        // Replay starts only when there is a map and a non-empty list. Otherwise an exception is
        // logged, not thrown, and nothing more happens.
        if (map != null && list != null) {
            final int size = list.size();
            LogUtil.error(TAG2, "size:" + size);
            if (size <= 0) {
                LogUtil.printException(new Exception("size <= 0"));
                return;
            }

            // 启动处理消息的程序
            sendTrackMessage();

        } else {
            LogUtil.printException(new NullPointerException(
                    "map == null || listBean == null"));
        }
    }

    public static void showErrorCode(HistoryRouteUI historyRouteUI, int errorCode) {
        // 提示错误码
        if (errorCode != 1) {
            String msg = String.format("错误码：%d，内容：失败。",
                    new Object[] { Integer.valueOf(errorCode) });
            historyRouteUI.showToast(msg);
        }
    }

    @Override
    public final LatLng toLatLng(LatLonPoint latLonPoint) {
        // 数据转换
        LatLng target = new LatLng(latLonPoint.getLatitude(),
                latLonPoint.getLongitude());
        return target;
    }

    public final void sendTrackMessage() {
        LogUtil.error(TAG2, (new StringBuilder()).append("sendMsg()--->sizeListBean:")
                .append(trackCount).append(",indexListBean:").append(trackIndex)
                .toString());
        // The count and index are read before the increment. Example with trackCount 3: index 0
        // posts code 1 at once, and index 1 posts code 2 after currentDelay. Index 2 is the last,
        // so it posts code 2 after currentDelay and code 3 ten milliseconds later, so the finish
        // message follows the last point. Index 3 is only logged. Each message carries its index
        // in arg1.
        final int sizeListBean = trackCount;
        final int indexListBean = trackIndex++;
        if (sizeListBean > 0 && indexListBean >= 0) {
            if (indexListBean >= sizeListBean) {
                LogUtil.error(TAG2, "index > count");
            } else {
                LogUtil.error(TAG2, (new StringBuilder()).append("sendMsg:count:")
                        .append(sizeListBean).append(",index:").append(indexListBean)
                        .toString());
                if (sizeListBean > 1) {
                    if (indexListBean == 0) {
                        handler.sendMessage(Message.obtain(handler, 1,
                                indexListBean, 0));
                    } else if (indexListBean + 1 < sizeListBean) {
                        handler.sendMessageDelayed(
                                Message.obtain(handler, 2, indexListBean, 0),
                                currentDelay);
                    } else if (indexListBean + 1 >= sizeListBean) {
                        handler.sendMessageDelayed(
                                Message.obtain(handler, 2, indexListBean, 0),
                                currentDelay);
                        handler.sendMessageDelayed(
                                Message.obtain(handler, 3, indexListBean, 0),
                                currentDelay + 10L);
                    }
                } else {
                    // With a single point, the start message and the finish message are both
                    // posted at once, with no delay.
                    handler.sendMessage(Message.obtain(handler, 1, indexListBean,
                            0));
                    handler.sendMessage(Message.obtain(handler, 3, indexListBean,
                            0));
                }
            }
        }
        LogUtil.error(TAG2, (new StringBuilder()).append("sendMsg()--->sizeListBean:")
                .append(trackCount).append(",indexListBean:").append(trackIndex)
                .toString());
    }

    @Override
    public void onDestroy() {
        // 清除消息对象管理的消息和任务队列。
        handler.removeMessages(1);
        // Removing all three codes stops delayed replay steps from reaching the handler after the
        // screen is gone.
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (routeTask != null)
            routeTask.cancelTask();
        super.onDestroy();
    }

}
