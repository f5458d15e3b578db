/*
 * Settings screen built from the shared title-bar-and-body layout: initControl creates a TitleBar
 * and a SettingsFragment, and initMember places them into the titleBar and body containers.
 * Loading, saving and restoring state do nothing here. The lifecycle overrides and finalize only
 * log before handing off to the base class.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;

import com.tools.app.AbsUI2;
import com.caltemex.obdprj.R;

import unnamed.BaseFragment;
import unnamed.LogUtil;
import unnamed.SetUICloseListener;
import unnamed.SettingsFragment;
import unnamed.TitleBar;

public class SetUI extends AbsUI2 {
	
	private static final String TAG = SetUI.class.getSimpleName();
	
	protected TitleBar titleBar;
	protected BaseFragment       bodyFragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_ui_titlebar_body);
	}
	
    /**
     * Only creates the title bar and fragment; initMember relies on both existing when it attaches
     * them.
     */
    @Override
    protected final void initControl() {
    	titleBar     = new TitleBar();
    	bodyFragment = new SettingsFragment();
    }

    @Override
    protected final void initControlEvent() {
    }

    @Override
    protected final void initMember() {
    	super.addFUI(R.id.titleBar, titleBar);
    	super.addFUI(R.id.body    , bodyFragment);
    }

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("设  置");
		AbsUI2.showView(titleBar.getBackButton());
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(new SetUICloseListener(this));
		super.onAttachedToWindow();
	}

	@Override
	protected final void onStartLoading() {
	}

	@Override
	protected final byte[] getData() {
		// There is no saved state, so setData gets nothing to restore.
		return null;
	}

	@Override
	protected final void setData(byte[] savedInstanceState) {
	}

	@Override
	protected void onResume() {
		LogUtil.info(TAG, "onResume()");
		super.onResume();
	}

	@Override
	protected void onPause() {
		LogUtil.info(TAG, "onPause()");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		LogUtil.info(TAG, "onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void finalize() throws Throwable {
		LogUtil.info(TAG, "finalize()");
		super.finalize();
	}
	
}
