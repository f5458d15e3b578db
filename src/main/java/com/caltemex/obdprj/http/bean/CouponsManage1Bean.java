/*
 * Request for a user's coupon list, holding the function name and the user's phone number as user
 * name, with plain accessors.
 */
package com.caltemex.obdprj.http.bean;

public class CouponsManage1Bean {

	/**
	 * 功能名称。%GetCounponsList%
	 */
	String FunType;

	/**
	 * 用户名称。对应Tel
	 */
	String UserName;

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

}
