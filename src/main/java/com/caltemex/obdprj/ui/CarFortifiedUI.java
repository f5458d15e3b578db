/*
 * Shows whether the current car is fortified and lets the user flip that state. A label passed in
 * the start intent seeds the state. prepareRefresh and startRefresh then create and run a
 * CarFortifiedStatusTask for one query. showCarStatus takes a query result, updates fortified and,
 * unless the screen is paused, posts message 1 again so polling continues. sendCommand records a
 * target state, builds the command URL in refreshSource and starts a CarFortifiedRefreshRunnable
 * on a new thread; the target clears only when a query reports the matching state. showState
 * renders both fields and refreshes the activity result whenever the state is known.
 */
package com.caltemex.obdprj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tools.app.AbsUI;
import com.tools.bean.BeanTool;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;
import com.caltemex.obdprj.http.bean.CarFortified1Bean;

import unnamed.AppUtils;
import unnamed.CarFortifiedHandler;
import unnamed.CarFortifiedRefreshRunnable;
import unnamed.CarFortifiedStatusTask;
import unnamed.CarStatesFragment;
import unnamed.LogUtil;
import unnamed.NetConfig;
import unnamed.NoticesDao;
import unnamed.ObdStatus;
import unnamed.PersonalUrls;
import unnamed.PromptDialog;
import unnamed.TitleBar;
import unnamed.UserSessionManager;

/**
 * 设防撤防：显示当前车辆的设防状态（每 5 秒查询一次），按钮发出设防或撤防指令
 * （ControlCar，controlType 0 设防、1 撤防），直到查询到的状态与指令一致。
 * 返回时把“我的爱车”界面应显示的按钮文字（“取消设防”或“启动设防”）作为结果 fortified 交回。
 */
public class CarFortifiedUI extends AbsUI implements View.OnClickListener {

	private static final String TAG = CarFortifiedUI.class.getSimpleName();

	protected TitleBar titleBar;
	private ImageView stateIcon;
	private TextView stateText;
	private ProgressBar progressBar;
	private Button toggleButton;

	/** 消息 1、2 驱动状态查询，见 CarFortifiedHandler */
	public Handler handler = new CarFortifiedHandler(this);
	/**
	 * The query in flight. prepareRefresh replaces it and onPause cancels it; it stays null until
	 * the first query is prepared.
	 */
	private CarFortifiedStatusTask statusTask = null;
	/** 界面不在前台时停止查询 */
	private boolean stopped = true;
	private int carId;
	/** 车辆是否设防，尚未取得状态时为 null */
	private Boolean fortified = null;
	/** 已发出、尚未生效的指令要达到的状态，没有指令时为 null */
	private Boolean target = null;
	/** 最近一次设防撤防指令的地址 */
	private String refreshSource = null;

	public static String getTag() {
		return TAG;
	}

	public static boolean isStopped(CarFortifiedUI ui) {
		return ui.stopped;
	}

