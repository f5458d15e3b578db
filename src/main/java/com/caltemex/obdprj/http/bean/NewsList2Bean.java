/*
 * One entry of a news or coupon list from a response, also Parcelable so a list item can be handed
 * to another activity. It holds id, title, image path, date, contents, source, received flag,
 * abstract and news type. Only the id, title, image path, date and received flag go into the
 * parcel; contents, source, abstract and news type are not written there.
 */
package com.caltemex.obdprj.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NewsListParcelCreator;

/**
 * 注意
 * <br>1、用于接收网络发送的数据
 * <br>2、实现对象串行化，包括反串行化，方便传递到其他activity中去
 */
public class NewsList2Bean implements Parcelable {

	/** 创建对象，用于反串行化 */
	public static final Parcelable.Creator CREATOR = new NewsListParcelCreator();
	/**
	 * Response member name under which the list entries arrive.
	 */
	public static final String KEY = "PageData";

	
	/**
	 * 	新闻Id
	 */
	public int NewsID;
	
	/**
	 * 标题
	 */
	public String Title;
	
	/**
	 * 	图片路径
	 */
	public String ImgPath;

	/**
	 * 	发布日期
	 */
	public String DateTime;

	/**
	 * 	新闻内容
	 */
	protected String Contents;

	/**
	 * 	来源
	 */
	protected String HoldName;

	/**
	 * 是否被领取了
	 */
	public String IsReceive;
	
	
	/**
	 * 摘要
	 */
	protected String Abstract;
	

	/**
	 *  新闻类型
	 */
	protected String NewsType;
	
	
	
	
	

	public String getHoldName() {
		return HoldName;
	}

	public void setHoldName(String holdName) {
		HoldName = holdName;
	}

	public int getNewsID() {
		return NewsID;
	}

	public void setNewsID(int newsID) {
		NewsID = newsID;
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

	public String getAbstract() {
		return Abstract;
	}

	public void setAbstract(String aAbstract) {
		Abstract = aAbstract;
	}

	public String getNewsType() {
		return NewsType;
	}

	public void setNewsType(String newsType) {
		NewsType = newsType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the int id first and then four strings; NewsListParcelCreator, held in CREATOR, has
	 * to read them back in this same order.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeInt(NewsID);
		out.writeString(Title);
		out.writeString(ImgPath);
		out.writeString(DateTime);
		out.writeString(IsReceive);

	}

	

}
