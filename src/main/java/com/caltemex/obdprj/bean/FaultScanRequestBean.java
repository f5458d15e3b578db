/*
 * Holds the FunType, objectID, typeId and controlType strings for a fault code scan request; all
 * are null until set and none is checked here.
 */
package com.caltemex.obdprj.bean;

// 故障码扫描请求数据
public class FaultScanRequestBean {

	private String FunType;
	private String objectID;
	private String typeId;
	/**
	 * controlType is a free string, and this class defines no allowed values for it.
	 */
	private String controlType;//控制方式

	public String getControlType() {
		return controlType;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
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
