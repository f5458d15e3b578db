/*
 * Holds the code and message of a failed response, where a code of 0 marks an error. The static
 * keys give the JSON member names to read them from.
 */
package com.caltemex.obdprj.http.bean;

/**用于接收数据包异常消息
 * 1、<br>当包内容为：{"Result":0,"ResultMsg":"数据解析异常"}<br>时，说明该数据包为异常数据
 *
 */
public class ErrorMsgBean {

	private int Err;// 错误代码 0表示错误。

	private String Msg;// 错误消息提示

	public static String KEY_Err = "Result";

	public static String KEY_Msg = "ResultMsg";

	public int getErr() {
		return Err;
	}

	public void setErr(int err) {
		Err = err;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

}// end of class
