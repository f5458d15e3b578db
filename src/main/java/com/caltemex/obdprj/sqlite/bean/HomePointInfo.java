/*
 * Holds one home point record, with a name, remark, contact and coordinates, through plain
 * accessors and no logic. _id is marked key, auto and notNull and Brand has index 1, while every
 * other field is unannotated; the fields match those of the other point beans.
 */
package com.caltemex.obdprj.sqlite.bean;

import com.tools.sqlite.annotation.Column;

public class HomePointInfo {
	@Column(auto = true, key = true, notNull = true)
	private int _id;//自增长的id
	@Column(index = 1)
	private String Brand;
	private String PointName;//地址
	private String Remark;//备注
	private String ContactTel;//联系人电话
	/**
	 * Both coordinates default to 0.0, which looks like a real position, so an unfilled record is
	 * not flagged here.
	 */
	private double Lon;//经度
	private double Lat;//纬度
	private String Contacter;
	private int PointID = 0;//关联id
	/**
	 * distance is only stored; whoever fills it decides its meaning.
	 */
	private float distance;
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getBrand() {
		return Brand;
	}

	public void setBrand(String brand) {
		Brand = brand;
	}

	public String getPointName() {
		return PointName;
	}

	public void setPointName(String pointName) {
		PointName = pointName;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getContactTel() {
		return ContactTel;
	}

	public void setContactTel(String contactTel) {
		ContactTel = contactTel;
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

	public String getContacter() {
		return Contacter;
	}

	public void setContacter(String contacter) {
		Contacter = contacter;
	}

	@Column(no = true)
	public static final String KEY = "PageData";
	  public int getPointID() {
	        return PointID;
	    }

	    public void setPointID(int pointID) {
	        PointID = pointID;
	    }

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}
}
