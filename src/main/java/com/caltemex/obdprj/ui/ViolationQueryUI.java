/*
 * Hosts the violation query entry screen, which puts a title bar fragment and a query body
 * fragment into a shared title-bar/body layout. Once attached to the window, the title bar gets a
 * back button and a visible "add car" right button, each with its own click handler.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.ViolationQueryFragment;
import unnamed.ViolationQueryBackClick;
import unnamed.BindCarClickListener;
import unnamed.TitleBar;
import unnamed.LogUtil;

public class ViolationQueryUI extends AbsUI {
	private static final String logTag = ViolationQueryUI.class.getSimpleName();
	protected TitleBar titleBarFragment;
	private ViolationQueryFragment bodyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.tools_ui_titlebar_body);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		// 标题栏Fragment
		titleBarFragment = new TitleBar();

		/** 主体Fragment */
		bodyFragment = new ViolationQueryFragment();
	}

	@Override
	protected void initControlEvent() {

	}

	@Override
	protected void initMember() {
		// Each fragment goes into its container in the shared layout, the title bar into titleBar
		// and the body into body.
		super.addFUI(R.id.titleBar, titleBarFragment);
		super.addFUI(R.id.body, bodyFragment);
	}

	@Override
	public void onAttachedToWindow() {
		LogUtil.d(logTag, "onAttachedToWindow()");

		titleBarFragment.setTitle("违章查询");
		super.onAttachedToWindow();

		// 设置返回按钮
		titleBarFragment.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBarFragment.getBackButton().setOnClickListener(new ViolationQueryBackClick(this));

		// 设置添加汽车按钮
		titleBarFragment.getRightButton(1).setVisibility(View.VISIBLE);
		titleBarFragment.getRightButton(1).setBackgroundResource(R.drawable.addcall_selector);
		titleBarFragment.getRightButton(1).setText(R.string.status_add_car);
		titleBarFragment.getRightButton(1).setOnClickListener(new BindCarClickListener(this));
	}
}
