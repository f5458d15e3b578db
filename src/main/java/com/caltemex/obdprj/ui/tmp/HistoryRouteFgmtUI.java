/*
 * Plays back a car's recorded trip on an AMap map. On creation it opens ChooseDatePartUI for a
 * time range (request code 1). The returned start and end times, together with the session's
 * current object id as car id, start a HistoryTrackQueryTask. showRoute then clears the map, draws
 * the whole route as a polyline and starts playback by posting numbered messages to a
 * HistoryTrackHandler, paced by delayMillis, which moves between 200 and 2000 ms. The static
 * accessors take an instance so other classes can read and change this screen's private fields,
 * such as route points, list size, zoom, times and car marker.
 */
package com.caltemex.obdprj.ui.tmp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.search.core.LatLonPoint;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarHistoryTrackResponseBean;
import com.caltemex.obdprj.ui.ChooseDatePartUI;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivityTask;
import unnamed.CameraZoomListener;
import unnamed.HistoryPrimaryClickListener;
import unnamed.HistoryRouteListener;
import unnamed.HistoryTrackQueryTask;
import unnamed.HistorySecondaryClickListener;
import unnamed.HistoryTrackHandler;
import unnamed.LogUtil;
import unnamed.UserSessionManager;

public class HistoryRouteFgmtUI extends AbsAMapTitleFgmtApp {
    private static final String logTag = HistoryRouteFgmtUI.class.getSimpleName();

    /**
     * backButton2 is hidden when delayMillis reaches its maximum and speedButton when it reaches
     * its minimum; each reappears once the delay moves back off that bound.
     */
    private ImageButton backButton2, speedButton;

    /** 历史轨迹请求任务 */
    private BaseActivityTask routeTask;

    /** 展示历史轨迹的最大延时（毫秒） */
    private long maxDelayMillis = 2000;

    /** 展示历史轨迹的最小延时（毫秒） */
    private long minDelayMillis = 200;

    /** 展示历史轨迹的间隔延时（毫秒） */
    private long delayMillis = 1000;

    /** 延时改变步长（毫秒） */
    private long delayStep = 200;

    /**
     * carId is filled in initData from the session and checked for emptiness before any query
     * starts; startTime and endTime stay null until the date picker returns extras.
     */
    private String carId = null, startTime, endTime;

    /** 地图初始缩放等级 */
    private float initialZoom = 13;

    /** 地图缩放等级 */
    private float zoomLevel = 15;

    /** 历史轨迹的坐标点 */
    private List routePoints = null;

    /** listBean的大小，listBean为历史轨迹响应实体 */
    private int listSize = 0;

    /** listBean的索引，listBean为历史轨迹响应实体 */
    private int listIndex = 0;

    /** 起点坐标 */
    private LatLonPoint originPoint = new LatLonPoint(0, 0);

    /** 用该处理器延时 */
    protected Handler handler = new HistoryTrackHandler(this);

    private Marker carMarker;

    /**
     * Returns the simple class name, which is also the tag every log call here uses.
     */
    public static String getTag() {
        return HistoryRouteFgmtUI.logTag;
    }

    public static float getInitialZoom(HistoryRouteFgmtUI historyRouteActivity) {
        return historyRouteActivity.initialZoom;
    }

    public static void setZoomLevel(HistoryRouteFgmtUI historyRouteActivity,
                                    float mZoomLevel) {
        historyRouteActivity.zoomLevel = mZoomLevel;
    }

    public static float getZoomLevel(HistoryRouteFgmtUI historyRouteActivity) {
        return historyRouteActivity.zoomLevel;
    }

    /**
     * routePoints is a raw List, so this return is an unchecked conversion and holds whatever
     * setRoutePoints stored.
     */
    public static List<CarHistoryTrackResponseBean> getRoutePoints(HistoryRouteFgmtUI historyRouteActivity) {
        return historyRouteActivity.routePoints;
    }

    public static void setRoutePoints(HistoryRouteFgmtUI historyRouteActivity,
                                      List mRoutePoints) {
        historyRouteActivity.routePoints = mRoutePoints;
    }

