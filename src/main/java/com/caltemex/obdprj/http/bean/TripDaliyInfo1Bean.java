/*
 * Carries the parameters of a daily trip request: a type string, object identifier, start and end
 * time strings and a user name, each set and read through a plain accessor pair.
 */
package com.caltemex.obdprj.http.bean;

public class TripDaliyInfo1Bean {
	/**
	 *  类型
	 */
	private String FunType;
	private int ObjectID;
	private String StartTime;
	private String endTime;
	private String UserName;
	
	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
	}
	public int getObjectID() {
		return ObjectID;
	}
	public void setObjectID(int objectID) {
		ObjectID = objectID;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	/**
	 * The endTime field starts lowercase, unlike its neighbours, so this setter must assign
	 * through this.endTime to tell the field from the parameter of the same name.
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	 
	 
	
}
