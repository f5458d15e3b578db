/*
 * Shows a screen of live vehicle readings and switch states. onCreate inflates the layout, caches
 * one TextView per reading and wires seventeen info icons to onClick. Once initControl has set the
 * initialized flag and built the title bar, each onResume checks the network: if it is available,
 * it starts a VehicleStatusTask for the id from UserSessionManager, and otherwise it shows a
 * toast. showCarStatus takes a CarStatusScanResponseBean and range-checks each numeric reading,
 * writing '-' for values that are out of range or equal a marker value. It also decodes door,
 * window and signal switches from the first three digits of the ObdStatus string. onClick opens a
 * dialog whose title is set per icon and whose text comes from a string array indexed by icon
 * number.
 */
package com.caltemex.obdprj.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.app.AbsUI;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.AppUtils;
import unnamed.CloseClickListener;
import unnamed.DismissClickListener;
import unnamed.LogUtil;
import unnamed.ObdStatus;
import unnamed.TitleBar;
import unnamed.UserSessionManager;
import unnamed.VehicleStatusTask;

/**
 * 实时车况 页面
 */
public class VehicleStatesUI extends AbsUI implements View.OnClickListener {
	/**
	 * Log tag for every LogUtil call here, also returned by getTag.
	 */
	private static final String TAG = VehicleStatesUI.class.getSimpleName();
	protected TitleBar titleBar;
	private List statusList = new ArrayList();
	private TextView residualOilView;// 剩余燃油
	private TextView totalMileageView;// 总里程
	private TextView waterTemperatureView;// 水温
	private TextView carSpeedView;// 车速
	private TextView voltageView;// 电压
	private TextView turnSpeedView;// 转速
	private TextView environmentTemperatureView;// 环境温度
	private TextView calculatedLoadView;// 计算负荷值
	private TextView throttlePositionView;// 节气门百分比
	private TextView inletTemperatureView;// 进气温度
	private TextView airFlowView;// 空气流量
	private TextView fuelCorrectionView;// 长期燃油修正
	private TextView ignitionAdvanceAngleView;// 一缸点火提前角
	private TextView fuelConsumptionView;// 瞬时耗油
	private TextView shortFuelCorrectionView;// 短期燃油修正
	private String emptyValue = "--";
	private long refreshIntervalMs = 5000;// 刷新频率
	private TextView pressureView;// 进气歧管绝对压力
	private TextView oxygenSensorLocationView;// 氧传感器位置
	private TextView tailBoxSignalView;// 后备箱信号
	private TextView brakeSignalView;// 刹车信号
	private TextView gearSignalView;// 档位信号
	private TextView steeringWheelAngleView;// 方向盘转角
	private TextView currentTimeView;// 当前时间
	private TextView driverSwitchView;// 驾驶员插销
	private TextView leftFrontDoorView;// 左前车门
	private TextView rightFrontDoorView;// 右前车门
	private TextView leftRearDoorView;// 左后车门
	private TextView rightRearDoorView;// 右后车门
	private TextView leftWindowView; // 左车窗
	private TextView rightFrontWindowView;// 右前车窗
	private TextView leftBackWindowView;// 左后车窗
	private TextView rightBackWindowView;// 右后车窗
	private View contentView;
	/**
	 * Set only by initControl; onResume issues a request only while it is true, so no request
	 * starts before initControl has run.
	 */
	private boolean initialized = false;
	/**
	 * Holds the most recently started status task; each requestCarStatus call overwrites it with a
	 * new instance.
	 */
	private AbsTaskHttpWait httpTask;// 网络请求实时车况
	/**
	 * Recomputed on every requestCarStatus call from the session's current object id.
	 */
	private String carId;
	
	public static String getTag() {
		return TAG;
	}

	/**
	 * Static accessor for the private current-time view; the instance's onCreate must have run,
	 * otherwise the field is still null.
	 */
	public static TextView getCurrentTimeView(VehicleStatesUI vehicleSU) {
		return vehicleSU.currentTimeView;
	}

