/*
 * Shows nearby information as a title bar fragment above a NaviMapUI body, which is given the same
 * TitleBar instance. The title bar's back button and its first right-hand button are styled and
 * wired in onAttachedToWindow, and the right button gets a NearbyMapToggleListener. The static
 * start method opens the screen from any Context.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.NearbyMapToggleListener;
import unnamed.NaviMapUI;
import unnamed.NearbyUIBackClickListener;
import unnamed.TitleBar;

/**
 * 附近信息界面
 * 
 */
public class NearbyUI extends AbsUI {
	private static final String TAG = NearbyUI.class.getSimpleName();

	protected TitleBar titleBarFragment;

	public NaviMapUI bodyFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置 content view
		setContentView(R.layout.tools_ui_titlebar_body);

	}

	@Override
	protected void initControl() {
		// //////////////////////////////////
		// 标题栏控件
		titleBarFragment = new TitleBar();

		// 创建 body 对象
		bodyFragment = new NaviMapUI(titleBarFragment);

	}

	@Override
	protected void initControlEvent() {

	}

	@Override
	protected void initMember() {
		// Slide-to-close is turned off for this screen.
		super.setSlideFinishEnabled(false);
		// 绑定 标题条 到 带 id 的 view
		super.addFUI(R.id.titleBar, titleBarFragment);

		// 绑定 body 到 带 id 的 view
		super.addFUI(R.id.body, bodyFragment);

	}

	@Override
	public void onAttachedToWindow() {

		// 设置 标题条 文字
		titleBarFragment.setTitle("周边信息");

		// 设置 标题条 背景
		titleBarFragment.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		// 设置 返回按钮 点击事件
		titleBarFragment.getBackButton().setOnClickListener(new NearbyUIBackClickListener(this));

		// Right button 1 gets an icon selector, white text and 15 pixels of horizontal padding, is
		// made visible, and then gets its click handler.
		titleBarFragment.getRightButton(1).setBackgroundResource(
				R.drawable.nearby_list_icon_selector);
		titleBarFragment.getRightButton(1).setTextColor(Color.WHITE);
		titleBarFragment.getRightButton(1).setPadding(15, 0, 15, 0);
		TitleBar.setViewVisible(titleBarFragment.getRightButton(1), true);
		titleBarFragment.getRightButton(1).setOnClickListener(
				new NearbyMapToggleListener(this));
		super.onAttachedToWindow();

	}

	/**
	 * 开始 附近 信息 界面
	 * 
	 * @param context
	 *            当前上下文
	 */
	public static void start(Context context) {
		Intent intent = new Intent();

		intent.setClass(context, NearbyUI.class);

		// NEW_TASK allows a non-Activity Context to start the screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);
	}

}
