/*
 * Holds one history summary parsed from the first object of a JSON array string: fuel, mileage,
 * time and speed-change values as strings, and the remaining values as ints.
 * getHistoryDravingInfoToString fills a fresh instance from getHistoryDravingInfo, stores it in
 * the receiver's historyDravingInfo field and returns that field. The field is shared across calls
 * on one receiver, so a failed parse returns whatever an earlier call left there.
 */
package com.caltemex.obdprj.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;

public class HistoryDravingInfo {
	/**
	 * The seven String fields keep the JSON text as read by optString, so a missing key leaves an
	 * empty string. The int fields below fall back to 0.
	 */
	private String avOil;
	private String useOil;
	private String residual_old;
	private String totleMileage;
	private String totleTime;
	private String sPeedUp;
	private String speedDown;
	private int quick_turn;
	private int under_voltage;
	private int high_temperature;
	private int vibration;
	private int isopen_door;
	private int isopen_trunk;
	private int isopen_window;
	private int stipulated_time;
	private int illegalStart;
	private int timeoutA;
	private int InRange;
	private int OutRange;
	private int LimitSpeed;

	public String getAvOil() {
		return avOil;
	}

	public void setAvOil(String avOil) {
		this.avOil = avOil;
	}

	public String getUseOil() {
		return useOil;
	}

	public void setUseOil(String useOil) {
		this.useOil = useOil;
	}

	public String getResidual_old() {
		return residual_old;
	}

	public void setResidual_old(String residual_old) {
		this.residual_old = residual_old;
	}

	public String getTotleMileage() {
		return totleMileage;
	}

	public void setTotleMileage(String totleMileage) {
		this.totleMileage = totleMileage;
	}

	public String getTotleTime() {
		return totleTime;
	}

	public void setTotleTime(String totleTime) {
		this.totleTime = totleTime;
	}

	public String getsPeedUp() {
		return sPeedUp;
	}

	public void setsPeedUp(String sPeedUp) {
		this.sPeedUp = sPeedUp;
	}

	public String getSpeedDown() {
		return speedDown;
	}

	public void setSpeedDown(String speedDown) {
		this.speedDown = speedDown;
	}

	public int getQuick_turn() {
		return quick_turn;
	}

	public void setQuick_turn(int quick_turn) {
		this.quick_turn = quick_turn;
	}

	public int getUnder_voltage() {
		return under_voltage;
	}

	public void setUnder_voltage(int under_voltage) {
		this.under_voltage = under_voltage;
	}

	public int getHigh_temperature() {
		return high_temperature;
	}

	public void setHigh_temperature(int high_temperature) {
		this.high_temperature = high_temperature;
	}

	public int getVibration() {
		return vibration;
	}

	public void setVibration(int vibration) {
		this.vibration = vibration;
	}

	public int getIsopen_door() {
		return isopen_door;
	}

	public void setIsopen_door(int isopen_door) {
		this.isopen_door = isopen_door;
	}

	public int getIsopen_trunk() {
		return isopen_trunk;
	}

	public void setIsopen_trunk(int isopen_trunk) {
		this.isopen_trunk = isopen_trunk;
	}

	public int getIsopen_window() {
		return isopen_window;
	}

	public void setIsopen_window(int isopen_window) {
		this.isopen_window = isopen_window;
	}

	public int getStipulated_time() {
		return stipulated_time;
	}

	public void setStipulated_time(int stipulated_time) {
		this.stipulated_time = stipulated_time;
	}

	public int getIllegalStart() {
		return illegalStart;
	}

	public void setIllegalStart(int illegalStart) {
		this.illegalStart = illegalStart;
	}

	public int getTimeoutA() {
		return timeoutA;
	}

	public void setTimeoutA(int timeoutA) {
		this.timeoutA = timeoutA;
	}

	public int getInRange() {
		return InRange;
	}

	public void setInRange(int inRange) {
		InRange = inRange;
	}

	public int getOutRange() {
		return OutRange;
	}