	/**
	 * Only looks up views and attaches listeners; no data is loaded here, the first request comes
	 * from onResume once initialized is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vehicle_states_details);
		currentTimeView = (TextView) findViewById(R.id.textview_current_time);
		// Scroll container holding all readings; showContent is what sets it visible.
		contentView = findViewById(R.id.scrollView_content);
		residualOilView = (TextView) findViewById(R.id.textView_residual_oil_content);
		totalMileageView = (TextView) findViewById(R.id.textView_total_mileage_content);
		waterTemperatureView = (TextView) findViewById(R.id.textView_water_temperature_content);
		carSpeedView = (TextView) findViewById(R.id.textView_car_speed_content);
		voltageView = (TextView) findViewById(R.id.textView_voltage_content);
		turnSpeedView = (TextView) findViewById(R.id.textView_turn_speed_content);
		environmentTemperatureView = (TextView) findViewById(R.id.textView_environment_temperature_content);
		calculatedLoadView = (TextView) findViewById(R.id.textView_calculated_content);
		throttlePositionView = (TextView) findViewById(R.id.textView_throttle_location_content);
		inletTemperatureView = (TextView) findViewById(R.id.textView_inlet_temperature_content);
		airFlowView = (TextView) findViewById(R.id.textView_air_flow_content);
		fuelCorrectionView = (TextView) findViewById(R.id.textView_fuel_correction_content);
		ignitionAdvanceAngleView = (TextView) findViewById(R.id.textView_ignition_advance_angle_content);
		fuelConsumptionView = (TextView) findViewById(R.id.textView_fuel_consumption_content);
		shortFuelCorrectionView =(TextView)findViewById(R.id.textView_short_fuel_correction_content);
		pressureView=(TextView)findViewById(R.id.textView_pressure_content);
		oxygenSensorLocationView = (TextView) findViewById(R.id.textView_oxygen_sensor_location_content);
		tailBoxSignalView = (TextView) findViewById(R.id.textView_tail_box_signal_content);
		brakeSignalView = (TextView) findViewById(R.id.textView_brake_signal_content);
		gearSignalView = (TextView) findViewById(R.id.textView_gear_signal_content);
		steeringWheelAngleView = (TextView) findViewById(R.id.textView_steering_wheel_angle_content);
		driverSwitchView = (TextView) findViewById(R.id.textView_driver_switch_content);
		leftFrontDoorView = (TextView) findViewById(R.id.textView_left_front_door_content);
		rightFrontDoorView = (TextView) findViewById(R.id.textView_right_front_door_content);
		leftRearDoorView = (TextView) findViewById(R.id.textView_left_rear_door_content);
		rightRearDoorView = (TextView) findViewById(R.id.textView_right_rear_door_content);
		leftWindowView = (TextView) findViewById(R.id.textView_the_left_window_content);
		rightFrontWindowView = (TextView) findViewById(R.id.textView_right_front_window_content);
		leftBackWindowView = (TextView) findViewById(R.id.textView_left_back_window_content);
		rightBackWindowView = (TextView) findViewById(R.id.textView_right_back_window_content);
		// Each info icon routes to onClick, which picks the dialog title and text by view id.
		findViewById(R.id.imageView1).setOnClickListener(this);
		findViewById(R.id.imageView2).setOnClickListener(this);
		findViewById(R.id.imageView3).setOnClickListener(this);
		findViewById(R.id.imageView4).setOnClickListener(this);
		findViewById(R.id.imageView5).setOnClickListener(this);
		findViewById(R.id.imageView6).setOnClickListener(this);
		findViewById(R.id.imageView7).setOnClickListener(this);
		findViewById(R.id.imageView8).setOnClickListener(this);
		findViewById(R.id.imageView9).setOnClickListener(this);
		findViewById(R.id.imageView10).setOnClickListener(this);
		findViewById(R.id.imageView11).setOnClickListener(this);
		findViewById(R.id.imageView12).setOnClickListener(this);
		findViewById(R.id.imageView13).setOnClickListener(this);
		findViewById(R.id.imageView14).setOnClickListener(this);
		findViewById(R.id.imageView15).setOnClickListener(this);
		findViewById(R.id.imageView16).setOnClickListener(this);
		findViewById(R.id.imageView17).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The check runs on every resume, not only the first, so coming back to the screen starts
		// a fresh request.
		if (this.initialized) {
			if (AppUtils.isNetworkAvailable(this)) {
				//请求实时车况信息
				requestCarStatus();
			} else {
				Toast.makeText(this, "网络异常，请查看网络连接！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Makes the readings container visible; contentView is assigned in onCreate, so this must not
	 * be called before it.
	 */
	public static void showContent(VehicleStatesUI ui) {
		ui.contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds and starts a new task on each call; this method does not cancel or reuse the previous
	 * httpTask.
	 */
	private void requestCarStatus() {
		//获取车辆ID
		carId = String.valueOf(UserSessionManager.getCurrentObjectIdOrNone());// 传递设备id
		LogUtil.error(TAG, "requestCarStatus:carID:" + carId);
		// An empty id string skips the request entirely, leaving the views with whatever they last
		// showed.
		if (!"".equals(carId)) {
			// 初始化获取实时车况任务
			this.httpTask = new VehicleStatusTask(this, ui, carId);
			// 执行任务
			this.httpTask.execute(new String[] { "" });
		}
	}
	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		// Passes this.titleBar, which stays null until initControl has created it.
		super.addFUI(R.id.titleBar, this.titleBar);
	}

