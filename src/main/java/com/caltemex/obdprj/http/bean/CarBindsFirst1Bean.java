/*
 * Request data for entering car details and binding a car to a user: account, phone, mileage,
 * terminal code, binding type, car id, inspection dates, brand and model ids, plate, VIN, engine
 * code and idle value. All values are strings, kept as given with getters and setters. Phone and
 * DTCcodeRate start as empty strings, so they go out empty rather than null when never set. Every
 * other field starts null.
 */
package com.caltemex.obdprj.http.bean;

public class CarBindsFirst1Bean {
	String UserName;// 用户账号(Tel)
	String Phone = "";// 联系电话
	String Mileage;// 行驶里程数，区别用到汽车绑定的第一二部分
	String TerminalNo;// 设备终端码。
	String type;// 在汽车信息录入的时候不需要传值，但 绑定汽车时使用值为1。

	String CarID;// 汽车Id，审核状态传入汽车Id 和 审核状态review ，expiry 传进去的是String
	/**
	 * Inspection and safety dates are plain strings, and no format is imposed here, so whatever
	 * the caller passes is what gets sent.
	 */
	String ExminedTime;// 验车日期
	String SafetyDate;// 安检日期

	String BrandId; //品牌Id   汽车信息录入和修改时，要用到。
	String TypeID; // 车款Id
	String ModeID; // 车型Id
	String buyingTime;// 购车时间，
	String Vehicle; //车牌号码
	String VIN;	//车辆识别号
	String EngineCode;// 发动机编码
	String DTCcodeRate = "";// 汽车怠速要为“”
	/**
	 * carInfo is public, unlike the other fields, so callers can read or write it directly as well
	 * as through its accessors.
	 */
	public String carInfo;
	
	
	
	
	
	
	
	public String getBrandId() {
		return BrandId;
	}
	public void setBrandId(String brandId) {
		BrandId = brandId;
	}
	public String getTypeID() {
		return TypeID;
	}
	public void setTypeID(String typeID) {
		TypeID = typeID;
	}
	public String getModeID() {
		return ModeID;
	}
	public void setModeID(String modeID) {
		ModeID = modeID;
	}
	public String getBuyingTime() {
		return buyingTime;
	}
	public void setBuyingTime(String buyingTime) {
		this.buyingTime = buyingTime;
	}
	public String getVehicle() {
		return Vehicle;
	}
	public void setVehicle(String vehicle) {
		Vehicle = vehicle;
	}
	public String getVIN() {
		return VIN;
	}
	public void setVIN(String vIN) {
		VIN = vIN;
	}
	public String getEngineCode() {
		return EngineCode;
	}
	public void setEngineCode(String engineCode) {
		EngineCode = engineCode;
	}
	public String getDTCcodeRate() {
		return DTCcodeRate;
	}
	public void setDTCcodeRate(String dTCcodeRate) {
		DTCcodeRate = dTCcodeRate;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	/**
	 * Returns the same public carInfo field, so a direct write and setCarInfo are both seen here.
	 */
	public String getCarInfo() {
		return carInfo;
	}
	public void setCarInfo(String carInfo) {
		this.carInfo = carInfo;
	}
	/**
     *  里程数
     */
	public String getMileage() {
		return Mileage;
	}
	public void setMileage(String mileage) {
		Mileage = mileage;
	}
	
	// 绑定汽车时,终端号有了.  汽车信息录入的时候要删除
	public String getTerminalNo() {
		return TerminalNo;
	}
	public void setTerminalNo(String terminalNo) {
		TerminalNo = terminalNo;
	}
	
	// 当绑定汽车时使用值为1
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getCarID() {
		return CarID;
	}
	public void setCarID(String carID) {
		CarID = carID;
	}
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
	

}
