/*
 * Shows the about screen: initMember places the TitleBar fragment into R.id.titleBar and writes
 * the version from AppInfo into the version text view, and onAttachedToWindow then sets the title
 * and the back button.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.AboutBackClickListener;
import unnamed.AppInfo;
import unnamed.TitleBar;

/**
 * 关于（智慧生活）界面：应用名称、版本和简介。
 */
public class AboutUI extends AbsUI {

	private static final String TAG = AboutUI.class.getSimpleName();

	protected TitleBar titleBar;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_about);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBar();
		versionText = (TextView) findViewById(R.id.textView_about_version);
	}

	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleBar);
		String version = new AppInfo(context).getVersion();
		// When AppInfo gives no version, the text already in the layout stays.
		if (version != null) {
			versionText.setText(version);
		}
	}

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle(getString(R.string.about_title));
		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		// Back is handled by AboutBackClickListener, which receives this screen.
		titleBar.getBackButton().setOnClickListener(new AboutBackClickListener(this));
		super.onAttachedToWindow();
	}
}