	@Override
	public void onAttachedToWindow() {
		// Uses titleBar, so initControl must have created it before the view attaches to the
		// window.
		titleBar.setTitle("详细参数");// 详细参数 设置控件
		super.setViewVisibility(this.titleBar.getBackButton(), true);// 设置View的可见性
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);// 返回
		titleBar.getBackButton().setOnClickListener(new CloseClickListener(this));
		// The title bar is configured before the superclass call runs.
		super.onAttachedToWindow();
	}

	/**
	 * 显示实时车况
	 */
	public final void showCarStatus(CarStatusScanResponseBean bean) {
		// 剩余燃油
		String oilNum = String.valueOf(bean.getOilNum());
		// 总里程
		String mileage = String.valueOf(bean.getMileage());
		// 水温
		String waterT = String.valueOf(bean.getWaterT());
		// 车速
		String obdSpeed = String.valueOf(bean.getObdSpeed());
		// Each reading is first turned into its string form and parsed back with Double, Float or
		// Integer during its range check, so a value that is not a plain integer where
		// Integer.parseInt is used throws NumberFormatException.
		String voltage = String.valueOf(bean.getVoltage());
		String turnSpeed = String.valueOf(bean.getTurnSpeed());
		// 环境温度
		String ambientT = String.valueOf(bean.getAmbientT());
		// The checks below share one pattern: a reading under its lower bound, over its upper
		// bound, or equal to 0x7F (127) or 0xFF (255) is shown as '-', otherwise its string is
		// shown unchanged. For example a water temperature of -41 or 201 shows '-' and 90 shows
		// '90', while an ambient temperature of 127 shows '-' and 126 is shown.
		String loadValue = String.valueOf(bean.getLoadValue());
		String throttlePos = String.valueOf(bean.getThrottlePos());
		String inTakeT = String.valueOf(bean.getInTakeT());
		String airFlow = String.valueOf(bean.getAirFlow());
		String langOilRevise = String.valueOf(bean.getLangOilRevise());
		String cylinderAngle = String.valueOf(bean.getCylinderAngle());
		String inTakeKpa = String.valueOf(bean.getInTakeKpa());
		String tempOil = String.valueOf(bean.getTempOil());
		String shortOilRevise = String.valueOf(bean.getShortOilRevise());
		String oxygenPos = String.valueOf(bean.getOxygenPos());

		// Logged before the null or empty default below is applied.
		String gpsTime = bean.getGPSTime();
		LogUtil.error(TAG, " createCarStatusList gpsTime:" + gpsTime);
		// The status string is read digit by digit further down: digit 0 feeds the driver switch,
		// tail box and brake views at bits 0, 1 and 2, digit 1 the four doors, and digit 2 the
		// four windows, so it needs at least three characters.
		String obdStatus = new ObdStatus(bean.getObdStatus()).getStatus();
		LogUtil.error(TAG, "ObdStatus:" + obdStatus);
		String gearPos = bean.getGearPos();
		// A null or empty gear becomes '-' so the view never shows 'null' or a blank.
		if (gearPos == null || gearPos.equals("")) {
			gearPos = "-";
		}
		// Same default for the GPS time, which goes into the current-time view.
		if (gpsTime == null || gpsTime.equals("")) {
			gpsTime = "-";
		}
		//剩余燃油
		if (Double.parseDouble(oilNum) < 0
				|| Double.parseDouble(oilNum) > 6550)
			residualOilView.setText("-");
		else
			residualOilView.setText(oilNum);
		//总里程
		if (Double.parseDouble(mileage) < 0
				|| Double.parseDouble(mileage) > 9000000)
			totalMileageView.setText("-");
		else
			totalMileageView.setText(mileage);
		//水温
		if (Integer.parseInt(waterT) < -40 || Integer.parseInt(waterT) > 200)
			waterTemperatureView.setText("-");
		else
			waterTemperatureView.setText(waterT);
		//车速
		if (Float.valueOf(obdSpeed) < 0 || Float.valueOf(obdSpeed) > 900)
			carSpeedView.setText("-");
		else
			carSpeedView.setText(obdSpeed);
		//电压
		if (Float.valueOf(voltage) < 0 || Float.valueOf(voltage) > 17)
			voltageView.setText("-");
		else
			voltageView.setText(voltage);
		//转速
		if (Integer.parseInt(turnSpeed) < 0
				|| Integer.parseInt(turnSpeed) > 6000)
			turnSpeedView.setText("-");
		else
			turnSpeedView.setText(turnSpeed);
		//环境温度
		if (Integer.parseInt(ambientT) < -40
				|| Integer.parseInt(ambientT) == 0x7F)
			environmentTemperatureView.setText("-");
		else
			environmentTemperatureView.setText(ambientT);
		//计算负荷
		if (Integer.parseInt(loadValue) < 0
				|| Integer.parseInt(loadValue) == 0xFF)
			calculatedLoadView.setText("-");
		else
			calculatedLoadView.setText(loadValue);
		//节气门百分比
		if (Integer.parseInt(throttlePos) < 0
				|| Integer.parseInt(throttlePos) == 0xFF)
			throttlePositionView.setText("-");
		else
			throttlePositionView.setText(throttlePos);
		//进气温度
		if (Integer.parseInt(inTakeT) < -40 || Integer.parseInt(inTakeT) == 0x7F)
			inletTemperatureView.setText("-");
		else
			inletTemperatureView.setText(inTakeT);
		//空气流量
		if (Integer.parseInt(airFlow) < 0 || Integer.parseInt(airFlow) > 650)
			airFlowView.setText("-");
		else
			airFlowView.setText(airFlow);
		//长期燃油修正
		if (Integer.parseInt(langOilRevise) < 0
				|| Integer.parseInt(langOilRevise) == 0x7F)
			fuelCorrectionView.setText("-");
		else
			fuelCorrectionView.setText(langOilRevise);
		//进气歧管绝对压力
		if (Integer.parseInt(inTakeKpa) < 0
				|| Integer.parseInt(inTakeKpa) == 0xFF)
			pressureView.setText("-");
		else
			pressureView.setText(inTakeKpa);
		//点火提前角
		if (Integer.parseInt(cylinderAngle) < -64
				|| Integer.parseInt(cylinderAngle) == 0x7F)
			ignitionAdvanceAngleView.setText("-");
		else
			ignitionAdvanceAngleView.setText(cylinderAngle);
		//瞬时耗油
		if (Integer.parseInt(tempOil) < 0 || Integer.parseInt(tempOil) == 0xFF)
			fuelConsumptionView.setText("-");
		else
			fuelConsumptionView.setText(tempOil);
		//短期燃油修正
		if (Integer.parseInt(shortOilRevise) < 0
				|| Integer.parseInt(shortOilRevise) == 0x7F)
			shortFuelCorrectionView.setText("-");
		else
			shortFuelCorrectionView.setText(shortOilRevise);
		//氧传感器位置
		if(Integer.parseInt(oxygenPos)==0xFF)
			oxygenSensorLocationView.setText("-");
		else
			oxygenSensorLocationView.setText(oxygenPos);
	   //档位
		gearSignalView.setText(""+gearPos);
		//方向盘转角
		 if(bean.getWheelAngle()>1000||bean.getWheelAngle()<0){
			// Accepted wheel angle range is 0 to 1000 inclusive; anything outside shows '-'.
			steeringWheelAngleView.setText("-");
		}else{
			steeringWheelAngleView.setText(String.valueOf(bean.getWheelAngle()));
		}
		//后备箱信号
		tailBoxSignalView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 0), 1)));
		//刹车信号
		brakeSignalView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 0), 2)));
		//当前gps时间
		currentTimeView.setText(""+gpsTime);
		//驾驶员插销
		driverSwitchView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 0), 0)));
		//左前车门
		leftFrontDoorView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 1), 0)));
		//右前车门
		rightFrontDoorView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 1), 1)));
		//左后车门
		leftRearDoorView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 1), 2)));
		//右后车门
		rightRearDoorView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 1), 3)));
		//左前车窗
		leftWindowView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 2), 0)));
		//右前车窗
		rightFrontWindowView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 2), 1)));
		//左后车窗
		leftBackWindowView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 2), 2)));
		//右后车窗
		rightBackWindowView.setText(toOnOff(isBitSet(getDigitAt(obdStatus, 2), 3)));

	}

	/**
	 * Gets the digit at the provided index in the provided string.
	 */
	private static byte getDigitAt(String status, int index) {
		// getBytes returns a new array, so the in-place subtraction below leaves status itself
		// untouched; index must be below the byte length or an ArrayIndexOutOfBoundsException is
		// thrown.
		byte[] buffer = status.getBytes();
		LogUtil.error(TAG, "buffer:" + buffer);
		LogUtil.error(TAG,
				"index:" + index + ",byte A:" + Byte.toString(buffer[index]));
		// Subtracting 0x30, the ASCII code of '0', turns a digit character into its value: '5'
		// (0x35) becomes 5, while a non-digit character gives a value outside 0 to 9.
		buffer[index] -= 0x30;
		LogUtil.error(TAG,
				"index:" + index + ",byte B:" + Byte.toString(buffer[index]));
		return buffer[index];
	}

	/**
	 * Returns true if the bit at the specified index is 1, false otherwise.
	 */
	private static boolean isBitSet(int bitString, int bitIndex) {
		// Goes through the decimal string to a BigInteger and tests a binary bit: for 5 (binary
		// 101) bits 0 and 2 are set and bit 1 is not, so a digit 0 of '5' reads driver switch and
		// brake as on and tail box as off.
		BigInteger bb = new BigInteger(String.valueOf(bitString));
		return bb.testBit(bitIndex);
	}

	/**
	 * Maps true to '开' and false to '关' for every switch view.
	 */
	private static String toOnOff(boolean onOff) {
		String s = "关";
		if (onOff) {
			s = "开";
		}
		return s;
	}

	/**
	 * Besides marking the screen ready for onResume requests, this creates the TitleBar that
	 * initMember registers and onAttachedToWindow configures.
	 */
	@Override
	protected void initControl() {
		this.initialized = true;
		this.titleBar = new TitleBar();
	}

	@Override
	public void onClick(View v) {
		// The array is indexed by icon number minus one, for example imageView4 reads strs[3], so
		// it must hold at least 17 entries for imageView17 to work.
		String[] strs = getResources().getStringArray(R.array.vehicle_states_introdation);
		// A fresh builder per click; its only button dismisses through a DismissClickListener
		// bound to this screen.
		AlertDialogBuilder ab = new AlertDialogBuilder(ui);
		ab.setPositiveButton("确定", new DismissClickListener(VehicleStatesUI.this));
		switch (v.getId()) {
		case R.id.imageView1:
			ab.setTitle("剩余燃油");
			ab.setMessage(strs[0]);
			break;
		case R.id.imageView4:
			ab.setTitle("电压");
			ab.setMessage(strs[3]);
			break;
		case R.id.imageView3:
			ab.setTitle("车速");
			ab.setMessage(strs[2]);
			break;
		case R.id.imageView5:
			ab.setTitle("转速");
			ab.setMessage(strs[4]);
			break;
		case R.id.imageView2:
			ab.setTitle("冷却液温度");
			ab.setMessage(strs[1]);
			break;
		case R.id.imageView17:
			ab.setTitle("档位信号");
			ab.setMessage(strs[16]);
			break;
		case R.id.imageView14:
			ab.setTitle("瞬时耗油");
			ab.setMessage(strs[13]);
			break;
		case R.id.imageView6:
			ab.setTitle("环境温度");
			ab.setMessage(strs[5]);
			break;
		case R.id.imageView7:
			ab.setTitle("负荷计算值");
			ab.setMessage(strs[6]);
			break;
		case R.id.imageView8:
			ab.setTitle("节气门绝对位置");
			ab.setMessage(strs[7]);
			break;
		case R.id.imageView9:
			ab.setTitle("进气温度");
			ab.setMessage(strs[8]);
			break;
		case R.id.imageView10:
			ab.setTitle("空气流量");
			ab.setMessage(strs[9]);
			break;
		case R.id.imageView15:
			ab.setTitle("短期燃油修正");
			ab.setMessage(strs[14]);
			break;
		case R.id.imageView11:
			ab.setTitle("长期燃油修正");
			ab.setMessage(strs[10]);
			break;
		case R.id.imageView12:
			ab.setTitle("气缸1点火提前角");
			ab.setMessage(strs[11]);
			break;
		case R.id.imageView13:
			ab.setTitle("进气歧管绝对压力");
			ab.setMessage(strs[12]);
			break;
		case R.id.imageView16:
			ab.setTitle("氧传感器位置");
			ab.setMessage(strs[15]);
			break;
		// An unmatched id still reaches show(), with no title or message set.
		default:
			break;
		}
		ab.create().show();
	}
}
