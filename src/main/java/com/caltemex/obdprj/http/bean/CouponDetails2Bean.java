/*
 * Holds one coupon's details parsed from a response and lets the object travel between Android
 * components as a Parcelable. Public fields hold the id, icon path, time and title; protected
 * fields hold the shop name, text, received flag, contact phone and code. Android rebuilds the
 * object through the CREATOR field, which is a CouponDetailsParcelCreator.
 */
package com.caltemex.obdprj.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CouponDetailsParcelCreator;

/**
 * 注意
 *  1、用于解析优惠券详情数据
 *  2、需要实现对象串行化。
 */
public class CouponDetails2Bean implements Parcelable {

	public static final String KEY = "PageData";

	public int CouponsID; // 优惠券id
	public String ImgPath; // 优惠券图标
	public String DateTime; // 生成时间
	public String Title; // 标题

	protected String HoldName;
	protected String Contents;
	protected String IsReceive;
	protected String ContacterTel;
	protected String code;
	public String getHoldName() {
		return HoldName;
	}
	public void setHoldName(String holdName) {
		HoldName = holdName;
	}
	public int getCouponsID() {
		return CouponsID;
	}
	public void setCouponsID(int couponsID) {
		CouponsID = couponsID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getImgPath() {
		return ImgPath;
	}
	public void setImgPath(String imgPath) {
		ImgPath = imgPath;
	}
	public String getDateTime() {
		return DateTime;
	}
	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}
	public String getContents() {
		return Contents;
	}
	public void setContents(String contents) {
		Contents = contents;
	}
	public String getIsReceive() {
		return IsReceive;
	}
	public void setIsReceive(String isReceive) {
		IsReceive = isReceive;
	}
	public String getContacterTel() {
		return ContacterTel;
	}
	public void setContacterTel(String contacterTel) {
		ContacterTel = contacterTel;
	}
	
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	//////////////////////////////////////////////////
	//以下内容用于对象串行化。
	/** 创建对象，用于反串行化 */
	public static final Parcelable.Creator CREATOR = new CouponDetailsParcelCreator();

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Leaves every field at its default, so an instance can be made empty and then filled through
	 * the setters.
	 */
	public CouponDetails2Bean(){
		
	}

	/**
	 * Writes the int id, then title, image path and date; the reading side has to take them back
	 * in this same order, and the other five fields are not placed in the parcel.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(CouponsID); 
		out.writeString(Title);
		out.writeString(ImgPath);
		out.writeString(DateTime);
	}
	
	
}
