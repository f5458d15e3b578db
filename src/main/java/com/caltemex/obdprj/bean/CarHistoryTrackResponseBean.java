/*
 * One GPS track point per instance: direction, speed, vehicle ids and codes, SIM, plate, GPS and
 * receive times, and longitude/latitude. getCarHistoryTrackResponseBeanToString parses a JSON
 * array and returns a new instance for each element. It leaves the instance it is called on
 * unchanged, so any instance, even an empty one, can do the parsing.
 */
package com.caltemex.obdprj.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 车辆历史轨迹响应
public class CarHistoryTrackResponseBean {
	/**
	 * Same "PageData" value as the other response beans; nothing in this class reads it.
	 */
	public final static String KEY = "PageData";

	private int Direct;// 方向
	private int Speed;// 速度
	private int ObjectID;// 车辆ID
	private int HoldID;
	private String ObjectCode;// 车辆编码
	private String SIM;// SIM
	private String VehicleNum;// 车牌号
	private String GPSTime;// GPS定位时间
	private String RcvTime;// 接收时间
	private double Lon;// 经度
	private double Lat;// 纬度

	public int getDirect() {
		return Direct;
	}

	public void setDirect(int direct) {
		Direct = direct;
	}

	public int getSpeed() {
		return Speed;
	}

	public void setSpeed(int speed) {
		Speed = speed;
	}

	public int getObjectID() {
		return ObjectID;
	}

	public void setObjectID(int objectID) {
		ObjectID = objectID;
	}

	public int getHoldID() {
		return HoldID;
	}

	public void setHoldID(int holdID) {
		HoldID = holdID;
	}

	public String getObjectCode() {
		return ObjectCode;
	}

	public void setObjectCode(String objectCode) {
		ObjectCode = objectCode;
	}

	public String getSIM() {
		return SIM;
	}

	public void setSIM(String sim) {
		SIM = sim;
	}

	public String getVehicleNum() {
		return VehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		VehicleNum = vehicleNum;
	}

	public String getGPSTime() {
		return GPSTime;
	}

	public void setGPSTime(String gpsTime) {
		GPSTime = gpsTime;
	}

	public String getRcvTime() {
		return RcvTime;
	}

	public void setRcvTime(String rcvTime) {
		RcvTime = rcvTime;
	}

	public double getLon() {
		return Lon;
	}

	public void setLon(double lon) {
		Lon = lon;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	/**
	 * Null or " " input returns an empty list, and text that is not a valid JSON array prints the
	 * stack trace and also returns the empty list. Points keep the order of the array.
	 */
	public List getCarHistoryTrackResponseBeanToString(String str) {
		List list = new ArrayList();
		if (str != null && !str.equals(" ")) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(str);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element is cast to JSONObject, so a number, string or JSON null in the
					// array throws ClassCastException.
					JSONObject job = (JSONObject) jsonArray.opt(i);
					CarHistoryTrackResponseBean carHistoryTrackresponse = new CarHistoryTrackResponseBean();
					// Missing keys take the opt defaults: 0 for the int fields, "" for the strings
					// and NaN for Lon and Lat, so a point without coordinates is still added with
					// NaN values.
					carHistoryTrackresponse.setDirect(job.optInt("Direct"));
					carHistoryTrackresponse.setGPSTime(job.optString("GPSTime"));
					carHistoryTrackresponse.setHoldID(job.optInt("HoldID"));
					carHistoryTrackresponse.setObjectID(job.optInt("ObjectID"));
					carHistoryTrackresponse.setObjectCode(job
							.optString("ObjectCode"));
					carHistoryTrackresponse.setSIM(job.optString("SIM"));
					carHistoryTrackresponse.setVehicleNum(job
							.optString("VehicleNum"));
					carHistoryTrackresponse.setRcvTime(job.optString("RcvTime"));
					carHistoryTrackresponse.setLon(job.optDouble("Lon"));
					carHistoryTrackresponse.setLat(job.optDouble("Lat"));
					carHistoryTrackresponse.setSpeed(job.optInt("Speed"));
					list.add(carHistoryTrackresponse);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return list;
	}
}
