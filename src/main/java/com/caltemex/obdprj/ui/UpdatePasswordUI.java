/*
 * Screen for changing the password: an UpdatePasswordFragment under a title bar in the shared
 * title-bar-and-body layout, with the back button wired to UpdatePasswordCloseListener.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.TitleBar;
import unnamed.UpdatePasswordCloseListener;
import unnamed.UpdatePasswordFragment;

/**
 * 修改密码界面：标题栏 + UpdatePasswordFragment。
 */
public class UpdatePasswordUI extends AbsUI {

	private static final String TAG = UpdatePasswordUI.class.getSimpleName();

	protected TitleBar titleBar;
	/**
	 * Typed as the support Fragment so it can be passed to addFUI; it holds an
	 * UpdatePasswordFragment once initControl has run.
	 */
	protected Fragment bodyFragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must exist before the base onCreate, because that calls initMember, which
		// places fragments into its titleBar and body containers.
		setContentView(R.layout.tools_ui_titlebar_body);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBar();
		bodyFragment = new UpdatePasswordFragment();
	}

	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleBar);
		super.addFUI(R.id.body, bodyFragment);
	}

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("修改密码");
		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(new UpdatePasswordCloseListener(this));
		super.onAttachedToWindow();
	}
}
