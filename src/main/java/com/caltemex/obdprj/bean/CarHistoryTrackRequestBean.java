/*
 * Holds the five string values of one track query, each null until its setter runs; only the start
 * and end times have getters, so callers can read back the window they set.
 */
package com.caltemex.obdprj.bean;

//车辆历史轨迹请求数据（ObjectList.aspx FunType=GetObjectTrack）
public class CarHistoryTrackRequestBean {
	/**
	 * The field names are the query keys; times are "yyyy-MM-dd HH:mm[:ss]".
	 */
	private String FunType;
	private String ObjectID;
	private String StartTime;
	private String EndTime;
	/**
	 * maptype is the only key here written in lower case.
	 */
	private String maptype;

	public void setFunType(String funType) {
		FunType = funType;
	}

	public void setObjectID(String objectID) {
		ObjectID = objectID;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setMaptype(String maptype) {
		this.maptype = maptype;
	}

}
