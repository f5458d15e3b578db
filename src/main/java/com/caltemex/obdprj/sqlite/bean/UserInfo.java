package com.caltemex.obdprj.sqlite.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.sqlite.annotation.Column;

/**
 * Row bean for one account on this device: the saved credentials, the auto-login switch, the
 * current car and the push start time. Rows are looked up by account.
 */
public class UserInfo {
	@Column(no = true)
	private static final String TAG = UserInfo.class.getSimpleName();
	/**
	 * Auto-increment primary key assigned on insert.
	 */
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	@Column(index = 1)
	private String account;//账号
	private String password;//密码
	/**
	 * The field keeps the is prefix, so its column is isAutoLogin, the name that updates pass.
	 */
	private boolean isAutoLogin;//是否自动登录
	/**
	 * Both IDs are 0 until set.
	 */
	private int currentObjectID;//当前车辆的ObjectID
	private int currentCarID;//当前车辆的CarID
	private String pushStartTime;//推送报警的起始时间
	/**
	 * Holds the login key of the last successful login.
	 */
	private String reserve1;//预留字段1

	/**
	 * Reads the login reply's ResultMsg text, a JSON array whose first object has "loginkey", into
	 * a new UserInfo holding that key in reserve1. Text that is not such an array gives a UserInfo
	 * without a key.
	 */
	public UserInfo getUserInfos(String resultMsg) {
		// A new object is returned, and this instance's fields are left untouched.
		UserInfo info = new UserInfo();
		try {
			// A null result and an empty array both leave reserve1 null.
			JSONArray array = JSON.parseArray(resultMsg);
			if (array != null && array.size() > 0) {
				JSONObject object = array.getJSONObject(0);
				if (object != null) {
					// getString gives null when "loginkey" is missing, so reserve1 stays null
					// then.
					info.setReserve1(object.getString("loginkey"));
				}
			}
		} catch (Exception e) {
			// 不是JSON数组时没有登录key
		}
		return info;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isAutoLogin() {
		return isAutoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		isAutoLogin = autoLogin;
	}

	public int getCurrentObjectID() {
		return currentObjectID;
	}

	public void setCurrentObjectID(int currentObjectID) {
		this.currentObjectID = currentObjectID;
	}

	public int getCurrentCarID() {
		return currentCarID;
	}

	public void setCurrentCarID(int currentCarID) {
		this.currentCarID = currentCarID;
	}

	public String getPushStartTime() {
		return pushStartTime;
	}

	public void setPushStartTime(String pushStartTime) {
		this.pushStartTime = pushStartTime;
	}

	public String getReserve1() {
		return reserve1;
	}

	public void setReserve1(String reserve1) {
		this.reserve1 = reserve1;
	}
}
