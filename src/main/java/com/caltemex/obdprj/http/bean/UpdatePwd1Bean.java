/*
 * Bundles a function type, user name and password as three plain strings for a password update,
 * each read and written through an unchecked getter and setter pair.
 */
package com.caltemex.obdprj.http.bean;

public class UpdatePwd1Bean {

	String FunType;

	String UserName;

	String UserPass;

	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		FunType = funType;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserPass() {
		return UserPass;
	}

	public void setUserPass(String userPass) {
		UserPass = userPass;
	}

}
