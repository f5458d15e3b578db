/*
 * Parses a JSON array of trip records, each with trip and total mileage, average fuel use, begin
 * and end locations and two pairs of begin/end GPS times. getDravingRecordInfosToString creates
 * one DravingRecordInfo per element, in array order, and collects them in a new list that it also
 * stores in the dravingRecordInfos field. All four time values pass through
 * AppUtils.formatDateTime, and the other values are copied as read.
 */
package com.caltemex.obdprj.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;

public class DravingRecordInfo {
	private String mileage;// 行驶里程
	private String beginGPSTime;// 开始时间
	private String beginLocation;// 开始位置
	private String endGPSTime;// 结束时间
	private String endLocation;// 结束位置
	private String avgecon;// 平均油耗
	private String totalMileage;
	private String beginGPSTimeA;
	private String endGPSTimeA;

	public String getTotalMileage() {
		return totalMileage;
	}

	public String getBeginGPSTimeA() {
		return beginGPSTimeA;
	}

	public void setBeginGPSTimeA(String beginGPSTimeA) {
		this.beginGPSTimeA = beginGPSTimeA;
	}

	public String getEndGPSTimeA() {
		return endGPSTimeA;
	}

	public void setEndGPSTimeA(String endGPSTimeA) {
		this.endGPSTimeA = endGPSTimeA;
	}

	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}

	/**
	 * Package-private. Holds the list from the latest getDravingRecordInfosToString call, which is
	 * an empty list when the input was " " or could not be parsed.
	 */
	List dravingRecordInfos = null;

	public String getAvgecon() {
		return avgecon;
	}

	public void setAvgecon(String avgecon) {
		this.avgecon = avgecon;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getBeginGPSTime() {
		return beginGPSTime;
	}

	public void setBeginGPSTime(String beginGPSTime) {
		this.beginGPSTime = beginGPSTime;
	}

	public String getEndGPSTime() {
		return endGPSTime;
	}

	public void setEndGPSTime(String endGPSTime) {
		this.endGPSTime = endGPSTime;
	}

	public String getBeginLocation() {
		return beginLocation;
	}

	public void setBeginLocation(String beginLocation) {
		this.beginLocation = beginLocation;
	}

	public String getEndLocation() {
		return endLocation;
	}

	public void setEndLocation(String endLocation) {
		this.endLocation = endLocation;
	}

	/**
	 * Returns a new empty list on every call and not the field, so each parse starts empty and
	 * never appends to an earlier result.
	 */
	public List getDravingRecordInfos() {
		List list = new ArrayList();
		return list;
	}

	public void setDravingRecordInfos(List dravingRecordInfos) {
		this.dravingRecordInfos = dravingRecordInfos;
	}
	
	/**
	 * str must be non-null. A parse error prints the stack trace and returns the empty list. Once
	 * the array parses, each object element yields one record, and a missing key passes "" to its
	 * setter or to formatDateTime. Example: a two-element array yields a list of two records.
	 */
	public List getDravingRecordInfosToString(String str){
		dravingRecordInfos=getDravingRecordInfos();
		if(!str.equals(" ")){
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(str);
				for(int i=0;i<jsonArray.length();i++){
					// The cast requires each element to be a JSON object; any other value throws
					// ClassCastException.
					JSONObject job = (JSONObject) jsonArray.opt(i);
					DravingRecordInfo dravingRecordInfo=new DravingRecordInfo();
					dravingRecordInfo.setTotalMileage(job.optString("TotalMileage"));//总里程
					dravingRecordInfo.setAvgecon(job.optString("AVGECON"));//平均油耗
					dravingRecordInfo.setMileage(job.optString("Mileage"));//区间里程
					dravingRecordInfo.setBeginGPSTime(AppUtils.formatDateTime(job.optString("BeginGPSTime")));//开始时间
					dravingRecordInfo.setEndGPSTime(AppUtils.formatDateTime(job.optString("EndGPSTime")));//结束时间
					dravingRecordInfo.setBeginGPSTimeA(AppUtils.formatDateTime(job.optString("BeginGPSTimeA")));//开始时间
					dravingRecordInfo.setEndGPSTimeA(AppUtils.formatDateTime(job.optString("EndGPSTimeA")));//结束时间
					dravingRecordInfo.setBeginLocation(job.optString("BeginLocation"));//开始位置
					dravingRecordInfo.setEndLocation(job.optString("EndLocation"));//结束位置
					
					dravingRecordInfos.add(dravingRecordInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return dravingRecordInfos;
	}
	
}
