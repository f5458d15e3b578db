/*
 * Hosts the vehicle maintenance screen: a title bar and a MaintenanceFragment placed into the
 * shared titlebar-body layout. The layout is set before super.onCreate, and initMember registers
 * both parts into their container ids. Once the window attaches, the title bar gets a back button
 * and a choose-car button in right slot 1. When the screen is destroyed, the background of the
 * shared car-select popup is reset.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.AddCarClickListener;
import unnamed.CarSelectPopup;
import unnamed.LogUtil;
import unnamed.MaintenanceBackListener;
import unnamed.MaintenanceFragment;
import unnamed.TitleBar;

public class CarMaintentanceUI extends AbsUI
{
    private static final String TAG = CarMaintentanceUI.class.getSimpleName();

    protected static AbsUI activeUI = null;
    protected TitleBar titleBar;
    private MaintenanceFragment body;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The content view is set before super.onCreate, so the layout is already in place for
        // anything the base class does during onCreate.
        this.setContentView(R.layout.tools_ui_titlebar_body);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl()
    {
        titleBar = new TitleBar();
        // Both parts are only created here and attached in initMember, which relies on this having
        // run first.
        body = new MaintenanceFragment();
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
        
        titleBar.setTitle("车辆保养");
        
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new MaintenanceBackListener(this));

        // Right slot 1 is made visible explicitly, then restyled and relabelled as the choose-car
        // button.
        titleBar.getRightButton(1).setVisibility(View.VISIBLE);
        titleBar.getRightButton(1).setBackgroundResource(R.drawable.main_choose_car_selector);
        titleBar.getRightButton(1).setText(R.string.main_choose_car);
        titleBar.getRightButton(1).setOnClickListener(new AddCarClickListener(this));
        
        super.onAttachedToWindow();
    }
    

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // popupView is a static field that outlives this screen, so its background is set back to
        // popup_bg here; null means no popup has been built.
        if(null != CarSelectPopup.popupView)
        {
            CarSelectPopup.popupView.setBackgroundResource(R.drawable.popup_bg);
        }
    }

    public static Context getContext()
    {
        return context;
    }
    
    /**
     * Returns the fragment created in initControl, or null before that has run.
     */
    public static MaintenanceFragment getBody(CarMaintentanceUI ui)
    {
        return ui.body;
    }

}
