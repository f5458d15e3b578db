/*
 * Hosts the add-quick-point screen: a title bar over a NaviQuickPointFragment body, and the body
 * fragment is handed the same title bar. The screen registers with NavigationUI during setup and
 * removes itself on destroy, and its back button is handled by NaviQuickPointBackListener.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.NaviQuickPointBackListener;
import unnamed.NaviQuickPointFragment;
import unnamed.TitleBar;

public class NaviQuickPointUI extends AbsUI {
	/**
	 * 标题栏
	 */
	protected TitleBar titleFragment;

	/**
	 * 结果列表
	 */
	protected NaviQuickPointFragment bodyFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_ui_titlebar_body);
	}

	@Override
	protected void initControl() {
		titleFragment = new TitleBar();
		bodyFragment = new NaviQuickPointFragment();
	}

	@Override
	protected void initControlEvent() {

	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleFragment);
		super.addFUI(R.id.body, bodyFragment);
		// The body fragment receives the shared TitleBar instance, the same one configured in
		// onAttachedToWindow.
		bodyFragment.setTitleBar(titleFragment);

		// Paired with NavigationUI.removeUI in onDestroy.
		NavigationUI.pushUI(this);
	}

	@Override
	public void onAttachedToWindow() {
		titleFragment.setTitle("添加快捷点");
		super.setViewVisibility(titleFragment.getBackButton(), true);
		titleFragment.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		// The back button is shown with the shared back drawable and handed to
		// NaviQuickPointBackListener along with this screen.
		titleFragment.getBackButton().setOnClickListener(new NaviQuickPointBackListener(this));
		super.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NavigationUI.removeUI(this);
	}
}
