/*
 * Parcelable route leg holding an id, the name of the road passed, a distance in meters, a time in
 * seconds and an end point; RouteBeanCreator rebuilds it from a parcel.
 */
package com.tools.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;

import unnamed.RouteBeanCreator;

/**
 * @description: 路线信息：编号、途经道路名、距离(米)、时间(秒)、终点
 */
public class RouteBean implements Parcelable {

	public static final Parcelable.Creator CREATOR = new RouteBeanCreator();

	public String id;
	public String passPointName;
	public float distance;
	public float time;
	public LatLonPoint endPoint;

	public RouteBean(String id, String passPointName, float distance, float time, LatLonPoint endPoint) {
		this.id = id;
		this.passPointName = passPointName;
		this.distance = distance;
		this.time = time;
		this.endPoint = endPoint;
	}

	public String getPassPointName() {
		return passPointName;
	}

	public void setPassPointName(String passPointName) {
		this.passPointName = passPointName;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	/** Field order must match RouteBeanCreator: id, passPointName, distance, time, endPoint. */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(passPointName);
		out.writeFloat(distance);
		out.writeFloat(time);
		// The end point is written last as a nested Parcelable; a null end point is written as a
		// null marker.
		out.writeParcelable(endPoint, flags);
	}
}
