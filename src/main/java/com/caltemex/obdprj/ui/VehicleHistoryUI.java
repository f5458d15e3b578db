/*
 * Queries and shows a driving summary for the current car. The date and time text views hold the
 * query range and also serve as inputs: tapping one opens a picker seeded from its text, and
 * setDate or setTime rewrite the text and send a new query. requestHistory builds the
 * GetHistoricalData URL from both texts, hides the old result and starts a VehicleHistoryTask.
 * That task fills the result views through the static methods below. The first query runs from
 * initMember with the current date and time, before the title bar is set up.
 */
package com.caltemex.obdprj.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.CarHistoryInfo1bean;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.NetConfig;
import unnamed.PersonalUrls;
import unnamed.TitleBar;
import unnamed.UserSessionManager;
import unnamed.VehicleHistoryCloseListener;
import unnamed.VehicleHistoryDateSetListener;
import unnamed.VehicleHistoryTask;
import unnamed.VehicleHistoryTimeSetListener;

/**
 * 历史行驶：选择日期和时间，查询当前车辆当天 00:00 到该时刻的行驶汇总（GetHistoricalData），
 * 由 VehicleHistoryTask 通过下面的静态方法填写各项。
 */
public class VehicleHistoryUI extends AbsUI implements View.OnClickListener {

	private static final String TAG = VehicleHistoryUI.class.getSimpleName();

	protected TitleBar titleBar;

	// 日期 yyyy-MM-dd，时间 HH:mm
	private TextView dateView;
	private TextView timeView;
	// 查询结果内容布局
	private View contentView;

	private TextView residualOilView;
	private TextView totalMileageView;
	private TextView totalTimeView;
	private TextView avgOilView;
	private TextView speedUpView;
	private TextView speedDownView;
	private TextView useOilView;
	private TextView quickTurnView;
	private TextView underVoltageView;
	private TextView highTemperatureView;
	private TextView vibrationView;
	private TextView openDoorView;
	private TextView openTrunkView;
	private TextView openWindowView;
	private TextView illegalStartView;
	private TextView timeoutView;
	private TextView inRangeView;
	private TextView outRangeView;
	private TextView limitSpeedView;

	/**
	 * Both listeners are created during construction, before onCreate, and each keeps this screen
	 * so a picked value can reach it.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new VehicleHistoryDateSetListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new VehicleHistoryTimeSetListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 布局先于基类 onCreate 设置，initControl() 才能找到控件
		setContentView(R.layout.ui_vehicle_history);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBar();
		dateView = (TextView) findViewById(R.id.textView_history_date);
		timeView = (TextView) findViewById(R.id.textView_history_time);
		// This class only ever hides it, in requestHistory; code outside reaches it through
		// getContentView.
		contentView = findViewById(R.id.layout_history_content);
		residualOilView = (TextView) findViewById(R.id.textView_residual_oil);
		totalMileageView = (TextView) findViewById(R.id.textView_history_mileage);
		totalTimeView = (TextView) findViewById(R.id.textView_history_time_total);
		avgOilView = (TextView) findViewById(R.id.textView_history_avg_oil);
		speedUpView = (TextView) findViewById(R.id.textView_speed_up);
		speedDownView = (TextView) findViewById(R.id.textView_speed_down);
		useOilView = (TextView) findViewById(R.id.textView_use_oil);
		quickTurnView = (TextView) findViewById(R.id.textView_quick_turn);
		underVoltageView = (TextView) findViewById(R.id.textView_under_voltage);
		highTemperatureView = (TextView) findViewById(R.id.textView_high_temperature);
		vibrationView = (TextView) findViewById(R.id.textView_vibration);
		openDoorView = (TextView) findViewById(R.id.textView_open_door);
		openTrunkView = (TextView) findViewById(R.id.textView_open_trunk);
		openWindowView = (TextView) findViewById(R.id.textView_open_window);
		illegalStartView = (TextView) findViewById(R.id.textView_illegal_start);
		timeoutView = (TextView) findViewById(R.id.textView_timeout);
		inRangeView = (TextView) findViewById(R.id.textView_in_range);
		outRangeView = (TextView) findViewById(R.id.textView_out_range);
		limitSpeedView = (TextView) findViewById(R.id.textView_limit_speed);
	}

	@Override
	protected void initControlEvent() {
		dateView.setOnClickListener(this);
		timeView.setOnClickListener(this);
	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleBar);
		// 默认查询今天到现在
		dateView.setText(AppUtils.getCurrentDate());
		timeView.setText(AppUtils.getCurrentTime());
		requestHistory();
	}

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("历史行驶");

		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
		titleBar.getBackButton().setOnClickListener(new VehicleHistoryCloseListener(this));

		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_history_date: {
			// "yyyy-MM-dd"，对话框的月份从0开始
			String date = dateView.getText().toString();
			// Positions 0 to 4 give the year, 5 to 7 the month and 8 to 10 the day. The text must
			// keep that exact form, or substring or parseInt throws; setDate writes it in that
			// form.
			new DatePickerDialog(this, dateSetListener, Integer.parseInt(date.substring(0, 4)),
					Integer.parseInt(date.substring(5, 7)) - 1, Integer.parseInt(date.substring(8, 10))).show();
			break;
		}
		case R.id.textView_history_time: {
			// "HH:mm"
			String time = timeView.getText().toString();
			// Example: "08:30" gives hour 8 and minute 30; the final true asks for a 24-hour
			// picker.
			new TimePickerDialog(this, timeSetListener, Integer.parseInt(time.substring(0, 2)),
					Integer.parseInt(time.substring(3, 5)), true).show();
			break;
		}
		}
	}

	/**
	 * 按界面上的日期和时间发出查询：StartTime 为当天 00:00，endTime 为所选时刻。
	 */
	private void requestHistory() {
		// Example: with time "14:05" the query sends StartTime "<date> 00:00" and endTime "<date>
		// 14:05". Both ends use the same date, so the range never crosses midnight.
		String date = dateView.getText().toString();
		CarHistoryInfo1bean bean = new CarHistoryInfo1bean();
		bean.setFunType("GetHistoricalData");
		bean.setObjectID(UserSessionManager.getCurrentObjectIdOrNone());
		bean.setStartTime(date + " 00:00");
		bean.setEndTime(date + " " + timeView.getText().toString());

		String url = PersonalUrls.getTerminalControlThirdUrl()
				+ BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());
		LogUtil.info(TAG, "url:" + url);

