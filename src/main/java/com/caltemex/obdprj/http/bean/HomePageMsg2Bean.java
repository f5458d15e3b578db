/*
 * One home page news item: id, title, thumbnail path, publish date, text and shop name, kept in
 * package-private fields with getters and setters. Unlike NewsList2Bean it does not implement
 * Parcelable, and an unset id reads 0.
 */
package com.caltemex.obdprj.http.bean;

public class HomePageMsg2Bean {
	// 新闻发布部分
	 int NewsID ;//	新闻id
	 String Title;//	标题
	 String ImgPath;//	图片缩略图
	 String DateTime;//	发布日期
	 String Contents;// 新闻内容
	 String HoldName;// 优惠店家名称
	
	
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
	public String getHoldName() {
		return HoldName;
	}
	public void setHoldName(String holdName) {
		HoldName = holdName;
	}
	
	
}
