/*
 * Hosts the parking-spot lookup screen: a title bar over a CarLocationFragment in the shared
 * titlebar-body layout. onCreate reads an optional car id from the launching intent. initControl
 * passes that id to the fragment as a string when it is non-zero, and initMember registers both
 * parts. The title bar gets back, choose-car and show-all-cars buttons, and the shared popup's
 * background is reset on destroy.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CarLocationFragment;
import unnamed.CarParkingAddListener;
import unnamed.CarParkingCloseListener;
import unnamed.CarParkingShowAllListener;
import unnamed.CarSelectPopup;
import unnamed.TitleBar;

/**
 * 车辆停车位置
 */
public class CarParkingUI extends AbsUI
{
    private static final String TAG = CarParkingUI.class.getSimpleName();
    
    
    // 头部
    protected TitleBar titleBar;
    // 车位
    public CarLocationFragment body = null;
    
    // 查询到的车的id
    private int id = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tools_ui_titlebar_body);
        
        // 获取id
        Intent intent = getIntent();
        if (intent != null)
        {
            // getIntExtra supplies the default 0 when the extra is missing.
            id = intent.getIntExtra("id", 0);
        }
    }

    @Override
    protected void initControl()
    {
        titleBar = new TitleBar();

        body = new CarLocationFragment();
        
        if (id != 0)
        {
            // Passed as a decimal string, so 42 becomes "42".
            body.setCarId(id + "");
        }
    }

    @Override
    protected void initControlEvent()
    {
        
    }

    @Override
    protected void initMember()
    {
        super.setSlideFinishEnabled(false);

        super.addFUI(R.id.titleBar, titleBar);
        super.addFUI(R.id.body, body);
    }
    
    @Override
    public void onAttachedToWindow()
    {

        titleBar.setTitle("车位查询");

        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
        titleBar.getBackButton().setOnClickListener(new CarParkingCloseListener(this));

        // Two right slots are used, slot 2 for choosing a car and slot 1 for showing all cars;
        // each is made visible, styled and given its own listener that holds this activity.
        titleBar.getRightButton(2).setVisibility(View.VISIBLE);
        titleBar.getRightButton(2).setBackgroundResource(R.drawable.main_choose_car_selector);
        titleBar.getRightButton(2).setText(R.string.main_choose_car);
        titleBar.getRightButton(2).setOnClickListener(new CarParkingAddListener(this));

        titleBar.getRightButton(1).setVisibility(View.VISIBLE);
        titleBar.getRightButton(1).setBackgroundResource(R.drawable.show_map_allcar_selector);
        titleBar.getRightButton(1).setText(R.string.track_show_all_car);
        titleBar.getRightButton(1).setOnClickListener(new CarParkingShowAllListener(this));

        super.onAttachedToWindow();
    }
    

    @Override
    protected void onDestroy()
    {
        // The static popup view is restored to popup_bg before super.onDestroy; null means no
        // popup exists.
        if (CarSelectPopup.popupView != null)
        {
            CarSelectPopup.popupView.setBackgroundResource(R.drawable.popup_bg);
        }
        super.onDestroy();
    }

    public static Context getContext()
    {
        return context;
    }
    
}
