/*
 * Carries the inputs of a traffic-violation lookup: a type string, plate number, car code and
 * owner ID number. Each is stored exactly as given through a getter and setter pair.
 */
package com.caltemex.obdprj.http.bean;

public class ViolationQuery1Bean {

	private String type;

	/**
	 * 车牌号
	 */
	private String VehicleNum;

	private String CarCode;

	/***
	 * 车主身份证号
	 */
	private String DriveCode;

	public String getType() {
		return type;
	}

	/**
	 * The lowercase type field is shadowed by the parameter, so the assignment needs this.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getVehicleNum() {
		return VehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		VehicleNum = vehicleNum;
	}

	public String getCarCode() {
		return CarCode;
	}

	public void setCarCode(String carCode) {
		CarCode = carCode;
	}

	public String getDriveCode() {
		return DriveCode;
	}

	public void setDriveCode(String driveCode) {
		DriveCode = driveCode;
	}

}
