/*
 * Registration request with function type, user name, password and phone number as protected
 * strings. Per the field notes Type is ForReg, and the getters and setters only store and return
 * the values.
 */
package com.caltemex.obdprj.http.bean;

/**
 * 注册
 */
public class Register1Bean {

	/**函数名。{@code ForReg}。用于解析*/
	protected String Type;
	
	/**用户名。{@code UserName}。用于生成json*/
	protected String Username;
	
	/** 用户密码。Pwd */
	protected String Pwd;
	
	/** 手机号码。Phone */
	protected String Phone;
	
	
	
	
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getUsername() {
		return Username;
	}
	public void setUsername(String username) {
		Username = username;
	}
	public String getPwd() {
		return Pwd;
	}
	public void setPwd(String pwd) {
		Pwd = pwd;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	
	
	
}
