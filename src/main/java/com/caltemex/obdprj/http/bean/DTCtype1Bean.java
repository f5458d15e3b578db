/*
 * Request that carries only the function name for the DTC type query.
 */
package com.caltemex.obdprj.http.bean;

public class DTCtype1Bean {
	/**
	 * 功能名称 DTCselect
	 */
	private String FunType;

	public String getFunType() {
		return FunType;
	}

	public void setFunType(String funType) {
		FunType = funType;
	}
}
