/*
 * Data holder for one input tip, carrying only its name through a plain getter and setter.
 */
package com.tools.amap.http.bean;

/**
 * 输入提示(inputtips)结果 "tips" 数组中的一项
 */
public class InputTips2Bean {

	/** 提示的地点名称 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
