/*
 * Turns JSON array text into brand records holding an id, a name and a logo URL.
 * getCarDateInfoToData reads only the first element into one object, and getCarDateInfosToData
 * builds one object per element into a list. Both write into this instance's fields, so the
 * carDateInfo field ends up holding the last parsed entry.
 */
package com.caltemex.obdprj.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarDateInfo {
	private int id;
	private int carBrandId;
	private String carDateName; // 品牌名称
	private String urlBrand;
	private CarDateInfo carDateInfo=null;
	private List carDateInfos=null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCarBrandId() {
		return carBrandId;
	}

	public void setCarBrandId(int carBrandId) {
		this.carBrandId = carBrandId;
	}

	public String getCarDateName() {
		return carDateName;
	}

	public void setCarDateName(String carDateName) {
		this.carDateName = carDateName;
	}

	public String getUrlBrand() {
		return urlBrand;
	}

	public void setUrlBrand(String urlBrand) {
		this.urlBrand = urlBrand;
	}

	public CarDateInfo getCarDateInfo() {
		return carDateInfo;
	}

	public void setCarDateInfo(CarDateInfo carDateInfo) {
		this.carDateInfo = carDateInfo;
	}

	/**
	 * Returns a new empty ArrayList on every call, so each run of getCarDateInfosToData starts
	 * from an empty list and not from a list passed to setCarDateInfos.
	 */
	public List getCarDateInfos() {
		List list = new ArrayList();
		return list;
	}

	public void setCarDateInfos(List carDateInfos) {
		this.carDateInfos = carDateInfos;
	}

	/**
	 * str must be non-null. The text " ", an empty array or a JSON parse error leaves the current
	 * carDateInfo field as the result, which may be null. Example: [{"BrandId":3,"BrandName":"A"}]
	 * yields brand id 3 and name A.
	 */
	public CarDateInfo  getCarDateInfoToData(String str){
		carDateInfo=getCarDateInfo();
		if(!str.equals(" ")){
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(str);
				JSONObject job = (JSONObject) jsonArray.opt(0);
				if(job!=null){
					carDateInfo = new CarDateInfo();
					carDateInfo.setCarBrandId(job.optInt("BrandId"));
					carDateInfo.setCarDateName(job.optString("BrandName"));
				}
			    } catch (JSONException e) {
				e.printStackTrace();
			    }
			}
		return carDateInfo;
	}
	
	public List getCarDateInfosToData(String str){
		carDateInfos=getCarDateInfos();
		if(!str.equals(" ")){
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(str);
				for(int i=0;i<jsonArray.length();i++){
					JSONObject job = (JSONObject) jsonArray.opt(i);
					carDateInfo=new CarDateInfo();
					// BrandId is read as text and then parsed, so both 3 and "3" give 3; a missing
					// or non-numeric value makes parseInt throw NumberFormatException, which the
					// JSONException handler does not catch.
					carDateInfo.setCarBrandId(Integer.parseInt(job.optString("BrandId")));
					carDateInfo.setCarDateName(job.optString("BrandName"));
					carDateInfo.setUrlBrand(job.optString("BrandLogo"));
					carDateInfos.add(carDateInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return carDateInfos;
	}
}
