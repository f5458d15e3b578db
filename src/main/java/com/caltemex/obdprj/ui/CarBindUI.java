/*
 * Hosts the first binding step in the shared title-bar/body layout: the TitleBar and
 * CarBindFragment2 are created in initControl and placed in R.id.titleBar and R.id.body in
 * initMember, and the title, read from R.string.carBind, and the back button are set once the
 * window is attached.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CancelClickListener;
import unnamed.CarBindFragment2;
import unnamed.TitleBar;

/**
 * 绑定车辆界面（第一步）：车牌、品牌、车系、车型、VIN码、发动机号、手机号和日期，
 * 内容由 CarBindFragment2 提供。调用方在 key_ID 中说明从哪个界面进入（8 车辆管理，9 违章查询）。
 */
public class CarBindUI extends AbsUI {
    public static final String TAG = CarBindUI.class.getSimpleName();
    // 标题栏.
    protected TitleBar titleBar;
    // 绑定车辆表单.
    protected CarBindFragment2 body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tools_ui_titlebar_body);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        titleBar = new TitleBar();
        body = new CarBindFragment2();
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
        titleBar.setTitle(getString(R.string.carBind));
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        // Back goes through CancelClickListener, which receives this screen, rather than the plain
        // finish listener of the second step.
        titleBar.getBackButton().setOnClickListener(new CancelClickListener(this));
        super.onAttachedToWindow();
    }
}
