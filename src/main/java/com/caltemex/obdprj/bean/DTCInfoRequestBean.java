/*
 * Holds the ObjectID, FunType and TypeId strings for a DTC query; all are null until set and none
 * is checked or converted here.
 */
package com.caltemex.obdprj.bean;

// DTC信息请求数据
public class DTCInfoRequestBean {
	private String ObjectID;// 车辆ID
	private String FunType;
	private String TypeId;

	public String getTypeId() {
		return TypeId;
	}

	public void setTypeId(String typeId) {
		TypeId = typeId;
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

}
