/*
 * Holds one point of interest, with brand, name, remark, contact phone and person, longitude,
 * latitude, id and distance, and can be written to an Android Parcel. The fields are public, so
 * they can be set without the accessors. Reading a parcel back is done by the PoiCommonBeanCreator
 * held in CREATOR.
 */
package com.caltemex.obdprj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PoiCommonBeanCreator;

public class POICommonBean implements Parcelable
{
	public static final String KEY = "PageData";
	
	/**
	 * PointID already defaults to 0, so this constructor leaves every field at its default.
	 */
	public POICommonBean()
	{
		PointID = 0;
	}

	public static final Creator CREATOR = new PoiCommonBeanCreator();

	public float getDistance()
	{
		return distance;
	}

	public void setDistance(float distance)
	{
		this.distance = distance;
	}

	public String Brand;
	public String PointName;
	public String Remark;
	public String ContactTel;
	public String Contacter;
	public double Lon;
	public double Lat;
	public int PointID;
	public float distance;

	public String getBrand()
	{
		return Brand;
	}

	public void setBrand(String brand)
	{
		this.Brand = brand;
	}

	public String getPointName()
	{
		return PointName;
	}

	public void setPointName(String pointName)
	{
		this.PointName = pointName;
	}

	public String getRemark()
	{
		return Remark;
	}

	public void setRemark(String remark)
	{
		Remark = remark;
	}

	public String getContactTel()
	{
		return ContactTel;
	}

	public void setContactTel(String contactTel)
	{
		ContactTel = contactTel;
	}

	public String getContacter()
	{
		return Contacter;
	}

	public void setContacter(String contacter)
	{
		Contacter = contacter;
	}

	public double getLon()
	{
		return Lon;
	}

	public void setLon(double lon)
	{
		Lon = lon;
	}

	public double getLat()
	{
		return Lat;
	}

	public void setLat(double lat)
	{
		Lat = lat;
	}

	public int getPointID()
	{
		return PointID;
	}

	public void setPointID(int pointID)
	{
		this.PointID = pointID;
	}

	@Override
	public String toString()
	{
		// Joins every field into one labeled line, and null strings print as null.
		return "车牌ID " + Brand + " 兴趣点名 " + PointName + " 地址 " + Remark
				+ "  电话  " + ContactTel + "  经度  " + Lon + "  纬度  " + Lat
				+ "  联系人 " + Contacter + "  距离  " + distance + " pointid  "+PointID;
	}

	@Override
	public int describeContents()
	{
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1)
	{
		// The write order is PointID, the five strings, then Lat before Lon, then distance. The
		// creator must read in exactly this order, or values shift into the wrong fields.
		dest.writeInt(PointID);
		dest.writeString(Brand);
		dest.writeString(PointName);
		dest.writeString(Remark);
		dest.writeString(ContactTel);
		dest.writeString(Contacter);
		dest.writeDouble(Lat);
		dest.writeDouble(Lon);
		dest.writeFloat(distance);
	}

}
