/*
 * Holds an object id and a state value and parses them from the first element of a JSON array
 * string. The id field is left at 0 by the parser.
 */
package com.caltemex.obdprj.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FortificationInfo {
	private int id;
	private int objectId;
	private int states;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getObjectId() {
		return objectId;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public int getStates() {
		return states;
	}

	public void setStates(int states) {
		this.states = states;
	}

	/**
	 * Builds and returns a new instance and leaves the receiver untouched. Returns null for an
	 * empty string, or when the text is not a JSON array whose first element is an object.
	 */
	public FortificationInfo getFortificationInfoToString(String info) {
		FortificationInfo fortificationInfo = null;
		if (!info.equals("")) {
			try {

				JSONArray jsonArray = new JSONArray(info);
				JSONObject JSONObject = jsonArray.getJSONObject(0);
				fortificationInfo = new FortificationInfo();
				fortificationInfo.setObjectId(JSONObject.optInt("ObjectID"));
				fortificationInfo.setStates(JSONObject.optInt("IllegalFortify"));

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return fortificationInfo;
	}

}
