/*
 * Holds three string parameters for a vehicle position request, objectID, FunType and maptype,
 * each null until set; nothing here checks or converts them.
 */
package com.caltemex.obdprj.bean;

// 获取车辆位置实体类
public class CarLocationRequestBean {
	private String objectID;
	private String FunType;
	private String maptype;

	public String getMaptype() {
		return maptype;
	}

	public void setMaptype(String maptype) {
		this.maptype = maptype;
	}

	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		FunType = funType;
	}

	public String getObjectID() {
		return objectID;
	}

	public void setObjectID(String objectID) {
		this.objectID = objectID;
	}

}
