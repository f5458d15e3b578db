/*
 * Write-only holder of one car from the login result: each of its eight fields has a setter and
 * none has a getter, so strings stay null and ints stay 0 until set.
 */
package com.caltemex.obdprj.bean;

//登录返回的车辆信息（LoginResultInfo 的 PageData）
public class CarsInfo {
	private String vehicleNum;//车牌号
	private int objectId;
	private String vin;//车架号
	private String engine;//发动机号
	private String carInfo;
	private String terminalNo;//终端序号
	/**
	 * The brand id and the brand name are set separately, and nothing in this class keeps them in
	 * step.
	 */
	private int brandId;//车品牌ID
	private String brand;//品牌名字

	public void setVehicleNum(String vehicleNum) {
		this.vehicleNum = vehicleNum;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public void setCarInfo(String carInfo) {
		this.carInfo = carInfo;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}
}
