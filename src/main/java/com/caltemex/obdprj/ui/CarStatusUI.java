/*
 * Hosts the real-time vehicle condition screen: a title bar over a CarStatesFragment in the shared
 * titlebar-body layout. Both parts are created in initControl and registered into their containers
 * in initMember, so initControl has to run first. When the window attaches, the title bar gets a
 * back button, a details button with white text in right slot 1 and a choose-car button in slot 2.
 * Each button is wired to a listener that receives this activity.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CarStatesFragment;
import unnamed.CarStatusCarSelectListener;
import unnamed.CarStatusCloseListener;
import unnamed.CarStatusVehicleStatesListener;
import unnamed.TitleBar;

/**
 * 车辆实时状况
 */
public class CarStatusUI extends AbsUI
{
    public CarStatesFragment body;
    protected TitleBar titleBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_ui_titlebar_body);
    }

    @Override
    protected void initControl()
    {
        this.titleBar = new TitleBar();
        // Created here but attached only when initMember calls addFUI.
        body = new CarStatesFragment();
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
        titleBar.setTitle("实时车况");

        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
        titleBar.getBackButton().setOnClickListener(new CarStatusCloseListener(this));

        titleBar.getRightButton(1).setText("详情");
        titleBar.getRightButton(1).setBackgroundResource(R.drawable.history_fault_selector);
        titleBar.getRightButton(1).setTextColor(Color.WHITE);
        // setPadding takes pixels, so 20 px on the left and right widens the button around its
        // text.
        titleBar.getRightButton(1).setPadding(20, 0, 20, 0);

        // Slot 1 is shown through the base class helper, while slot 2 below is shown with
        // setVisibility directly.
        super.setViewVisibility(titleBar.getRightButton(1), true);
        titleBar.getRightButton(1).setOnClickListener(new CarStatusVehicleStatesListener(this));

        // 车辆选择
        titleBar.getRightButton(2).setVisibility(View.VISIBLE);
        titleBar.getRightButton(2).setBackgroundResource(R.drawable.main_choose_car_selector);
        titleBar.getRightButton(2).setText(R.string.main_choose_car);
        titleBar.getRightButton(2).setOnClickListener(new CarStatusCarSelectListener(this));

        super.onAttachedToWindow();
    }

    /**
     * Returns the static context inherited from AbsUI rather than a per-instance one.
     */
    public static Context getContext()
    {
        return context;
    }

    /**
     * The static getter exposes the inherited ui activity field to code holding only this
     * instance.
     */
    public static FragmentActivity getActivity(CarStatusUI ui)
    {
        return ui.ui;
    }

}
