/*
 * Request for the coupon list with a public type string and a public function name, which may stay
 * null.
 */
package com.caltemex.obdprj.http.bean;

public class CouponList1Bean {

	public String Type;

	/**
	 *  1、该值 表示功能名称。
	 *  2、可以为null
	 */
	public String FunType = null;
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
	}
	
	
}
