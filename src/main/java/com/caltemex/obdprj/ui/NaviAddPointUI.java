/*
 * Hosts a TitleBar and a NaviAddPointFragment in the title-bar/body layout, and hands the title
 * bar to the fragment once both are added. It registers itself with NavigationUI through pushUI
 * when its members are set up and removes itself in onDestroy, so NavigationUI holds it only while
 * it exists. The static start method launches it with a point.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.search.core.LatLonPoint;
import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.BackClickListener4;
import unnamed.NaviAddPointFragment;
import unnamed.TitleBar;

/**
 * 导航----添加途径点
 * 
 */
public class NaviAddPointUI extends AbsUI {

	protected TitleBar titleBar = null;
	protected NaviAddPointFragment body = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tools_ui_titlebar_body);
	}

	protected void initControl() {
		// 组件化
		this.titleBar = new TitleBar();
		this.body = new NaviAddPointFragment();
	}

	protected void initControlEvent() {
	}

	protected void initMember() {
		// 组件化
		super.addFUI(R.id.titleBar, this.titleBar);
		super.addFUI(R.id.body, this.body);

		if (this.body != null) {
			this.body.setTitleBar(this.titleBar);
		}

		NavigationUI.pushUI(this);
	}

	@Override
	public void onAttachedToWindow() {
		this.titleBar.setTitle("导航");
		// The back button is made visible and given its background and BackClickListener4 before
		// super.onAttachedToWindow runs.
		super.setViewVisibility(this.titleBar.getBackButton(), true);
		this.titleBar.getBackButton().setBackgroundResource(
				R.drawable.tools_btn_back_selector);
		this.titleBar.getBackButton()
				.setOnClickListener(new BackClickListener4(this));
		super.onAttachedToWindow();
	}

	/**
	 * Starts this screen with the point under "extra_point"; a null point starts nothing.
	 * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context.
	 */
	public static void start(Context context, LatLonPoint point) {

		if (point != null) {

			Intent intent = new Intent();
			intent.setClass(context, NaviAddPointUI.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("extra_point", point);

			context.startActivity(intent);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NavigationUI.removeUI(this);
	}

}
