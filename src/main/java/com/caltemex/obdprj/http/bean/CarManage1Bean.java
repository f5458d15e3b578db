/*
 * Write-only holder for an unbind request. Its five strings stay null until their setters run, and
 * none has a getter.
 */
package com.caltemex.obdprj.http.bean;

/**
 * 车辆管理（解除绑定）：type=DeleteObject。
 */
public class CarManage1Bean {
	String type; // 功能名称 DeleteObject
	String TerminalNo; // 终端号
	String UserName; // 用户账号
	String VehicleNum; // 车牌号码
	String CarID; // 汽车Id，没有终端号时传入

	public void setType(String type) {
		this.type = type;
	}

	public void setTerminalNo(String terminalNo) {
		TerminalNo = terminalNo;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setVehicleNum(String vehicleNum) {
		VehicleNum = vehicleNum;
	}

	public void setCarID(String carID) {
		CarID = carID;
	}
}
