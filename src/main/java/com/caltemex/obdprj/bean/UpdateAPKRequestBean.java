/*
 * Plain holder for the phone type and FunType request parameters; each getter returns what its
 * setter last stored, or null if it was never set.
 */
package com.caltemex.obdprj.bean;

/**
 * 更新apk请求bean
 * 填充请求参数到该类实例上
 */
public class UpdateAPKRequestBean {

	/**
	 * 请求参数:手机类型
	 */
	private String PhoneType;
	
	/**
	 * 请求参数FunType
	 */
	private String FunType;
	
	public String getPhoneType() {
		return PhoneType;
	}

	public void setPhoneType(String phoneType) {
		this.PhoneType = phoneType;
	}
	
	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		this.FunType = funType;
	}
	
	
}
