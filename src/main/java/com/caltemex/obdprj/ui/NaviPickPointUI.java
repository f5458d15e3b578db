/*
 * Lets the user choose a location by long-pressing a map. initMember adds the title bar and an
 * AMap SupportMapFragment and creates a Geocoder. onResume picks up the AMap once the fragment can
 * supply it and posts message 257 to PickPointHandler. initAMap registers this screen as the map's
 * marker, info-window and long-click listener and centres the camera on the last fix or a stored
 * position. Each long press replaces the single picked marker and starts a PickPointAddressTask
 * thread. The marker's bubble carries a confirm button handled by PickPointConfirmListener.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.geocoder.Geocoder;
import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CityCoordinates;
import unnamed.LastLocation;
import unnamed.LogUtil;
import unnamed.MapHelper;
import unnamed.MapUtil;
import unnamed.PickPointAddressTask;
import unnamed.PickPointBackListener;
import unnamed.PickPointConfirmListener;
import unnamed.PickPointHandler;
import unnamed.PrefsHelperHolder;
import unnamed.TitleBar;

public class NaviPickPointUI extends AbsUI implements InfoWindowAdapter,
        OnInfoWindowClickListener, OnMapLongClickListener,
        OnMarkerClickListener {
    private static final String TAG = NaviPickPointUI.class.getSimpleName();

    /**
     * 标题栏
     */
    protected TitleBar titleFragment;

    /**
     * 地图
     */
    private SupportMapFragment mapFragment;
    /**
     * 地图变量
     */
    protected AMap aMap = null;

    /**
     * 地址转坐标
     */
    private Geocoder geocoder;

    /**
     * 消息队列
     */
    private Handler handler = new PickPointHandler(NaviPickPointUI.this);

    /**
     * Marker for the current pick; null until the first long press and replaced on each later one.
     */
    private Marker pickedMarker;

    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessors hand out the picked marker and the geocoder of a given screen.
     */
    public static Marker getPickedMarker(NaviPickPointUI ui) {
        return ui.pickedMarker;
    }

    public static Geocoder getGeocoder(NaviPickPointUI ui) {
        return ui.geocoder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_navi_pickpoint);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        LogUtil.error(TAG, "onResume()");

        // The AMap is fetched only once. getMap() can still be null while the map fragment is not
        // ready; then nothing is stored and the next onResume tries again.
        if (aMap == null) {
            if (mapFragment.getMap() == null) {
                LogUtil.error(TAG, "map.getMap() == null");
            } else {
                aMap = mapFragment.getMap();
                // Message 257 is sent only on the call that first stores a non-null aMap, so it
                // goes out once per screen.
                handler.sendEmptyMessage(257);
                LogUtil.error(TAG, "map.getMap() != null");
            }
        }
        super.onResume();
    }

    @Override
    protected void initControl() {

        titleFragment = new TitleBar();
        mapFragment = SupportMapFragment.newInstance();
    }

    @Override
    protected void initControlEvent() {

    }

    @Override
    protected void initMember() {
        super.addFUI(R.id.titleBar, titleFragment);
        super.setSlideFinishEnabled(false);

        // The map fragment is added in its own transaction rather than through addFUI. Commits are
        // asynchronous, so the map may not exist yet, which is why onResume checks getMap() for
        // null.
        FragmentTransaction mapTransaction = getSupportFragmentManager().beginTransaction();
        mapTransaction.add(R.id.navi_pick_map, mapFragment);
        mapTransaction.commit();

        this.geocoder = new Geocoder(context);
    }

    @Override
    public void onAttachedToWindow() {
        LogUtil.error(TAG, "onAttachedToWindow()");
        titleFragment.setTitle("选择位置");
        super.setViewVisibility(titleFragment.getBackButton(), true);
        titleFragment.getBackButton().setBackgroundResource(
                R.drawable.tools_btn_back_selector);
        titleFragment.getBackButton().setOnClickListener(new PickPointBackListener(this));

        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * 初始化AMap对象
     */
    public final void initAMap() {
        LogUtil.error(TAG, "initAMap()");
        // Registers this screen for marker clicks, info-window clicks, long presses and
        // info-window content; onDestroy clears all four.
        if (aMap != null) {
            aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
            aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
            aMap.setOnMapLongClickListener(this);
            aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        }

        // 普通地图
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // 是否显示指南针
        UiSettings mUiSettings = aMap.getUiSettings();
        if (mUiSettings.isCompassEnabled()) {
            mUiSettings.setCompassEnabled(true);
        }
        // 是否显示我的位置按钮
        mUiSettings.setMyLocationButtonEnabled(false);

        // 是否显示比例尺
        if (mUiSettings.isScaleControlsEnabled()) {
            mUiSettings.setScaleControlsEnabled(true);
        }

        // 是否显示缩放按钮
        mUiSettings.setZoomControlsEnabled(false);

        // Both branches below overwrite latitude and longitude, so the 0,0 start never reaches the
        // map.
        LatLonPoint currentGPS = new LatLonPoint(0, 0);
        // A live fix takes priority over the stored coordinates.
        AMapLocation lastLocation = LastLocation.getLastLocation();
        
        //定位点优先
        if (lastLocation != null) {
            currentGPS.setLatitude(lastLocation.getLatitude());
            currentGPS.setLongitude(lastLocation.getLongitude());
        } else {
            // Without a fix, the stored preference strings are parsed. An absent key defaults to
            // the Beijing centre coordinate turned into a string, so parseDouble always gets a
            // number unless a stored value is not numeric, in which case it throws
            // NumberFormatException.
            currentGPS.setLatitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString("current_gps_lat_2",
                    CityCoordinates.beijingCenter.latitude + "")));
            currentGPS.setLongitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString("current_gps_lng_2",
                    CityCoordinates.beijingCenter.longitude + "")));
        }

        // 移动到当前位置
        MapHelper.setCenterPoint2(aMap, currentGPS, aMap.getCameraPosition().zoom);

    }

    @Override
    public void onDestroy() {
        // Unregisters the four listeners set in initAMap and clears the map's overlays before the
        // base class tears the screen down.
        if (aMap != null) {
            aMap.setOnMarkerClickListener(null);
            aMap.setOnInfoWindowClickListener(null);
            aMap.setOnMapLongClickListener(null);
            aMap.setInfoWindowAdapter(null);
            aMap.clear();
        }
        super.onDestroy();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Joins title, snippet, latitude and longitude with commas. For example, title "A" and
        // snippet "B" at 39.9, 116.4 give "A,B,39.9,116.4".
        String infoStr = marker.getTitle() + "," + marker.getSnippet() + ","
                + marker.getPosition().latitude + ","
                + marker.getPosition().longitude;
        LogUtil.error(TAG, TAG + " getInfoContents "+ infoStr);
        // The bubble is built on the ui field, and its "确定" button goes to
        // PickPointConfirmListener, which gets this screen.
        return MapUtil.createPoiBubble(ui, infoStr, new PickPointConfirmListener(this), "确定");
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here makes AMap draw its default window frame and fill it from
        // getInfoContents.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapLongClick(LatLng point) {
        // Only one pick exists at a time, so the earlier marker is destroyed before the new one is
        // added.
        if (pickedMarker != null) {
            pickedMarker.destroy();
        }
        // 纬度、经度
        LatLonPoint lp = new LatLonPoint(point.latitude, point.longitude);
        pickedMarker = MapHelper.addMarker(aMap, lp, "", "");

        MapHelper.setCenterLatLng(aMap, point);

        LogUtil.error(TAG, " onMapLongClick " + point.latitude + ", " + point.longitude);
        // The address lookup runs on a new thread for each long press, and the point and handler
        // are passed in. A quick second press starts a second thread without stopping the first.
        if (handler != null) {
            Runnable r = new PickPointAddressTask(NaviPickPointUI.this, lp, handler);
            Thread t = new Thread(r);
            t.start();// 线程启动
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the event unconsumed, so the map's default marker handling, such
        // as showing the info window, still runs.
        return false;
    }
}
