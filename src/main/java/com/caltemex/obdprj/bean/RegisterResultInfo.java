/*
 * Parses a registration reply JSON object into a result code, a message, page data text and a row
 * count. getDateToString returns a fresh instance from getRegisterResultInfo, and the registerInfo
 * field is never read here.
 */
package com.caltemex.obdprj.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;

public class RegisterResultInfo {
	private int result;
	private String pageDate;
	private String resultMsg;
	private int rowsCount;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getPageDate() {
		return pageDate;
	}

	public void setPageDate(String pageDate) {
		this.pageDate = pageDate;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public int getRowsCount() {
		return rowsCount;
	}

	public void setRowsCount(int rowsCount) {
		this.rowsCount = rowsCount;
	}

	RegisterResultInfo registerInfo;

	public RegisterResultInfo getRegisterResultInfo() {
		return new RegisterResultInfo();

	}

	public void setRegisterResultInfo(RegisterResultInfo registerInfo) {
		this.registerInfo = registerInfo;
	}

	/**
	 * Unlike LoginResultInfo, all four fields are filled whatever Result is. Malformed JSON
	 * returns the fresh instance with null strings and zero ints.
	 */
	public RegisterResultInfo getDateToString(String info) {
		RegisterResultInfo registerResultInfo = getRegisterResultInfo();
		try {
			JSONObject json = new JSONObject(info);
			LogUtil.info("register-------------------------", "" + json);

			registerResultInfo.setResultMsg(json.optString("ResultMsg"));
			// optString turns an array or object under PageData into its JSON text, and a missing
			// key into an empty string.
			registerResultInfo.setPageDate(json.optString("PageData"));
			registerResultInfo.setResult(json.optInt("Result"));
			registerResultInfo.setRowsCount(json.optInt("RowsCount"));

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registerResultInfo;
	}

}
