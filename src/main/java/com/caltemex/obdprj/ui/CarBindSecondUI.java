/*
 * Hosts the activation step in the shared title-bar/body layout: the TitleBar and
 * BindSecondFragment are created in initControl and placed in initMember, and the title and back
 * button are set once the window is attached; the fragment does the form work.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.BindSecondFragment;
import unnamed.FinishClickListener;
import unnamed.TitleBar;

/**
 * 绑定车辆第二步（激活）：终端号和行驶里程，内容由 BindSecondFragment 提供。
 * 返回键回到进入绑定的界面（违章查询或车辆管理）。
 */
public class CarBindSecondUI extends AbsUI {
    public static final String TAG = CarBindSecondUI.class.getSimpleName();
    // 标题栏.
    protected TitleBar titleBar;
    // 激活表单.
    protected BindSecondFragment body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.tools_ui_titlebar_body);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initControl() {
        titleBar = new TitleBar();
        body = new BindSecondFragment();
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
        // The title text is fixed here rather than read from resources.
        titleBar.setTitle("车辆激活");
        super.setViewVisibility(titleBar.getBackButton(), true);
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        // FinishClickListener receives this screen and closes it on back.
        titleBar.getBackButton().setOnClickListener(new FinishClickListener(this));
        super.onAttachedToWindow();
    }
}
