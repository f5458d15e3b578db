/*
 * Carries one alarm record as strings: plate number, alarm time, id, speed, type, content, owning
 * ObjectId and user name, all set and read through plain accessors with no parsing or checks.
 */
package com.caltemex.obdprj.bean;

public class AlarmInfoResponseBean {
	/**
	 * Public constant with the value "PageData"; the same constant is declared in the other
	 * response beans of this package.
	 */
	public final static String KEY = "PageData";

	private String VehicleNum;// 车牌号
	private String AlarmTime;
	private String AlarmID;
	/**
	 * Speed is kept as a String here, while the track and location beans hold speed as a number.
	 */
	private String Speed;// 速度
	private String AlarmType;// 0-- 警告信息 1-- 信息提示
	private String AlarmContent; // 报警内容
	private String ObjectId;
	private String userName;

	public String getAlarmType() {
		return AlarmType;
	}

	public void setAlarmType(String alarmType) {
		AlarmType = alarmType;
	}

	public String getAlarmID() {
		return AlarmID;
	}

	public void setAlarmID(String alarmID) {
		AlarmID = alarmID;
	}

	public String getObjectId() {
		return ObjectId;
	}

	public void setObjectId(String objectId) {
		ObjectId = objectId;
	}

	public String getAlarmTime() {
		return AlarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		AlarmTime = alarmTime;
	}

	public String getAlarmContent() {
		return AlarmContent;
	}

	public void setAlarmContent(String alarmContent) {
		AlarmContent = alarmContent;
	}

	public String getSpeed() {
		return Speed;
	}

	public void setSpeed(String speed) {
		Speed = speed;
	}

	public String getVehicleNum() {
		return VehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		VehicleNum = vehicleNum;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
