/*
 * Parcelable point of interest holding an id, a LatLonPoint, a title, an address, a phone number
 * and a distance in meters; PoiCreator rebuilds it from a parcel.
 */
package com.tools.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;

import unnamed.PoiCreator;

/**
 * @description: POI实体类 (兴趣点)：编号(途经点的序号)、坐标、名称、地址、电话、距离(米)
 */
public class Poi implements Parcelable {

	public static final Parcelable.Creator CREATOR = new PoiCreator();

	public String id;
	public LatLonPoint point;
	public String title;
	public String address;
	/**
	 * No constructor argument or setter fills it, and it is still parceled, as null if unset.
	 */
	public String tel;
	/**
	 * The constructor does not set it, so it stays 0 until setDistance is called.
	 */
	public int distance;

	public Poi(String id, LatLonPoint point, String title, String address) {
		this.id = id;
		this.point = point;
		this.title = title;
		this.address = address;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public LatLonPoint getPoint() {
		return point;
	}

	public void setPoint(LatLonPoint point) {
		this.point = point;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** Field order must match PoiCreator: id, point, title, address, tel, distance. */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		// The point is written as a nested Parcelable; a null point is written as a null marker.
		out.writeParcelable(point, flags);
		out.writeString(title);
		out.writeString(address);
		out.writeString(tel);
		out.writeInt(distance);
	}

	@Override
	public String toString() {
		// Example: title "Park" and address "Main St" give "Park(Main St) " followed by the
		// point's own text.
		return title + "(" + address + ") " + point;
	}
}
