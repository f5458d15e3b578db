/*
 * Carries one position reading: heading, plate number and GPS time, OBD speed and mileage as
 * floats, and longitude/latitude as doubles, through plain accessors with no parsing.
 */
package com.caltemex.obdprj.bean;

public class CarLocationResponseBean {
	/**
	 * Same "PageData" value as the other response beans; the class itself never reads it.
	 */
	public final static String KEY = "PageData";
	private int Direct;
	private String VehicleNum;
	private String GPSTime;
	/**
	 * Unset numeric fields stay 0, which is also a possible reading, so a zero speed or mileage
	 * does not show whether a value was supplied.
	 */
	private float ObdSpeed;
	private float MileAge;
	private double Lon;
	private double Lat;

	public int getDirect() {
		return Direct;
	}

	public void setDirect(int direct) {
		Direct = direct;
	}

	public String getVehicleNum() {
		return VehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		VehicleNum = vehicleNum;
	}

	public String getGPSTime() {
		return GPSTime;
	}

	public void setGPSTime(String gpsTime) {
		GPSTime = gpsTime;
	}

	public float getObdSpeed() {
		return ObdSpeed;
	}

	public void setObdSpeed(float obdSpeed) {
		ObdSpeed = obdSpeed;
	}

	public float getMileAge() {
		return MileAge;
	}

	public void setMileAge(float mileAge) {
		MileAge = mileAge;
	}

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

}
