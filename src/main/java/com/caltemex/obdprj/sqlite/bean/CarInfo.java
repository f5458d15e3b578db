/*
 * Holds one vehicle record as plain fields with getters and setters, plus a print method that
 * writes a few of those fields to the log. Some fields carry com.tools.sqlite @Column settings
 * (key, auto, notNull, index, no) and the rest carry none. Nothing here validates or converts
 * values, so each field holds whatever a caller last set, and unset fields read as null or 0.
 */
package com.caltemex.obdprj.sqlite.bean;

import com.tools.sqlite.annotation.Column;

import unnamed.LogUtil;

public class CarInfo {
	/**
	 * TAG resolves to "CarInfo" and prefixes every line that print() writes.
	 */
	@Column(no = true)
	private static final String TAG = CarInfo.class.getSimpleName();
	/**
	 * This is the only field marked key, auto and notNull; as an int it reads 0 until it is set.
	 */
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	/**
	 * ObjectID, CarID, VehicleNum and IsActivation carry indexes 1 to 4 in that order; the fields
	 * from VIN onward carry no annotation.
	 */
	@Column(index = 1)
	private int ObjectID;
	@Column(index = 2)
	private int CarID;
	@Column(index = 3)
	private String VehicleNum;//车牌号
	private String VIN;//车架号
	/**
	 * Activation is kept as a String, not a boolean, so any check on it compares text.
	 */
	@Column(index = 4)
	private String IsActivation;//是否激活（启用）
	private String Addr;//地址
	private String Engine;//发动机号
	private String Tel;
	private String TerminalNo;//终端序号
	private int BrandId;//车品牌ID
	private String Brand;//品牌名字
	private int ModelID;//型号ID
	private String BuyingTime;//购买年限
	private String ServerEndTime;//服务结束时间
	private String reserve1;//预留字段1
	private String reserve2;//预留字段2
	private String reserve3;//预留字段3
	private String HoldName;//持有人名称
	public String getHoldName() {
		return HoldName;
	}

	public void setHoldName(String holdName) {
		HoldName = holdName;
	}

	public String getAddr() {
		return Addr;
	}

	public void setAddr(String addr) {
		Addr = addr;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getCarID() {
		return CarID;
	}

	public void setCarID(int carID) {
		CarID = carID;
	}

	public int getObjectID() {
		return ObjectID;
	}

	public void setObjectID(int objectID) {
		ObjectID = objectID;
	}

	public String getVehicleNum() {
		return VehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		VehicleNum = vehicleNum;
	}

	public String getVIN() {
		return VIN;
	}

	public void setVIN(String vIN) {
		VIN = vIN;
	}

	public String getEngine() {
		return Engine;
	}

	public void setEngine(String engine) {
		Engine = engine;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getTerminalNo() {
		return TerminalNo;
	}

	public void setTerminalNo(String terminalNo) {
		TerminalNo = terminalNo;
	}

	public int getBrandId() {
		return BrandId;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public int getModelID() {
		return ModelID;
	}

	public void setModelID(int modelID) {
		ModelID = modelID;
	}

	public String getBuyingTime() {
		return BuyingTime;
	}

	public void setBuyingTime(String buyingTime) {
		BuyingTime = buyingTime;
	}

	public String getServerEndTime() {
		return ServerEndTime;
	}

	public void setServerEndTime(String serverEndTime) {
		ServerEndTime = serverEndTime;
	}

	public String getIsActivation() {
		return IsActivation;
	}

	public void setIsActivation(String isActivation) {
		IsActivation = isActivation;
	}

	public String getReserve1() {
		return reserve1;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}

	public String getReserve2() {
		return reserve2;
	}

	public void setReserve2(String reserve2) {
		this.reserve2 = reserve2;
	}

	public String getReserve3() {
		return reserve3;
	}

	public void setReserve3(String reserve3) {
		this.reserve3 = reserve3;
	}

	/**
	 * Has the same value and no = true marking as the KEY in the point bean classes.
	 */
	@Column(no = true)
	public static final String KEY = "PageData";
	
	/**
	 * Writes six info lines: a start marker, then ObjectID, VehicleNum, VIN and Brand, then an end
	 * marker. A null string field prints as "null" through concatenation, and every other field is
	 * left out.
	 */
	public void print() {
		LogUtil.info(TAG, "--- CarInfo() start ---");
		LogUtil.info(TAG, "getObjectID()():" + getObjectID());
		LogUtil.info(TAG, "getVehicleNum():" + getVehicleNum());
		LogUtil.info(TAG, "getVIN()():" + getVIN());
		LogUtil.info(TAG, "getBrand():" + getBrand());
		LogUtil.info(TAG, "--- CarInfo() end ---");
	}
}