    /**
     * listSize, not the list passed to showRoute, is the count sendRouteMessages plays through;
     * with its default of 0 no playback message is ever posted.
     */
    public static void setListSize(HistoryRouteFgmtUI historyRouteActivity,
                                   int size) {
        historyRouteActivity.listSize = size;
    }

    public static int getListSize(HistoryRouteFgmtUI historyRouteActivity) {
        return historyRouteActivity.listSize;
    }

    /**
     * Rewinds playback to the first point; without it, listIndex keeps its post-incremented value,
     * and once it reaches listSize sendRouteMessages posts nothing.
     */
    public static void resetListIndex(HistoryRouteFgmtUI localActivity) {
        localActivity.listIndex = 0;
    }

    public static String getStartTime(HistoryRouteFgmtUI fgmtActivity) {
        return fgmtActivity.startTime;
    }

    public static String getEndTime(HistoryRouteFgmtUI fgmtActivity) {
        return fgmtActivity.endTime;
    }

    public static LatLonPoint getOriginPoint(HistoryRouteFgmtUI shopTrackActivity) {
        return shopTrackActivity.originPoint;
    }

    public static void setCarMarker(HistoryRouteFgmtUI shopTrackActivity,
                                    Marker marker) {
        shopTrackActivity.carMarker = marker;
    }

    public static Marker getCarMarker(HistoryRouteFgmtUI shopTrackActivity) {
        return shopTrackActivity.carMarker;
    }

