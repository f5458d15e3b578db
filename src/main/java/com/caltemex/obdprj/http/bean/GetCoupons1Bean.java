/*
 * Request to claim one coupon for a user, holding the function name, coupon id and the user's
 * phone number as user name. The coupon id is a string here, unlike the int id in
 * CouponDetails2Bean.
 */
package com.caltemex.obdprj.http.bean;

/**
 * 发送网络请求，领取优惠券
 */
public class GetCoupons1Bean {



	/**
	 * 功能名称。ReceiveCoupons
	 */
	private String FunType;
	/**
	 * 优惠券 Id
	 */
	private String CouponsID;
	/**
	 * 用户名称。对应Tel 该字段存放的是电话号码
	 */
	private String UserName;

	
	
	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
	}
	public String getCouponsID() {
		return CouponsID;
	}
	public void setCouponsID(String couponsID) {
		CouponsID = couponsID;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	

}
