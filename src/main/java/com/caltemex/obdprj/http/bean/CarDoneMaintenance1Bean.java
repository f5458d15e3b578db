/*
 * Request to mark a car's maintenance as done, carrying user account, function name, car id, date,
 * service station and mileage with getters and setters. The car id is an int and the mileage a
 * string, so an unset id reads 0 while unset strings read null.
 */
package com.caltemex.obdprj.http.bean;

public class CarDoneMaintenance1Bean {
	private String userName;// 　用户账号
	private String FunType;//功能名称 CompleteMaintenance
	private int ObjectID;//	汽车Id
	private String OrderDate;//保养日期
	private String Elaborate;//保养地址（服务站Id)
	private String Mileage;//汽车里程
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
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
	public String getOrderDate() {
		return OrderDate;
	}
	public void setOrderDate(String orderDate) {
		OrderDate = orderDate;
	}
	public String getElaborate() {
		return Elaborate;
	}
	public void setElaborate(String elaborate) {
		Elaborate = elaborate;
	}
	public String getMileage() {
		return Mileage;
	}
	public void setMileage(String mileage) {
		Mileage = mileage;
	}
	
	
	
}
