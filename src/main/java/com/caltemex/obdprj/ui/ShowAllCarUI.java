/*
 * Shows all of the user's cars on one map. A TitleBar and an AllCarMapFragment go into the two
 * containers of the shared title-bar-and-body layout, and the back button closes the screen
 * through BackClickListener.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.AllCarMapFragment;
import unnamed.BackClickListener;
import unnamed.TitleBar;

/**
 * 在一张地图上显示我的所有车辆
 */
public class ShowAllCarUI extends AbsUI
{
    private static final String TAG = ShowAllCarUI.class.getSimpleName();

    // 头部
    protected TitleBar titleBar;
    // 所有车辆的地图
    private AllCarMapFragment body;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_ui_titlebar_body);
    }

    @Override
    protected void initControl()
    {
        titleBar = new TitleBar();
        body = new AllCarMapFragment();
    }

    @Override
    protected void initControlEvent()
    {

    }

    @Override
    protected void initMember()
    {
        // 地图上的滑动不关闭界面
        super.setSlideFinishEnabled(false);

        // Each fragment replaces whatever its container held; initControl creates both, so neither
        // call is skipped as null.
        super.addFUI(R.id.titleBar, titleBar);
        super.addFUI(R.id.body, body);
    }

    @Override
    public void onAttachedToWindow()
    {
        titleBar.setTitle("全部车辆");

        super.setViewVisibility(titleBar.getBackButton(), true);
        // This screen uses the plain back drawable, not the selector used on the other screens.
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
        titleBar.getBackButton().setOnClickListener(new BackClickListener(this));

        super.onAttachedToWindow();
    }
}
