/*
 * Request holder with function name, object id and phone type strings, each with a plain getter
 * and setter and no logic; fields left unset stay null.
 */
package com.caltemex.obdprj.http.bean;

public class Call1Bean {
	String FunType;// 功能名称 ThreeCall ,ThreeCallCar
	String ObjectId;// 用户名称 UserName ,汽车ID CarID

	String TelType;
	
	
	
	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
	}
	public String getObjectId() {
		return ObjectId;
	}
	public void setObjectId(String objectId) {
		ObjectId = objectId;
	}
	public String getTelType() {
		return TelType;
	}
	public void setTelType(String telType) {
		TelType = telType;
	}
	
} //End of class
