/*
 * Holds one call record: id, name, phone number, holder id, creation time and image address. The
 * fields are kept with plain getters and setters and are not checked or converted, so the int
 * fields read 0 when never set.
 */
package com.caltemex.obdprj.http.bean;

import com.tools.sqlite.annotation.Column;

public class Call2Bean {
	
	
	/**
	 * KEY names the response member that carries these records, the same PageData name Login2Bean
	 * uses for its record array.
	 */
	@Column(no = true)
	public static final String KEY = "PageData";
	
	int CallID;
	String CallName;
	 String CallTel;
	 int HoldID;
	 String CreateTime;
	 String ImageUrl;
	 
	public int getCallID() {
		return CallID;
	}
	public void setCallID(int callID) {
		CallID = callID;
	}
	public String getCallName() {
		return CallName;
	}
	public void setCallName(String callName) {
		CallName = callName;
	}
	public String getCallTel() {
		return CallTel;
	}
	public void setCallTel(String callTel) {
		CallTel = callTel;
	}
	public int getHoldID() {
		return HoldID;
	}
	public void setHoldID(int holdID) {
		HoldID = holdID;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

} //end of class
