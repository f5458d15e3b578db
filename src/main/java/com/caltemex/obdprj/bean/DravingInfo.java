/*
 * Parses one vehicle's driving statistics from JSON array text: fuel used, average and remaining
 * fuel, mileage, driving time, and counts of events such as hard acceleration, braking, turns, low
 * battery and unclosed doors. getHistoryDravingInfoToString reads only the first array element
 * into a new DravingInfo, stores it in the historyDravingInfo field and returns it. Only the Time
 * value passes through AppUtils.formatHoursMinutes, and the other values are copied as read.
 */
package com.caltemex.obdprj.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;

public class DravingInfo {
	/**
	 * The fuel, mileage, time and acceleration/deceleration values are strings copied from the
	 * JSON as they are, while the other event fields are ints.
	 */
	private String useOil;//行驶油耗
	private String avOil;//平均油耗
	private String residual_old;//剩余油量
	private String totleMileage;//总里程
	private String totleTime;//行驶时间
	private String sPeedUp;//急加速
	private String speedDown;//急减速
	private int quick_turn;//急转弯
	private int under_voltage;//电瓶低压
	private int vibration;//震动
	private int high_temperature;//水温高温
	private int isopen_door;//未关门
	private int isopen_window;//未关窗
	private int isopen_trunk;//未关后备箱
	private int stipulated_time;//超时不点火
	/**
	 * Holds the latest parse result; getHistoryDravingInfoToString returns it unchanged when the
	 * input is " " or when parsing fails.
	 */
	private DravingInfo historyDravingInfo=null;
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
	/**
	 * Builds a new empty DravingInfo on each call and does not return the field, so each
	 * successful parse fills a fresh object.
	 */
	public DravingInfo getHistoryDravingInfo() {
		DravingInfo dravingInfo = new DravingInfo();
		return dravingInfo;
	}
	public void setHistoryDravingInfo(DravingInfo historyDravingInfo) {
		this.historyDravingInfo = historyDravingInfo;
	}
	
	/**
	 * str must be non-null. Input " ", invalid JSON or an empty array returns the previous
	 * historyDravingInfo, which is null if nothing was parsed or set before. For an empty array,
	 * getJSONObject(0) throws JSONException, which is caught and printed.
	 */
	public DravingInfo getHistoryDravingInfoToString(String str){
		if(!str.equals(" ")){
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(str);
				JSONObject job = jsonArray.getJSONObject(0);
				historyDravingInfo=getHistoryDravingInfo();
				historyDravingInfo.setResidual_old(job.optString("SurplusOil"));//剩余油量
				historyDravingInfo.setTotleMileage(job.optString("Mileage"));
				historyDravingInfo.setTotleTime(AppUtils.formatHoursMinutes(job.optString("Time")));//行驶时间
				historyDravingInfo.setAvOil(job.optString("AVGECON"));//平均油耗
				historyDravingInfo.setUseOil(job.optString("UseOil"));//行驶油耗
				historyDravingInfo.setsPeedUp(job.optString("QuickenTime"));//急加速
				historyDravingInfo.setSpeedDown(job.optString("ReduceSpeed"));//急减速
				// optInt gives 0 for a missing or non-numeric count, so an absent event count
				// reads as zero events. Example: {"TurnOFF":"2"} gives quick_turn 2, because
				// optInt converts numeric strings.
				historyDravingInfo.setQuick_turn(job.optInt("TurnOFF"));//急转弯
				historyDravingInfo.setUnder_voltage(job.optInt("LowVoltage"));//电瓶低压
				historyDravingInfo.setVibration(job.optInt("ShakeTime"));//震动
				historyDravingInfo.setHigh_temperature(job.optInt("Temperature"));//水温高温	
				historyDravingInfo.setStipulated_time(job.optInt("NonTrip"));//超时不点火	
				historyDravingInfo.setIsopen_door(job.optInt("NonOpenDoor"));//未关门		
				historyDravingInfo.setIsopen_window(job.optInt("NonOpenWindow"));//未关窗	
				historyDravingInfo.setIsopen_trunk(job.optInt("NonOpenCase"));//未关后备箱
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		return historyDravingInfo;
	}
}
