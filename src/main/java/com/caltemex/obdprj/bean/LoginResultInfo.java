/*
 * Parses a login reply JSON object into a result code, a UserInfo built from ResultMsg, a list of
 * CarsInfo from PageData and a row count. getDateToString takes a fresh instance from
 * getLoginResultInfo, fills it and also keeps it in the receiver's loginResultInfo field.
 */
package com.caltemex.obdprj.bean;

import com.caltemex.obdprj.sqlite.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;

//登录JSON数据
public class LoginResultInfo {
	private int result;
	private UserInfo resultMsg;
	private int rowsCount;
	/**
	 * This is a raw List. When getDateToString fills it, it holds CarsInfo objects, and it is null
	 * when there was no PageData array or Result was not 1.
	 */
	private List pageDate;

	public List getPageDate() {
		return pageDate;
	}

	public void setPageDate(List pageDate) {
		this.pageDate = pageDate;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public UserInfo getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(UserInfo resultMsg) {
		this.resultMsg = resultMsg;
	}

	public int getRowsCount() {
		return rowsCount;
	}

	public void setRowsCount(int rowsCount) {
		this.rowsCount = rowsCount;
	}

	private LoginResultInfo loginResultInfo;

	public LoginResultInfo getLoginResultInfo() {
		return new LoginResultInfo();

	}

	public void setLoginResultInfo(LoginResultInfo loginResultInfo) {
		this.loginResultInfo = loginResultInfo;
	}

	public LoginResultInfo getDateToString(String info) {
		loginResultInfo = getLoginResultInfo();
		try {
			JSONObject json = new JSONObject(info);
			loginResultInfo.setResult(json.optInt("Result"));
			// Only a Result of 1 fills the other fields. Any other code returns an object holding
			// just that code, with a null message and list and a row count of 0.
			if (loginResultInfo.getResult() == 1) {
				LogUtil.info("loginResult-------------------", "" + json);
				UserInfo userInfo = new UserInfo().getUserInfos(json.optString("ResultMsg"));
				loginResultInfo.setResultMsg(userInfo);
				// The list stays null when PageData is missing or not an array, so callers get
				// null, not an empty list.
				List<CarsInfo> list = null;
				JSONArray jsonArrays = json.optJSONArray("PageData");
				LogUtil.debug("LoginResultInfo---------------", ""
						+ jsonArrays + (jsonArrays != null ? jsonArrays.length() : 0));
				if (jsonArrays != null && json.optInt("Result") == 1) {
					LogUtil.info("jsonArrays", "" + jsonArrays);
					list = new ArrayList<CarsInfo>();
					for (int i = 0; i < jsonArrays.length(); i++) {

						// A non-object element makes this cast throw ClassCastException, which the
						// JSONException catch below does not handle. A missing key inside an
						// element gives an empty string or 0.
						JSONObject JSONObjects = (JSONObject) jsonArrays.opt(i);
						CarsInfo carsInfo = new CarsInfo();
						carsInfo.setVehicleNum(JSONObjects
								.optString("VehicleNum"));
						carsInfo.setObjectId(JSONObjects.optInt("ObjectID"));
						carsInfo.setVin(JSONObjects.optString("VIN"));
						carsInfo.setEngine(JSONObjects.optString("Engine"));
						carsInfo.setCarInfo(JSONObjects.optString("CarInfo"));

						carsInfo.setTerminalNo(JSONObjects
								.optString("TerminalNo"));
						carsInfo.setBrandId(JSONObjects.optInt("BrandId"));
						carsInfo.setBrand(JSONObjects.optString("Brand"));
						list.add(carsInfo);
					}
				}
				loginResultInfo.setPageDate(list);
				loginResultInfo.setRowsCount(json.optInt("RowsCount"));

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return loginResultInfo;
	}

}
