/*
 * Holds the string parameters of an alarm query: a vehicle ObjectID, a FunType, a
 * StartTime/endTime range and a UserName, each null until its setter runs.
 */
package com.caltemex.obdprj.bean;

// 报警信息请求数据
public class AlarmInfoRequestBean {
	private String ObjectID;// 车辆ID
	private String FunType;
	/**
	 * StartTime and endTime are plain strings, and this class checks neither their format nor
	 * their order.
	 */
	private String StartTime;
	private String endTime;
	private String UserName;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getObjectID() {
		return ObjectID;
	}

	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}

	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		FunType = funType;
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

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
