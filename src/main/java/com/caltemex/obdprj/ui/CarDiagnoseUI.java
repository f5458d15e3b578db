/*
 * Hosts fault diagnosis as a TitleBar plus FaultScanFragment and remembers the live instance in
 * the static currentUi, set in initMember and cleared in onDestroy. getCurrentUi lets code without
 * a screen reference reach it, falling back to the shared context when none is live. The title bar
 * carries three actions: back, a history button and a car chooser.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import unnamed.CarDiagnoseCloseListener;
import unnamed.FaultScanFragment;
import unnamed.HistoryFaultClickListener;
import unnamed.ShowPopupClickListener;
import unnamed.TitleBar;

/**
 * 故障诊断：标题栏（返回、历史故障、选车）加故障扫描内容 FaultScanFragment。
 */
public class CarDiagnoseUI extends AbsUI {

	private static final String TAG = CarDiagnoseUI.class.getSimpleName();

	/** 正在显示的故障诊断界面 */
	private static CarDiagnoseUI currentUi = null;

	protected TitleBar titleBar;
	public FaultScanFragment faultScanFragment;

	public static FragmentActivity getUi(CarDiagnoseUI ui) {
		return ui.ui;
	}

	public static Context getCurrentUi() {
		return currentUi != null ? currentUi : context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.tools_ui_titlebar_body);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBar();
		faultScanFragment = new FaultScanFragment();
	}

	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		// Set here, so getCurrentUi returns this screen from now until onDestroy.
		currentUi = this;
		super.addFUI(R.id.titleBar, titleBar);
		super.addFUI(R.id.body, faultScanFragment);
	}

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("故障诊断");

		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(new CarDiagnoseCloseListener(this));

		// 历史故障
		titleBar.getRightButton(1).setText("历史");
		titleBar.getRightButton(1).setBackgroundResource(R.drawable.history_fault_selector);
		titleBar.getRightButton(1).setTextColor(Color.WHITE);
		// setPadding takes pixels: 20 on the left and right, none on the top and bottom.
		titleBar.getRightButton(1).setPadding(20, 0, 20, 0);
		super.setViewVisibility(titleBar.getRightButton(1), true);
		titleBar.getRightButton(1).setOnClickListener(new HistoryFaultClickListener(this));

		// 车辆选择
		titleBar.getRightButton(2).setVisibility(View.VISIBLE);
		titleBar.getRightButton(2).setBackgroundResource(R.drawable.main_choose_car_selector);
		titleBar.getRightButton(2).setText(R.string.main_choose_car);
		titleBar.getRightButton(2).setOnClickListener(new ShowPopupClickListener(this));

		super.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		// Cleared only if it still points here, so when a newer screen has already replaced it,
		// destroying the older one leaves the newer one reachable.
		if (currentUi == this) {
			currentUi = null;
		}
		super.onDestroy();
	}
}
