/*
 * Request for one coupon's details, holding the coupon id, function name, the user's phone number
 * as user name, and a type string. All fields are protected strings with plain accessors, so
 * subclasses and package classes can reach them directly.
 */
package com.caltemex.obdprj.http.bean;

public class CouponDetails1Bean {

	/**
	 * 　优惠卷Id
	 */
	protected String NewsID;
	/**
	 * 功能名称。GetCounponsInfo
	 */
	protected String FunType;

	/**
	 * 用户名称。 tel 该字段存放的是电话号码
	 */
	protected String UserName;

	/**
	 * 类型。1 表示优惠券 2表示新闻
	 */
	protected String Type; // Type=1；

	public String getNewsID() {
		return NewsID;
	}

	public void setNewsID(String newsID) {
		NewsID = newsID;
	}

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

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}
	
	

}
