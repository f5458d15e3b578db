/*
 * Holds one news item's details parsed from a response, as a Parcelable so it can be passed to
 * other components. The int id, title, image path and date are public fields; contents and source
 * are protected but reachable through accessors. writeToParcel writes all six fields, and Android
 * rebuilds the object through the CREATOR field.
 */
package com.caltemex.obdprj.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NewsDetailsParcelCreator;

/**
 * 注意
 *  1、用于接收网络请求和解析数据
 *  2、对于新闻需要解析和保存数据。
 *  3、由于该对象需要传递给其他类使用。因此需要进行该对象的反串行化，方法可以参见
 *  <br>{@link NewsDetailsParcelCreator}
 */
public class NewsDetails2Bean implements Parcelable {

	
	/**
	 * Name of the response member that holds the item, the same value used by CouponDetails2Bean
	 * and NewsList2Bean.
	 */
	public static final String KEY = "PageData";
	
	
	/** 创建对象，用于反串行化 */ 
	public static final Parcelable.Creator CREATOR = new NewsDetailsParcelCreator();

	/**
	 * 	新闻Id
	 */	
	public int NewsID;

	/**
	 * 	新闻标题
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

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes NewsID, Title, ImgPath, DateTime, Contents and HoldName, in that order;
	 * NewsDetailsParcelCreator must read the same order.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeInt(NewsID);
		out.writeString(Title);
		out.writeString(ImgPath);
		out.writeString(DateTime); 
		out.writeString(Contents);
		out.writeString(HoldName);
		
	}

	
}
