/*
 * Hosts the driving-statistics screen: a title bar over a DrivingStatisticFragment in the shared
 * titlebar-body layout. Both parts are created in initControl and registered in initMember, so
 * initControl has to run first. When attached, the title bar shows a back button, a history button
 * with white text in right slot 1 and a choose-car button in slot 2. Each button's listener
 * receives this activity, and the static getBody lets outside code reach the fragment.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CarTravelAddClickListener;
import unnamed.CarTravelCloseListener;
import unnamed.CarTravelHistoryClickListener;
import unnamed.DrivingStatisticFragment;
import unnamed.LogUtil;
import unnamed.TitleBar;

/**
 * 车辆行驶统计
 */
public class CarTravelUI extends AbsUI
{
    private static final String TAG = CarTravelUI.class.getSimpleName();
    protected TitleBar titleBar;

    // 统计信息及统计项
    private DrivingStatisticFragment body;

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
        // Created here but attached only when initMember calls addFUI.
        body = new DrivingStatisticFragment();

    }

    @Override
    protected void initControlEvent()
    {

    }

    @Override
    protected void initMember()
    {
        super.addFUI(R.id.titleBar, titleBar);
        super.addFUI(R.id.body, body);
    }

    @Override
    public void onAttachedToWindow()
    {
        LogUtil.error(TAG, "onAttachedToWindow()");

        titleBar.setTitle("行驶统计");

        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
        titleBar.getBackButton().setOnClickListener(new CarTravelCloseListener(this));

        titleBar.getRightButton(1).setText("历史");
        titleBar.getRightButton(1).setBackgroundResource(R.drawable.history_fault_selector);
        titleBar.getRightButton(1).setTextColor(Color.WHITE);
        // setPadding takes pixels; 20 px on both sides sizes the history button around its text.
        titleBar.getRightButton(1).setPadding(20, 0, 20, 0);

        super.setViewVisibility(titleBar.getRightButton(1), true);

        titleBar.getRightButton(1).setOnClickListener(new CarTravelHistoryClickListener(this));

        // Slot 2 is made visible with setVisibility directly, while slot 1 above goes through the
        // base class helper.
        titleBar.getRightButton(2).setVisibility(View.VISIBLE);
        titleBar.getRightButton(2).setBackgroundResource(R.drawable.main_choose_car_selector);
        titleBar.getRightButton(2).setText(R.string.main_choose_car);
        titleBar.getRightButton(2).setOnClickListener(new CarTravelAddClickListener(this));

        super.onAttachedToWindow();
    }
    

    public static Context getContext()
    {
        return context;
    }

    public static FragmentActivity getActivity(CarTravelUI ui)
    {
        return ui.ui;
    }

    /**
     * Returns the fragment instance created in initControl, or null before that has run.
     */
    public static DrivingStatisticFragment getBody(CarTravelUI ui)
    {
        return ui.body;
    }
    
}
