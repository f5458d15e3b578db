/*
 * Query for a car's stored history between a start and end time, split into pages. Values are held
 * as given with getters and setters, and nothing checks that the end comes after the start or
 * limits the page numbers.
 */
package com.caltemex.obdprj.http.bean;

public class CarHistoryInfo1bean {
	private String FunType;//功能名称  GetHistoricalData
	private int ObjectID;//车辆id
	private String StartTime;//历史数据开始时间
	private String endTime;//历史数据的结束时间
	private int PageIndex;//当前页
	private int PageSize;//总行数
	/**
	 * The order is held as a String even though the two choices are digits, so the caller passes
	 * "0" or "1" as text.
	 */
	private String orderBy;//时间正序0　逆序1
	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
	}
	public int getObjectID() {
		return ObjectID;
	}
	public void setObjectID(int objectID) {
		ObjectID = objectID;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	
	
}
