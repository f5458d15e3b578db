/*
 * Request for a car's track data, made of a function name, map type, paging values and car id,
 * with getters and setters and no checks. PageSize and PageIndex are plain ints, so unset paging
 * reads as 0, and no range limit is applied here.
 */
package com.caltemex.obdprj.http.bean;

public class CarActiveTracks1Bean {
	private String FunType;//功能名称 GetCarTrack
	private int mapType;
	private int PageSize;	//总行数
	private int PageIndex;	//当前页
	private String OrderBy; //排序

	private String ObjectID;//	汽车ID
	
	
	public String getFunType() {
		return FunType;
	}
	public void setFunType(String funType) {
		FunType = funType;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public String getOrderBy() {
		return OrderBy;
	}
	public void setOrderBy(String orderBy) {
		OrderBy = orderBy;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public int getMapType() {
		return mapType;
	}
	public void setMapType(int mapType) {
		this.mapType = mapType;
	}
	public String getObjectID() {
		return ObjectID;
	}
	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}
	

	
}
