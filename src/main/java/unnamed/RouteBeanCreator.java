/*
 * Rebuilds a RouteBean from a Parcel, reading id, passPointName, distance and time as floats, then
 * endPoint, in that order, which must match the order they were written; newArray makes a typed
 * RouteBean array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.RouteBean;

/**
 * @description: 路线信息的 Parcelable 创建器
 */
public final class RouteBeanCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		RouteBean bean = new RouteBean("", "", 0, 0, null);
		bean.id = in.readString();
		bean.passPointName = in.readString();
		bean.distance = in.readFloat();
		bean.time = in.readFloat();
		bean.endPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
		return bean;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new RouteBean[size];
	}
}
