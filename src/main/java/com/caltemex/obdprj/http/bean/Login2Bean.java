/*
 * Holds a login response: the car records under PageData plus the result code, message, row count
 * and total. print logs each getter through LogUtil between start and end markers.
 */
package com.caltemex.obdprj.http.bean;

import com.caltemex.obdprj.sqlite.bean.CarInfo;

import unnamed.LogUtil;

/** 与网络服务器处理后的结果进行匹配 */
public class Login2Bean {
	private static final String TAG = Login2Bean.class.getSimpleName();

	/**
	 * Array of CarInfo records, null until setPageData is called.
	 */
	private CarInfo[] PageData;
	private int Result;
	private String ResultMsg;
	private int RowsCount;
	private int Total;

	public CarInfo[] getPageData() {
		return PageData;
	}

	public void setPageData(CarInfo[] pageData) {
		PageData = pageData;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public String getResultMsg() {
		return ResultMsg;
	}

	public void setResultMsg(String resultMsg) {
		ResultMsg = resultMsg;
	}

	public int getRowsCount() {
		return RowsCount;
	}

	public void setRowsCount(int rowsCount) {
		RowsCount = rowsCount;
	}

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public void print() {
		LogUtil.info(TAG, "--- Login2Bean() start ---");
		// Joining an array to a string gives its type and identity hash rather than its elements,
		// and a null array gives the text null.
		LogUtil.info(TAG, "getPageData():" + getPageData());
		LogUtil.info(TAG, "getResult():" + getResult());
		LogUtil.info(TAG, "getResultMsg():" + getResultMsg());
		LogUtil.info(TAG, "getRowsCount():" + getRowsCount());
		LogUtil.info(TAG, "getTotal():" + getTotal());
		LogUtil.info(TAG, "--- Login2Bean() end ---");
	}

}// end of class