		// 旧的结果在新结果到来前不显示
		contentView.setVisibility(View.GONE);
		// Besides this, the task gets the base class's ui field, which holds this same screen.
		new VehicleHistoryTask(this, ui).execute(url);
	}

	/** 日期对话框选定后（月份从0开始）显示日期并重新查询。 */
	public static void setDate(VehicleHistoryUI ui, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, so a picked 2 is shown as month 3. The year is written as
		// given.
		ui.dateView.setText(year + "-" + AppUtils.padTwoDigits(monthOfYear + 1) + "-"
				+ AppUtils.padTwoDigits(dayOfMonth));
		ui.requestHistory();
	}

	/** 时间对话框选定后显示时间并重新查询。 */
	public static void setTime(VehicleHistoryUI ui, int hourOfDay, int minute) {
		// A new query is sent on every confirmed pick, even when the time is unchanged.
		ui.timeView.setText(AppUtils.padTwoDigits(hourOfDay) + ":" + AppUtils.padTwoDigits(minute));
		ui.requestHistory();
	}

	/**
	 * 数值保留一位小数，例如 "12.34" 为 "12.3"；空值显示 "-"，不是数字时原样显示。
	 */
	public static String formatNumber(String value) {
		// A whitespace-only string is not empty here. It trims to "", fails to parse and comes
		// back unchanged, while " 7 " is parsed as 7 after trimming.
		if (isEmptyString(value)) {
			return "-";
		}
		try {
			return AppUtils.formatOneDecimal(Double.parseDouble(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/**
	 * These getters give code outside this class, VehicleHistoryTask among it, access to the
	 * private views; each returns null until initControl has run.
	 */
	public static View getContentView(VehicleHistoryUI ui) {
		return ui.contentView;
	}

	public static TextView getResidualOilView(VehicleHistoryUI ui) {
		return ui.residualOilView;
	}

	public static TextView getTotalMileageView(VehicleHistoryUI ui) {
		return ui.totalMileageView;
	}

	public static TextView getTotalTimeView(VehicleHistoryUI ui) {
		return ui.totalTimeView;
	}

	public static TextView getAvgOilView(VehicleHistoryUI ui) {
		return ui.avgOilView;
	}

	public static TextView getSpeedUpView(VehicleHistoryUI ui) {
		return ui.speedUpView;
	}

	public static TextView getSpeedDownView(VehicleHistoryUI ui) {
		return ui.speedDownView;
	}

	public static TextView getUseOilView(VehicleHistoryUI ui) {
		return ui.useOilView;
	}

	public static TextView getQuickTurnView(VehicleHistoryUI ui) {
		return ui.quickTurnView;
	}

	public static TextView getUnderVoltageView(VehicleHistoryUI ui) {
		return ui.underVoltageView;
	}

	public static TextView getHighTemperatureView(VehicleHistoryUI ui) {
		return ui.highTemperatureView;
	}

	public static TextView getVibrationView(VehicleHistoryUI ui) {
		return ui.vibrationView;
	}

	public static TextView getOpenDoorView(VehicleHistoryUI ui) {
		return ui.openDoorView;
	}

	public static TextView getOpenTrunkView(VehicleHistoryUI ui) {
		return ui.openTrunkView;
	}

	public static TextView getOpenWindowView(VehicleHistoryUI ui) {
		return ui.openWindowView;
	}

	public static TextView getIllegalStartView(VehicleHistoryUI ui) {
		return ui.illegalStartView;
	}

	public static TextView getTimeoutView(VehicleHistoryUI ui) {
		return ui.timeoutView;
	}

	public static TextView getInRangeView(VehicleHistoryUI ui) {
		return ui.inRangeView;
	}

	public static TextView getOutRangeView(VehicleHistoryUI ui) {
		return ui.outRangeView;
	}

	public static TextView getLimitSpeedView(VehicleHistoryUI ui) {
		return ui.limitSpeedView;
	}
}
