package com.caltemex.obdprj.sqlite.bean;

import com.tools.sqlite.annotation.Column;

/**
 * Row bean for the account of the last login on this device. The table holds at most one row; it
 * lets the session find the saved account after the app restarts.
 */
public class LoginInfo {
	/**
	 * Flagged no = true: a static constant, not row data.
	 */
	@Column(no = true)
	private static final String TAG = LoginInfo.class.getSimpleName();
	/**
	 * Auto-increment primary key assigned on insert.
	 */
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	/**
	 * _id has no getter or setter here, so the account is the only value this class exposes.
	 */
	@Column(index = 1)
	private String account;//最后登录的账号

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
