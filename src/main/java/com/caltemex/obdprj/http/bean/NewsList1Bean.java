package com.caltemex.obdprj.http.bean;

/**
 * 用于处理网络申请
 */
public class NewsList1Bean {

	/**
	 *  1、该值 表示 店家id 。优惠卷才有。用于查询。
	 */	
	public String Type;

	/**
	 *  1、该值 表示 功能名称 。该名称为GetNewsList 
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