    /**
     * 配置布局文件、调用初始化方法、配置标题样式。
     *
     * @param bundle
     *            Bundle
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView; Android throws if a
        // feature is requested after content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.ui_history_route);
        super.initActivity(super.getApplicationContext());
    }

    /**
     * 初始化自身的View。
     *
     */
    @Override
    protected final void initViews() {
        // -----------------------地图
        // The map fragment goes into its container here: support-v4 r7 can't inflate a <fragment> tag.
        if (getSupportFragmentManager().findFragmentById(R.id.map) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.map, SupportMapFragment.newInstance()).commit();
        }
        // commit() only schedules the add, so pending transactions are run now; otherwise
        // findFragmentById on the next line could return null.
        getSupportFragmentManager().executePendingTransactions();
        // The map is stored in the base class field that initListeners, showRoute callers and
        // drawPolylines work with.
        super.map = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        // -----------------------按钮
        backButton2 = (ImageButton) this.findViewById(R.id.button_car_back);
        speedButton = (ImageButton) this.findViewById(R.id.button_car_speed);
    }

    /**
     * 初始化本类 View 的侦听器。
     *
     */
    @Override
    protected final void initListeners() {
        // The title bar helper, the camera listener and both button listeners each receive this
        // screen as their argument.
        super.titleBarHelper = new HistoryRouteListener(this);
        super.map.setOnCameraChangeListener(new CameraZoomListener(this));
        this.backButton2.setOnClickListener(new HistoryPrimaryClickListener(this));
        this.speedButton.setOnClickListener(new HistorySecondaryClickListener(this));
    }

    /**
     * 初始化本类的数据，并打开日期选择界面。
     *
     */
    @Override
    protected final void initData() {
        super.setTitle("历史轨迹");
        // 车ID
        carId = String.valueOf(UserSessionManager.getCurrentObjectId());
        Intent intent = new Intent();
        intent.setClass(super.getBaseContext(), ChooseDatePartUI.class);
        // Request code 1 is the only case onActivityResult handles.
        super.startActivityForResult(intent, 1);
    }

    /**
     * @param requestCode 请求编码
     * @param resultCode  结果编码
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.error(HistoryRouteFgmtUI.logTag, "onActivityResult():requestCode:" + requestCode);
        // If the picker returns no Intent or no extras, the times stay unset and no query is
        // started; request codes other than 1 are ignored as well.
        if (null != data) {
            Bundle bundle2 = data.getExtras();
            if (null != bundle2) {
                switch (requestCode) {
                    case 1: {
                        // The picker returns the start time under key "1" and the end time under
                        // key "2"; HistoryTrackQueryTask reads them back through getStartTime and
                        // getEndTime.
                        startTime = bundle2.getString("1");
                        endTime = bundle2.getString("2");
                        LogUtil.error(logTag, "onActivityResult startTime:"
                                + startTime);
                        LogUtil.error(logTag, "onActivityResult endTime:"
                                + endTime);
                        String carId = this.carId;
                        LogUtil.error(logTag, "request:carID:" + carId);
                        // isEmpty comes from the base class; for an empty car id the times are
                        // stored but no route is requested.
                        if (!super.isEmpty(carId)) {
                            // The task is kept in routeTask so onDestroy can cancel it if the
                            // screen closes mid-request.
                            this.routeTask = new HistoryTrackQueryTask(this, this,
                                    carId);
                            this.routeTask.execute(new String[]{""});
                        }
                    }
                }
            }
        }
    }

    /** 放大显示时间间隔，和backButton不可点击效果 */
    public static void increaseDelay(HistoryRouteFgmtUI mHistoryRouteActivity) {
        // Starting at 1000 and moving in steps of 200, delayMillis only takes multiples of 200
        // between 200 and 2000, so the exact equality tests against the bounds hold. Leaving the
        // minimum re-shows speedButton.
        if (mHistoryRouteActivity.delayMillis == mHistoryRouteActivity.minDelayMillis) {
            AbsAMapTitleFgmtApp.show(mHistoryRouteActivity.speedButton);
        }
        if (mHistoryRouteActivity.delayMillis < mHistoryRouteActivity.maxDelayMillis) {
            mHistoryRouteActivity.delayMillis += mHistoryRouteActivity.delayStep;
        }
        LogUtil.error(logTag, "delayMillis:"
                + mHistoryRouteActivity.delayMillis);
        // For example, 1800 plus 200 gives 2000, which hides backButton2; a further call at 2000
        // adds nothing.
        if (mHistoryRouteActivity.delayMillis == mHistoryRouteActivity.maxDelayMillis) {
            AbsAMapTitleFgmtApp.setViewVisible(mHistoryRouteActivity.backButton2,
                    false);
        }
    }

    /** 缩小显示时间间隔，和speedButton不可点击效果 */
    public static void decreaseDelay(HistoryRouteFgmtUI mHistoryRouteActivity) {
        // Mirror of increaseDelay: leaving the maximum re-shows backButton2, and 400 minus 200
        // reaching 200 hides speedButton.
        if (mHistoryRouteActivity.delayMillis == mHistoryRouteActivity.maxDelayMillis) {
            AbsAMapTitleFgmtApp.show(mHistoryRouteActivity.backButton2);
        }
        if (mHistoryRouteActivity.delayMillis > mHistoryRouteActivity.minDelayMillis) {
            mHistoryRouteActivity.delayMillis -= mHistoryRouteActivity.delayStep;
        }
        LogUtil.error(logTag, "delayMillis:"
                + mHistoryRouteActivity.delayMillis);
        if (mHistoryRouteActivity.delayMillis == mHistoryRouteActivity.minDelayMillis) {
            AbsAMapTitleFgmtApp.setViewVisible(mHistoryRouteActivity.speedButton,
                    false);
        }
    }

    /**
     * 清空覆盖物，绘制历史坐标点组成的车轨迹，并开始轨迹动画。<br>
     *
     * @param map      高德地图
     * @param listBean 历史轨迹的响应实体对象
     */
    public final void showRoute(AMap map, List listBean) {
        LogUtil.debug(logTag, "updateControl()");
        if (null != map) {
            // Removes the markers and polylines of any earlier playback before the route is
            // redrawn.
            map.clear();// 清空覆盖物（Marker、Polyline）
        }

        // 组装坐标点
        ArrayList points = null;
        // With a null list, points stays null and drawPolylines is given null.
        if (null != listBean) {
            int size = listBean.size();
            points = new ArrayList(size);
            for (Object aListBean : listBean) {
                // Every element must be a CarHistoryTrackResponseBean, or the cast throws
                // ClassCastException.
                CarHistoryTrackResponseBean realTimeLocationInfo = (CarHistoryTrackResponseBean) aListBean;
                LatLng position = new LatLng(realTimeLocationInfo.getLat(), realTimeLocationInfo.getLon());
                points.add(position);
            }
        }
        // 实时绘制车轨迹
        super.drawPolylines(points);

        LogUtil.debug(logTag, "startAnimationRoute()");
        if (null != map && null != listBean) {
            int size = listBean.size();// 车辆的历史定位数
            LogUtil.error(logTag, "size:" + size);
            // An empty list draws nothing and starts no animation; the case is only logged.
            if (size <= 0) {
                LogUtil.printException(new Exception("size <= 0"));
            } else {
                // Playback resumes from the current listIndex, which showRoute does not reset.
                sendRouteMessages();
            }
        } else {
            LogUtil.printException(new NullPointerException(
                    "map == null || listBean == null"));
        }
    }

    public static void showErrorCode(HistoryRouteFgmtUI mHistoryRouteActivity,
                                     int errorCode) {
        // Code 1 shows no toast; any other code, for example 5, shows "错误码：5，内容：失败。".
        if (errorCode != 1) {
            String errorMsg = String.format("错误码：%d，内容：失败。",
                    Integer.valueOf(errorCode));
            mHistoryRouteActivity.showToast(errorMsg);
        }
    }

    /** 发送车辆历史轨迹消息，用于绘制实时车轨迹（消息 1:首个点，2:播放，3:结束） */
    public final void sendRouteMessages() {
        LogUtil.error(logTag, "sendMsg()--->sizeListBean:" + listSize
                + ",indexListBean:" + listIndex);
        // Each call posts messages for one point only, with the point index in arg1. With listSize
        // 3, the first call sends message 1 for index 0 at once, and the second sends 2 for index
        // 1 after delayMillis. The third sends 2 for index 2 and then 3 ten ms later. A fourth
        // call logs "index > count" and posts nothing.
        int count = listSize;
        int index = listIndex++;// 每次每步长为1
        if (count > 0 && index >= 0) {// >=0
            if (index >= count) {
                LogUtil.error(logTag, "index > count");
            } else {
                LogUtil.error(logTag, "sendMsg:count:" + count + ",index:" + index);
                if (count > 1) {// count > 1
                    if (index == 0) {// index == 0,第一次
                        this.handler.sendMessage(Message.obtain(this.handler,
                                1, index, 0));
                    } else if (index + 1 < count) {// index 处于中间
                        this.handler.sendMessageDelayed(Message.obtain(
                                        this.handler,
                                        2, index, 0),
                                this.delayMillis);
                    } else if (index + 1 >= count) {// index 为最后一个
                        this.handler.sendMessageDelayed(Message.obtain(
                                        this.handler,
                                        2, index, 0),
                                this.delayMillis);
                        // The extra 10 ms places the end message after the last point's message,
                        // which shares the same base delay.
                        this.handler.sendMessageDelayed(Message.obtain(
                                        this.handler,
                                        3, index, 0),
                                this.delayMillis + 10);
                    }
                } else {// count == 1，一个定位数据
                    // With a single point, the first-point and end messages are posted back to
                    // back with no delay.
                    this.handler.sendMessage(Message.obtain(this.handler,
                            1, index, 0));
                    this.handler.sendMessage(Message.obtain(this.handler,
                            3, index, 0));
                }
            }
        }
        LogUtil.error(logTag, "sendMsg()--->sizeListBean:" + listSize
                + ",indexListBean:" + listIndex);
    }

    /**
     * 销毁时移除handler的消息、取消请求任务。
     *
     */
    @Override
    protected void onDestroy() {
        // Removing all three message kinds stops pending delayed playback messages from reaching
        // the handler after the screen is destroyed.
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        if (null != this.routeTask) {
            this.routeTask.cancelTask();
        }
        super.onDestroy();
    }
}
