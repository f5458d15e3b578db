/*
 * Request for a car's maintenance records by function name, user name and int car id, using plain
 * fields with getters and setters, so an unset car id reads 0.
 */
package com.caltemex.obdprj.http.bean;

public class CarMaintenance1Bean {
	private String FunType;//功能名称  MaintenanceRecord
	private String UserName; //用户名
	private int ObjectID;//	车ID
	

	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public int getObjectID() {
		return ObjectID;
	}
	public void setObjectID(int objectID) {
		ObjectID = objectID;
	}
	
}