	public static String getRefreshSource(CarFortifiedUI ui) {
		return ui.refreshSource;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ui_car_fortified);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		titleBar = new TitleBar();
		stateIcon = (ImageView) findViewById(R.id.imageView_fortified_states);
		stateText = (TextView) findViewById(R.id.textView_fortified_states);
		progressBar = (ProgressBar) findViewById(R.id.progressBar_fortified_states);
		toggleButton = (Button) findViewById(R.id.button_fortified);
	}

	@Override
	protected void initControlEvent() {
		toggleButton.setOnClickListener(this);
	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleBar);
		carId = UserSessionManager.getCurrentObjectIdOrNone();
		// “我的爱车”界面的按钮文字是下一步的操作：“取消设防”表示已设防
		String label = getIntent().getStringExtra("fortified");
		// The constant goes first in equals, so a missing extra does not throw. Any other value
		// leaves fortified null, so the screen shows the fetching text and keeps the button
		// disabled until the first query answers.
		if ("取消设防".equals(label)) {
			fortified = Boolean.TRUE;
		} else if ("启动设防".equals(label)) {
			fortified = Boolean.FALSE;
		}
		showState();
	}

	@Override
	public void onAttachedToWindow() {
		titleBar.setTitle("设防撤防");
		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(this);
		super.onAttachedToWindow();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// stopped is cleared before message 1 is sent, because showCarStatus only posts the next
		// query while stopped is false.
		stopped = false;
		// 第一次立即查询，之后每 5 秒一次
		AppUtils.connectTimeoutMs = 0;
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onPause() {
		stopped = true;
		// Dropping both pending messages and cancelling the task halts polling while the screen is
		// hidden; onResume starts it again with message 1.
		handler.removeMessages(1);
		handler.removeMessages(2);
		if (statusTask != null) {
			statusTask.cancel();
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v == toggleButton) {
			sendCommand();
		} else {
			// The back button is the only other view given this listener, so any other click
			// closes the screen and returns whatever result showState last set.
			finish();
		}
	}

	/**
	 * 发出与当前状态相反的指令，随后的查询显示它是否生效。
	 */
	private void sendCommand() {
		// Nothing is sent while the state is unknown or a command is still pending; showState
		// disables the button in exactly these cases.
		if (fortified == null || target != null) {
			return;
		}
		target = Boolean.valueOf(!fortified.booleanValue());
		CarFortified1Bean bean = new CarFortified1Bean();
		bean.setFunType("ControlCar");
		bean.setObjectID(carId);
		// Example: from fortified false, target becomes true and controlType is 0; from fortified
		// true, target is false and controlType is 1.
		bean.setControlType(target.booleanValue() ? 0 : 1);
		refreshSource = PersonalUrls.getTerminalControlThirdUrl()
				+ BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());
		LogUtil.info(TAG, "command:" + refreshSource);
		showState();
		new Thread(new CarFortifiedRefreshRunnable(this)).start();
		// Dropping pending messages and sending 1 restarts polling at once instead of waiting for
		// the next scheduled query.
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.sendEmptyMessage(1);
	}

	/** 准备一次状态查询（取消尚未结束的上一次）。 */
	public static void prepareRefresh(CarFortifiedUI ui) {
		if (ui.statusTask != null) {
			ui.statusTask.cancel();
		}
		ui.statusTask = new CarFortifiedStatusTask(ui, ui.ui, ui.carId);
	}

	public static void startRefresh(CarFortifiedUI ui) {
		// This needs a prior prepareRefresh; with statusTask still null it throws
		// NullPointerException.
		ui.statusTask.execute("");
	}

	/**
	 * 显示查询到的状态（null 表示查询失败，保留已知状态），然后安排下一次查询。
	 */
	public static void showCarStatus(CarFortifiedUI ui, CarStatusScanResponseBean bean) {
		if (bean != null) {
			String obdStatus = new ObdStatus(bean.getObdStatus()).getStatus();
			// Fortified is read as bit 3 of the first digit of the OBD status string, and the
			// value is also saved through NoticesDao for this car.
			ui.fortified = Boolean.valueOf(CarStatesFragment.isBitSet(CarStatesFragment.digitAt(obdStatus, 0), 3));
			NoticesDao.saveProof(ui, ui.carId, ui.fortified.booleanValue());
			// Only a matching state ends a command. Until then target stays set, so the
			// in-progress text remains and the button stays disabled while polling goes on.
			if (ui.target != null && ui.target.equals(ui.fortified)) {
				PromptDialog.getInstance(ui).show(R.drawable.tools_prompt_successed,
						ui.target.booleanValue() ? "设防成功" : "撤防成功");
				ui.target = null;
			}
		}
		ui.showState();
		// This runs for a null bean too, so a failed query still schedules the next one unless the
		// screen is paused.
		if (!ui.stopped) {
			ui.handler.sendEmptyMessage(1);
		}
	}

	private void showState() {
		if (target != null) {
			stateText.setText(target.booleanValue() ? "正在设防..." : "正在撤防...");
		} else if (fortified == null) {
			stateText.setText("获取设防状态");
		} else {
			stateText.setText(fortified.booleanValue() ? "已设防" : "未设防");
		}
		progressBar.setVisibility(target != null || fortified == null ? View.VISIBLE : View.GONE);
		if (fortified != null) {
			String label = fortified.booleanValue() ? "取消设防" : "启动设防";
			stateIcon.setImageResource(fortified.booleanValue() ? R.drawable.fortified_ok : R.drawable.fortified_failure);
			toggleButton.setText(label);
			Intent data = new Intent();
			data.putExtra("fortified", label);
			// The result is set on every known state, so closing the screen returns the latest
			// label. Before any state is known no result is set, and the caller gets the
			// platform's default cancelled result.
			setResult(Activity.RESULT_OK, data);
		}
		toggleButton.setEnabled(fortified != null && target == null);
	}
}
