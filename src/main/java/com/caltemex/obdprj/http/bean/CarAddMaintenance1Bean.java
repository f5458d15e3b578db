/*
 * Request to add a car maintenance order: user account, function name, date, place, car id, type
 * flag and completion flag, stored as given with getters and setters.
 */
package com.caltemex.obdprj.http.bean;

public class CarAddMaintenance1Bean {
	private String userName;//用户账号
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	private String FunType;//：功能名称 AddOrder
	private String OrderDate;//保养日期
	private String Elaborate;//保养地址 　(服务站ID，公制iD)
	private int  ObjectID;//汽车Id
	/**
	 * The field note gives 0 for routine maintenance and 1 for e-commerce, but the setter accepts
	 * any int.
	 */
	private int AppType;//(常规保养为0、电子商务为1)
	/**
	 * An unset State reads 0, so a new order defaults to the not-done value.
	 */
	private int State;//(完成状态为1、未完成则为0)
	
	
	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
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
	public int getObjectID() {
		return ObjectID;
	}
	public void setObjectID(int objectID) {
		ObjectID = objectID;
	}
	public int getAppType() {
		return AppType;
	}
	public void setAppType(int appType) {
		AppType = appType;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	
	
	

}
