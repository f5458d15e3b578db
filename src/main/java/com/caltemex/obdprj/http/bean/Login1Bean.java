/*
 * Login request holding the function type, login name, password and terminal number as protected
 * strings with plain accessors. Per the field notes, Type is the Login function name and the other
 * fields map to the UserName, Pwd and Term members of the request JSON.
 */
package com.caltemex.obdprj.http.bean;

public class Login1Bean {

	/** 函数名。{@code Login}。用于解析 */
	protected String Type;

	/** 用户名。{@code UserName}。用于生成json */
	protected String LoginName;
	/**
	 * 用户密码。Pwd
	 */
	protected String Password;
	/**
	 * 手机终端号。Term
	 */
	protected String TerminalNo;

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getLoginName() {
		return LoginName;
	}

	public void setLoginName(String loginName) {
		LoginName = loginName;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getTerminalNo() {
		return TerminalNo;
	}

	public void setTerminalNo(String terminalNo) {
		TerminalNo = terminalNo;
	}

}
