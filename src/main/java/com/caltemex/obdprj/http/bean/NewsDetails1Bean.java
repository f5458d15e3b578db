/*
 * Request for the details of one news item or coupon. NewsID picks the item, FunType names the
 * function, and Type chooses between them with 1 for coupon and 2 for news, all as strings.
 */
package com.caltemex.obdprj.http.bean;

/**
 * 发送网络请求，查询新闻和优惠券详情
 * <br>我们统一两种请求
 */
public class NewsDetails1Bean {

	/**
	 *  新闻Id
	 */	
	protected String NewsID;
	/**
	 * 	功能名称。GetNewsInfo 
	 */	
	protected String FunType;
	
	/**
	 * 	1 表示优惠券 2表示新闻
	 */	
	protected String Type;
	
	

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

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}
	
	
	
}
