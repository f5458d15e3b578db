/*
 * Holds an object id and ten int values named after illegal events, and parses them from the first
 * element of a JSON array string. getNoticesInfoToString returns a new instance, not the receiver,
 * and fills only objectID and those ten ints. The fields id, startTime, endTime, violate and
 * maintenance are set only through their setters, and the time strings are not format-checked.
 */
package com.caltemex.obdprj.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticesInfo {
	private int id;
	private int objectID;
	private int illegal_boot;
	private int high_temperature;
	private int accelerate_decelerate;
	private int speed_matching;
	private int under_voltage;
	private int vibration;
	private int isopen_door;
	private int isopen_trunk;
	private int isopen_window;
	private int stipulated_time;
	private String startTime;
	private String endTime;
	private int violate;
	private int maintenance;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getObjectID() {
		return objectID;
	}

	public void setObjectID(int objectID) {
		this.objectID = objectID;
	}

	public int getIllegal_boot() {
		return illegal_boot;
	}

	public void setIllegal_boot(int illegal_boot) {
		this.illegal_boot = illegal_boot;
	}

	public int getHigh_temperature() {
		return high_temperature;
	}

	public void setHigh_temperature(int high_temperature) {
		this.high_temperature = high_temperature;
	}

	public int getAccelerate_decelerate() {
		return accelerate_decelerate;
	}

	public void setAccelerate_decelerate(int accelerate_decelerate) {
		this.accelerate_decelerate = accelerate_decelerate;
	}

	public int getSpeed_matching() {
		return speed_matching;
	}

	public void setSpeed_matching(int speed_matching) {
		this.speed_matching = speed_matching;
	}

	public int getUnder_voltage() {
		return under_voltage;
	}

	public void setUnder_voltage(int under_voltage) {
		this.under_voltage = under_voltage;
	}

	public int getVibration() {
		return vibration;
	}

	public void setVibration(int vibration) {
		this.vibration = vibration;
	}

	public int getIsopen_door() {
		return isopen_door;
	}

	public void setIsopen_door(int isopen_door) {
		this.isopen_door = isopen_door;
	}

	public int getIsopen_trunk() {
		return isopen_trunk;
	}

	public void setIsopen_trunk(int isopen_trunk) {
		this.isopen_trunk = isopen_trunk;
	}

	public int getIsopen_window() {
		return isopen_window;
	}

	public void setIsopen_window(int isopen_window) {
		this.isopen_window = isopen_window;
	}

	public int getStipulated_time() {
		return stipulated_time;
	}

	public void setStipulated_time(int stipulated_time) {
		this.stipulated_time = stipulated_time;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getViolate() {
		return violate;
	}

	public void setViolate(int violate) {
		this.violate = violate;
	}

	public int getMaintenance() {
		return maintenance;
	}

	public void setMaintenance(int maintenance) {
		this.maintenance = maintenance;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns null for an empty string, for a string that is not a JSON array, and for an array
	 * with no first element. A null info throws NullPointerException at the equals check.
	 */
	public NoticesInfo getNoticesInfoToString(String info) {
		NoticesInfo noticesInfo = null;
		if (!info.equals("")) {
			try {

				JSONArray jsonArray = new JSONArray(info);
				// opt(0) returns null instead of throwing on an empty array, and the next line
				// turns that into a null result. A first element that is not an object makes the
				// cast throw ClassCastException, which is not caught.
				JSONObject JSONObject = (JSONObject) jsonArray.opt(0);
				if (JSONObject == null) return noticesInfo;
				noticesInfo = new NoticesInfo();
				// Key strings must match the JSON spelling exactly, case included, for instance
				// IllegalSart and IllegalOpentrunk. optInt gives 0 for any key that does not
				// match, with no error.
				noticesInfo.setObjectID(JSONObject.optInt("ObjectID"));
				noticesInfo.setIllegal_boot(JSONObject.optInt("IllegalSart"));
				noticesInfo.setHigh_temperature(JSONObject
						.optInt("IllegalWaterTemp"));
				noticesInfo.setAccelerate_decelerate(JSONObject
						.optInt("IllegalUrgentSpeed"));
				noticesInfo.setSpeed_matching(JSONObject
						.optInt("IllegalTrunSpeed"));
				noticesInfo.setUnder_voltage(JSONObject
						.optInt("IllegalVoltage"));
				// IllegalCollide fills vibration and IllegalTrunSpeed fills speed_matching, so
				// field names do not follow the keys. Check this mapping before renaming either
				// side.
				noticesInfo.setVibration(JSONObject.optInt("IllegalCollide"));
				noticesInfo
						.setIsopen_door(JSONObject.optInt("IllegalOpenDoor"));
				noticesInfo.setIsopen_trunk(JSONObject
						.optInt("IllegalOpentrunk"));
				noticesInfo.setIsopen_window(JSONObject
						.optInt("IllegalOpenWindow"));
				noticesInfo.setStipulated_time(JSONObject
						.optInt("IllegalTimeDrive"));

			} catch (JSONException e) {

				// Only the array parse can throw here, so when this runs noticesInfo is still null
				// and null is returned.
				e.printStackTrace();
			}
		}
		return noticesInfo;
	}

}
