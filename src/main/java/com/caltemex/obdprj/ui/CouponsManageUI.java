/*
 * Hosts the coupon management list, made of a title bar and a CouponsManageFragment placed in a
 * shared title-bar-and-body layout. initControl creates both parts. initMember adds them to
 * R.id.titleBar and R.id.body and sets up a warning dialog. onAttachedToWindow sets the title and
 * routes the back button to CouponsManageBackClickListener.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CouponsManageBackClickListener;
import unnamed.CouponsManageFragment;
import unnamed.PromptDialog;
import unnamed.TitleBar;

/**
 * 优惠券管理界面.
 */
public class CouponsManageUI extends AbsUI {
    // 记录所在类名的唯一标记.
    private static final String TAG = CouponsManageUI.class.getSimpleName();
    // 自定义标题栏.
    protected TitleBar titleBar;
    // 优惠券列表Fragment.
    protected Fragment bodyFragment = null;
    // 用对话框输出提示.
    protected PromptDialog promptDialog = null;

    /**
     * 界面创建时的初始化工作.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Here the base onCreate runs before the layout is set, which is the reverse of the order
        // the other screens in this document use.
        super.onCreate(savedInstanceState);
        // 设置带标题栏和主体的布局.
        setContentView(R.layout.tools_ui_titlebar_body);
    }

    /**
     * 获取各个控件.
     */
    @Override
    protected void initControl() {
        // 获取TitleBar实例.
        titleBar = new TitleBar();
        // 创建Fragment.
        bodyFragment = new CouponsManageFragment();
    }

    /**
     * 绑定各个控件的事件.
     */
    @Override
    protected void initControlEvent() {
    }

    /**
     * 初始化成员变量.
     */
    @Override
    protected void initMember() {
        // 给界面添加一个自定义界面标题.
        super.addFUI(R.id.titleBar, titleBar);
        // 给界面添加Fragment.
        super.addFUI(R.id.body, bodyFragment);
        // 初始化错误提示框.
        promptDialog = new PromptDialog(context);
        promptDialog.setIcon(R.drawable.tools_prompt);
        promptDialog.setStatusIcon(R.drawable.tools_prompt_warning);
    }

    /**
     * 界面显示之前.
     */
    @Override
    public void onAttachedToWindow() {
        // 设置标题.
        titleBar.setTitle("优惠券列表");
        super.setViewVisibility(titleBar.getBackButton(), true);
        // 设置返回按钮.
        titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
        // The back button's listener receives this screen instance and replaces any earlier click
        // handler on that button.
        titleBar.getBackButton().setOnClickListener(new CouponsManageBackClickListener(this));
        super.onAttachedToWindow();
    }

}
