/*
 * Hosts a route-choice screen made of a title bar over an OtherRouteFragment body. start()
 * launches it with a destination Poi and a start point as Intent extras. initControl creates both
 * fragments, which initMember then attaches to the titleBar and body containers, so initControl
 * must run first. The screen joins NavigationUI's list of screens while alive, and its back button
 * closes it through OtherRouteCloseListener.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.amap.api.search.core.LatLonPoint;
import com.tools.app.AbsUI;
import com.tools.map.Poi;
import com.caltemex.obdprj.R;

import unnamed.OtherRouteCloseListener;
import unnamed.OtherRouteFragment;
import unnamed.LogUtil;
import unnamed.TitleBar;

public class NaviOtherRouteUI extends AbsUI {
    private static final String TAG = NaviOtherRouteUI.class.getSimpleName();

    /**
     * 标题栏
     */
    protected TitleBar titleFragment = null;

    protected Fragment startFragment = null;

    /**
     * 结果
     */
    protected Fragment bodyFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tools_ui_titlebar_body);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        titleFragment = new TitleBar();
        bodyFragment = new OtherRouteFragment();
    }

    @Override
    protected void initControlEvent() {

    }

    @Override
    protected void initMember() {
        super.addFUI(R.id.titleBar, titleFragment);
        super.addFUI(R.id.body, bodyFragment);

        super.setSlideFinishEnabled(false);

        // Paired with NavigationUI.removeUI in onDestroy, so the screen stays registered only
        // until it is destroyed.
        NavigationUI.pushUI(this);
    }

    @Override
    public void onAttachedToWindow() {

        LogUtil.error(TAG, "onAttachedToWindow()");
        titleFragment.setTitle("导航路线选择");
        super.setViewVisibility(titleFragment.getBackButton(), true);
        // The back button is made visible, given the shared back drawable and handed to
        // OtherRouteCloseListener, which gets this screen.
        titleFragment.getBackButton()
                .setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleFragment.getBackButton().setOnClickListener(new OtherRouteCloseListener(this));
        super.onAttachedToWindow();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationUI.removeUI(this);
    }

    /**
     * 启动
     */
    public static void start(Context context, Poi poiBean, LatLonPoint startPoint) {
        // A destination and a start point are both required; if either is null the call does
        // nothing and no screen opens.
        if (poiBean != null && startPoint != null) {
            Intent intent = new Intent();
            intent.setClass(context, NaviOtherRouteUI.class);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such
            // as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The receiving side must read the same keys, "poiBean" and "startPoint".
            intent.putExtra("poiBean", poiBean);
            intent.putExtra("startPoint", startPoint);
            LogUtil.error(TAG, TAG + " openUI startPoint " + startPoint.getLatitude() + ", " + startPoint.getLongitude());
            context.startActivity(intent);
        }
    }
}
