/*
 * Remote arm or disarm request for one car: a function name, an int car id and a control type,
 * where 0 arms and 1 disarms; no value is checked.
 */
package com.caltemex.obdprj.http.bean;

public class CarFortified1Bean {
	
	private String FunType;//功能名称 ControlCar
	private int ObjectID;//汽车Id
	private int controlType;//设防撤防(远程控制设防:0　远程控制撤防:1)

	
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
	public int getControlType() {
		return controlType;
	}
	public void setControlType(int controlType) {
		this.controlType = controlType;
	}
	
	
}
