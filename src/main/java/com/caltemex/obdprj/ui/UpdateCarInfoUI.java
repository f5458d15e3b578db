/*
 * Screen for editing a car's details. The layout is set before the base onCreate, then initMember
 * queues a TitleBar and a CarBindFragment into the layout's two containers. The back button is
 * wired to UpdateCarInfoCloseListener, which receives this screen.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CarBindFragment;
import unnamed.TitleBar;
import unnamed.UpdateCarInfoCloseListener;

/**
 * 编辑车辆资料界面，内容由 CarBindFragment 提供（它读取 key_car_idd、key_obj_idd、key_carnum、
 * key_Terminal、key_isActivate 和 key_ID）。
 */
public class UpdateCarInfoUI extends AbsUI {
    public static final String TAG = UpdateCarInfoUI.class.getSimpleName();
    // 标题栏.
    protected TitleBar titleBar;
    // 车辆资料表单.
    protected CarBindFragment body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tools_ui_titlebar_body);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        titleBar = new TitleBar();
        body = new CarBindFragment();
    }

    @Override
    protected void initControlEvent() {
    }

    @Override
    protected void initMember() {
        super.addFUI(R.id.titleBar, titleBar);
        super.addFUI(R.id.body, body);
    }

    @Override
    public void onAttachedToWindow() {
        // The title and back button are set once the window is attached, which is after initMember
        // has queued the title bar fragment.
        titleBar.setTitle("编辑车辆");
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        titleBar.getBackButton().setOnClickListener(new UpdateCarInfoCloseListener(this));
        super.onAttachedToWindow();
    }
}
