/*
 * Holds one vehicle's latest position report: identifier, SIM number, terminal status, receive and
 * GPS times as strings, integer speed, longitude and latitude as doubles, and plate number. Each
 * field is read and written only through its own getter and setter pair, with no checking or
 * conversion in between.
 */
package com.caltemex.obdprj.http.bean;

public class ShowAllCarInfo2Bean {

	/**
	 * Has the same value, "PageData", as ViolationQuery2Bean.KEY, so either constant yields the
	 * same key string.
	 */
	public static final String KEY = "PageData";

	/**
	 * 对象ID
	 */
	private int ObjectID;
	/**
	 * 卡号
	 */
	private String SIM;
	/**
	 * MDT状态
	 */
	private String MDTStatus;
	/**
	 * 接收时间
	 */
	private String RcvTime;
	/**
	 * 速度
	 */
	private int Speed;
	/**
	 * GPS时间
	 */
	private String GPSTime;
	/**
	 * 经度
	 */
	private double Lon;
	/**
	 * 纬度
	 */
	private double Lat;
	/***
	 * 车牌号
	 */
	private String VehicleNum;

	public int getObjectID() {
		return ObjectID;
	}

	public void setObjectID(int objectID) {
		ObjectID = objectID;
	}

	public String getSIM() {
		return SIM;
	}

	public void setSIM(String sIM) {
		SIM = sIM;
	}

	public String getMDTStatus() {
		return MDTStatus;
	}

	public void setMDTStatus(String mDTStatus) {
		MDTStatus = mDTStatus;
	}

	public String getRcvTime() {
		return RcvTime;
	}

	public void setRcvTime(String rcvTime) {
		RcvTime = rcvTime;
	}

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		Speed = speed;
	}

	public String getGPSTime() {
		return GPSTime;
	}

	public void setGPSTime(String gPSTime) {
		GPSTime = gPSTime;
	}

	/**
	 * Returns 0.0 until setLon is called, because a double field starts at zero. The same holds
	 * for getLat, getObjectID and getSpeed return 0, and the String getters return null.
	 */
	public double getLon() {
		return Lon;
	}

	public void setLon(double lon) {
		Lon = lon;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public String getVehicleNum() {
		return VehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		VehicleNum = vehicleNum;
	}

}