	public void setOutRange(int outRange) {
		OutRange = outRange;
	}

	public int getLimitSpeed() {
		return LimitSpeed;
	}

	public void setLimitSpeed(int limitSpeed) {
		LimitSpeed = limitSpeed;
	}

	/**
	 * Holds the last instance built by getHistoryDravingInfoToString. It stays null until a parse
	 * gets past the first array element.
	 */
	private HistoryDravingInfo historyDravingInfo;

	/**
	 * Returns a new empty instance on every call, not the field above, so each parse starts from
	 * null strings and zero ints.
	 */
	public HistoryDravingInfo getHistoryDravingInfo() {
		return new HistoryDravingInfo();

	}

	public void setHistoryDravingInfo(HistoryDravingInfo historyDravingInfo) {
		this.historyDravingInfo = historyDravingInfo;
	}

	public HistoryDravingInfo getHistoryDravingInfoToString(String info) {
		// Only a single space is screened out here. An empty string reaches the JSONArray
		// constructor, which throws, and a null info throws NullPointerException at equals.
		if (!info.equals(" ")) {
			try {

				JSONArray jsonArray = new JSONArray(info);
				// getJSONObject(0) throws JSONException on an empty array or on a first element
				// that is not an object, so in that case the field is not reassigned.
				JSONObject JSONObject = jsonArray.getJSONObject(0);
				historyDravingInfo = getHistoryDravingInfo();
				// JSON keys differ from field names; for example SurplusOil fills residual_old and
				// Mileage fills totleMileage, so changing a key means editing this mapping.
				historyDravingInfo.setResidual_old(JSONObject
						.optString("SurplusOil"));
				historyDravingInfo
						.setTotleMileage(JSONObject.optString("Mileage"));
				// Time passes through AppUtils.formatHoursMinutes first, so totleTime holds that
				// method's output rather than the raw value.
				historyDravingInfo.setTotleTime(AppUtils
						.formatHoursMinutes(JSONObject.optString("Time")));
				historyDravingInfo.setAvOil(JSONObject.optString("AVGECON"));
				historyDravingInfo.setUseOil(JSONObject.optString("UseOil"));
				historyDravingInfo.setsPeedUp(JSONObject
						.optString("QuickenTime"));
				historyDravingInfo.setSpeedDown(JSONObject
						.optString("ReduceSpeed"));
				// From here every value uses optInt, which gives 0 for a missing key or a
				// non-numeric value, so 0 cannot be told apart from absent.
				historyDravingInfo.setQuick_turn(JSONObject.optInt("TurnOFF"));
				historyDravingInfo.setUnder_voltage(JSONObject
						.optInt("LowVoltage"));
				historyDravingInfo.setVibration(JSONObject.optInt("ShakeTime"));
				historyDravingInfo.setHigh_temperature(JSONObject
						.optInt("Temperature"));
				historyDravingInfo.setStipulated_time(JSONObject
						.optInt("NonTrip"));
				historyDravingInfo.setIsopen_door(JSONObject
						.optInt("NonOpenDoor"));
				historyDravingInfo.setIsopen_window(JSONObject
						.optInt("NonOpenWindow"));
				historyDravingInfo.setIsopen_trunk(JSONObject
						.optInt("NonOpenCase"));
				historyDravingInfo.setIllegalStart(JSONObject
						.optInt("IllegalStart"));
				historyDravingInfo.setTimeoutA(JSONObject.optInt("TimeoutA"));
				historyDravingInfo.setInRange(JSONObject.optInt("InRange"));
				historyDravingInfo.setOutRange(JSONObject.optInt("OutRange"));
				historyDravingInfo.setLimitSpeed(JSONObject
						.optInt("LimitSpeed"));

			} catch (JSONException e) {

				// The exception is only printed, and the method then returns the unchanged field:
				// null on a first call, or the result of an earlier successful call on the same
				// receiver.
				e.printStackTrace();
			}
		}
		return historyDravingInfo;
	}

}
