/*
 * Builds the one-touch call screen from the shared title-bar/body layout: initControl creates the
 * TitleBar and CallListFragment, initMember puts them into R.id.titleBar and R.id.body, and
 * onAttachedToWindow fills in the title and back button.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CallBackClickListener;
import unnamed.CallListFragment;
import unnamed.TitleBar;

/**
 * 一键呼叫：服务和救援电话列表（CallListFragment），点一项拨打。
 */
public class CallUI extends AbsUI {

	private static final String TAG = CallUI.class.getSimpleName();

	protected TitleBar titleBar;
	private CallListFragment body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This layout is shared with the other title-bar-plus-body screens; only the fragments
		// placed into it differ.
		setContentView(R.layout.tools_ui_titlebar_body);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBar();
		body = new CallListFragment();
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
		titleBar.setTitle("一键呼叫");
		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		// Back is handled by CallBackClickListener, which receives this screen.
		titleBar.getBackButton().setOnClickListener(new CallBackClickListener(this));
		super.onAttachedToWindow();
	}
}
