/*
 * Previews one location on a map with its name and address and lets the user start navigation to
 * it. initMember adds the map fragment, reads latitude and longitude from the query of the
 * launching Intent's data URI, creates a Geocoder and starts a PreviewAddressTask thread for that
 * point. onResume stores the AMap once it exists and posts message 257 to PreviewHandler; initAMap
 * centres the map on the point and adds a marker. setDisplayText fills the name and address views,
 * and the submit button builds a Poi from those texts and the point and hands it to
 * NavigationUI.startWithPoi.
 */
package com.caltemex.obdprj.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.geocoder.Geocoder;
import com.tools.app.AbsUI;
import com.tools.map.Poi;
import com.caltemex.obdprj.R;

import unnamed.LogUtil;
import unnamed.MapHelper;
import unnamed.PreviewAddressTask;
import unnamed.PreviewBackListener;
import unnamed.PreviewHandler;
import unnamed.TitleBar;

public class NaviPreviewUI extends AbsUI implements View.OnClickListener {
    private static final String TAG = NaviPreviewUI.class.getSimpleName();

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
     * 消息队列
     */
    private Handler handler = new PreviewHandler(NaviPreviewUI.this);

    /**
     * Target location. It stays null when there is no Intent or no data URI, which skips the
     * address task and makes the submit button do nothing.
     */
    private LatLonPoint point;

    private Button submitButton;

    private TextView nameView;

    private TextView addressView;

    /**
     * 地址转坐标
     */
    private Geocoder geocoder;

    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessor for the Geocoder of a given screen.
     */
    public static Geocoder getGeocoder(NaviPreviewUI ui) {
        return ui.geocoder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ui_navi_preview);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        LogUtil.error(TAG, "onResume()");

        // Same one-time fetch as the pick screen: a null getMap() is retried on the next onResume,
        // and message 257 is sent only once.
        if (aMap == null) {
            if (mapFragment.getMap() == null) {
                LogUtil.error(TAG, "map.getMap() == null");
            } else {
                aMap = mapFragment.getMap();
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

        // These views come from ui_navi_preview. setDisplayText, readName and readAddress all
        // check them for null.
        submitButton = (Button) findViewById(R.id.navi_pre_submit);
        nameView = (TextView) findViewById(R.id.navi_pre_name);
        addressView = (TextView) findViewById(R.id.navi_pre_address);
    }

    @Override
    protected void initControlEvent() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initMember() {
        super.addFUI(R.id.titleBar, titleFragment);
        super.setSlideFinishEnabled(false);

        // 添加地图
        FragmentTransaction mapTransaction = getSupportFragmentManager().beginTransaction();
        mapTransaction.add(R.id.navi_pre_map, mapFragment);
        mapTransaction.commit();

        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                LogUtil.logUri(TAG, data);
                // Name and address are read here only for the log below; the displayed texts come
                // from setDisplayText. For a query such as latitude=39.9&longitude=116.4, the
                // point becomes 39.9, 116.4.
                String latitude = data.getQueryParameter("latitude");
                String longitude = data.getQueryParameter("longitude");
                String name = data.getQueryParameter("name");
                String addressStr = data.getQueryParameter("address");
                // Created as soon as a data URI exists, so a URI without coordinates leaves the
                // point at 0,0 and still starts the address task.
                if (point == null) {
                    point = new LatLonPoint(0, 0);
                }
                // Both parameters must be present. An empty value maps to 0.0, so latitude="" with
                // longitude="116.4" gives 0.0, 116.4. A non-numeric value throws
                // NumberFormatException.
                if (latitude != null && longitude != null) {
                    point.setLatitude(latitude.equals("") ? 0.0
                            : Double.parseDouble(latitude));
                    point.setLongitude(longitude.equals("") ? 0.0
                            : Double.parseDouble(longitude));
                }
                LogUtil.error(TAG, "uri get point latitude " + latitude
                        + "  longitude " + longitude);
                LogUtil.error(TAG, "uri get point name " + name + "  address "
                        + addressStr);
            } else {
                LogUtil.error(TAG, "uri == null");
            }
        } else {
            LogUtil.error(TAG, "intent == null");
        }

        this.geocoder = new Geocoder(context);

        // The address task gets this screen, the point and the handler, and it runs only when a
        // data URI produced a point.
        if (handler != null && point != null) {
            Runnable r = new PreviewAddressTask(NaviPreviewUI.this, point, handler);
            Thread t = new Thread(r);
            t.start();// 线程启动
        }
    }

    @Override
    public void onAttachedToWindow() {
        LogUtil.error(TAG, "onAttachedToWindow()");
        titleFragment.setTitle("导航预览");
        super.setViewVisibility(titleFragment.getBackButton(), true);
        titleFragment.getBackButton().setBackgroundResource(
                R.drawable.tools_btn_back_selector);
        titleFragment.getBackButton().setOnClickListener(new PreviewBackListener(this));

        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    /**
     * Static setter for the name and address texts; a view that was not found is skipped.
     */
    public static void setDisplayText(NaviPreviewUI ui, String name, String address) {
        if (ui.nameView != null) {
            ui.nameView.setText(name);
        }
        if (ui.addressView != null) {
            ui.addressView.setText(address);
        }
    }

    public static String getNameText(NaviPreviewUI ui) {
        return ui.readName();
    }

    /**
     * Returns "" rather than null when the view is missing, so the Poi built on submit never gets
     * a null name.
     */
    private String readName() {
        if (nameView == null) {
            return "";
        }
        return nameView.getText().toString();
    }

    public static String getAddressText(NaviPreviewUI ui) {
        return ui.readAddress();
    }

    private String readAddress() {
        if (addressView == null) {
            return "";
        }
        return addressView.getText().toString();
    }

    /**
     * 初始化AMap对象
     */
    public final void initAMap() {
        // Unlike the pick screen, no listeners are registered here, so the marker keeps the map's
        // default click behaviour.
        LogUtil.error(TAG, "initAMap()");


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

        // 移动到该点
        MapHelper.setCenterPoint2(aMap, this.point, aMap.getCameraPosition().zoom);

        // 设置显示点的位置
        MapHelper.addMarker(aMap, this.point, "title", "content");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.navi_pre_submit:
                // Navigation starts only when NavigationFUI.naviInitialized is false and a point
                // exists; otherwise the click does nothing and the screen stays open. The Poi
                // takes the texts currently shown on screen.
                if (!NavigationFUI.naviInitialized && point != null) {
                    Poi p = new Poi("", point, readName(), readAddress());
                    NavigationUI.startWithPoi(context, p, false);
                    finish();
                }
                break;
        }
    }
}
