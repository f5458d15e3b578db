/*
 * Holds the editable details of one vehicle: IDs and names for car, model, brand and series, the
 * owning user, purchase, inspection, insurance and service-expiry dates as strings, terminal,
 * engine, VIN and phone numbers, mileage and an uncleared-fault count. Fields have package-private
 * access, so classes in the same package can read or change them directly as well as through the
 * getters and setters. No accessor checks or converts its value.
 */
package com.caltemex.obdprj.http.bean;

/**
 * 更新车辆信息
 */
public class UpdateCarInfo2Bean {

	/**
	 * The int fields, such as this ID, read as 0 until their setter is called, and the String
	 * fields read as null.
	 */
	int CarID;

	int Userid;

	String Vehicle;

	int ModeID;

	/**
	 * 车型名称
	 */
	String ModeName;
	/**
	 * 购车时间
	 */
	String BuyingTime;
	/***
	 * 证件年审时间
	 */
	String ExminedTime;

	/***
	 * 交强险到期时间
	 */
	String SafetyDate;

	/**
	 * 服务到期时间
	 */
	String serverEndTime;

	/***
	 * 车载终端编号
	 */
	String TerminalNo;

	/***
	 * 发动机编码
	 */
	String EngineCode;

	/***
	 * 车架编码
	 */
	String VINCode;

	/***
	 * 车手机号
	 */
	String Phone;

	// 车品牌ID
	int Bid;

	/**
	 * Set independently of Bid; nothing in this class ties a brand name to its ID, so callers must
	 * update both together.
	 */
	String BrandName;

	// 当前里程数
	int Mileage;

	/**
	 * Paired with CarSeriesName in the same way as Bid with BrandName: each is set on its own.
	 */
	int CarSeriesID;
	String CarSeriesName;
	/**
	 * 故障未清除码
	 */
	int dtcRate;

	public String getExminedTime() {
		return ExminedTime;
	}

	public void setExminedTime(String exminedTime) {
		ExminedTime = exminedTime;
	}

	public String getSafetyDate() {
		return SafetyDate;
	}

	public void setSafetyDate(String safetyDate) {
		SafetyDate = safetyDate;
	}

	public String getVehicle() {
		return Vehicle;
	}

	public void setVehicle(String vehicle) {
		Vehicle = vehicle;
	}

	public int getCarID() {
		return CarID;
	}

	public void setCarID(int carID) {
		CarID = carID;
	}

	public int getUserid() {
		return Userid;
	}

	public void setUserid(int userid) {
		Userid = userid;
	}

	public int getModeID() {
		return ModeID;
	}

	public void setModeID(int modeID) {
		ModeID = modeID;
	}

	public String getModeName() {
		return ModeName;
	}

	public void setModeName(String modeName) {
		ModeName = modeName;
	}

	public String getBuyingTime() {
		return BuyingTime;
	}

	public void setBuyingTime(String buyingTime) {
		BuyingTime = buyingTime;
	}

	public String getServerEndTime() {
		return serverEndTime;
	}

	/**
	 * The serverEndTime field is lowercase, so the parameter shadows it and the assignment needs
	 * this.
	 */
	public void setServerEndTime(String serverEndTime) {
		this.serverEndTime = serverEndTime;
	}

	public String getTerminalNo() {
		return TerminalNo;
	}

	public void setTerminalNo(String terminalNo) {
		TerminalNo = terminalNo;
	}

	public String getEngineCode() {
		return EngineCode;
	}

	public void setEngineCode(String engineCode) {
		EngineCode = engineCode;
	}

	public String getVINCode() {
		return VINCode;
	}

	public void setVINCode(String vINCode) {
		VINCode = vINCode;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public int getBid() {
		return Bid;
	}

	public void setBid(int bid) {
		Bid = bid;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public int getMileage() {
		return Mileage;
	}

	public void setMileage(int mileage) {
		Mileage = mileage;
	}

	public int getCarSeriesID() {
		return CarSeriesID;
	}

	public void setCarSeriesID(int carSeriesID) {
		CarSeriesID = carSeriesID;
	}

	public String getCarSeriesName() {
		return CarSeriesName;
	}

	public void setCarSeriesName(String carSeriesName) {
		CarSeriesName = carSeriesName;
	}

	public int getDtcRate() {
		return dtcRate;
	}

	/**
	 * The dtcRate field shares its name with the parameter, so the assignment goes through this.
	 */
	public void setDtcRate(int dtcRate) {
		this.dtcRate = dtcRate;
	}

}
