/*
 * Second-step binding request holding mileage, terminal number, car id and binding type as public
 * strings. The getters and setters add nothing, so the fields can be set directly or through the
 * setters.
 */
package com.caltemex.obdprj.http.bean;

	public class CarBindsSecond1Bean {
		public String mileage ; // 里程
		public String terminalNo ; // 终端号
		public String CarID; // 汽车Id
		public String type; // 在汽车信息录入的时候不需要传值，但 绑定汽车时使用值为1。
		
		/**
         *  里程数
         */
		public String getMileage() {
			return mileage;
		}
		public void setMileage(String mileage) {
			this.mileage = mileage;
		}
		// 终端号
		public String getTerminalNo() {
			return terminalNo;
		}
		public void setTerminalNo(String terminalNo) {
			this.terminalNo = terminalNo;
		}
		public String getCarID() {
			return CarID;
		}
		public void setCarID(String carID) {
			CarID = carID;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
	}
