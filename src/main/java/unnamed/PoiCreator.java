/*
 * Rebuilds a Poi from a Parcel by reading id, point, title, address, tel and distance in that
 * order, which must match the order they were written; newArray makes a typed Poi array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;

/**
 * @description: POI实体类 (兴趣点) 的 Parcelable 创建器
 */
public final class PoiCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		Poi poi = new Poi(null, null, null, null);
		poi.id = in.readString();
		poi.point = in.readParcelable(LatLonPoint.class.getClassLoader());
		poi.title = in.readString();
		poi.address = in.readString();
		poi.tel = in.readString();
		poi.distance = in.readInt();
		return poi;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new Poi[size];
	}
}
