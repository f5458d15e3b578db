/*
 * Holds one fault-scan record, an int id and four strings for type id, error code, content and
 * receive time, through plain accessors. KEY holds the name PageData and is not read inside this
 * class.
 */
package com.caltemex.obdprj.bean;

public class FaultScanResponseBean
{
	public static final String KEY = "PageData";
	private int id;
	private String TypeId;
	private String ErrorCode;
	private String Content;
	private String RcvTime;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTypeId() {
		return TypeId;
	}
	public void setTypeId(String typeId) {
		TypeId = typeId;
	}
	public String getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getRcvTime() {
		return RcvTime;
	}
	public void setRcvTime(String rcvTime) {
		RcvTime = rcvTime;
	}

}
