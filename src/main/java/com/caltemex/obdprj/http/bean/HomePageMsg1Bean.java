/*
 * Home page request holding only the function name, which selects either the news list or the
 * coupon list.
 */
package com.caltemex.obdprj.http.bean;

public class HomePageMsg1Bean {
	 String FunType;  //GetNewsList 表示返回新闻列表。GetCounponsList 返回优惠券列表

	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		FunType = funType;
	} 
	
}
