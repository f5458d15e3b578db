/*
 * Holds the FunType and ObjectID strings for a vehicle status scan request; both are null until
 * their setters run.
 */
package com.caltemex.obdprj.bean;

//车辆状态扫描请求数据
public class CarStatusScanRequestBean {
	private String FunType;
	private String ObjectID;

	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		FunType = funType;
	}

	public String getObjectID() {
		return ObjectID;
	}

	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}

}
