/*
 * Rebuilds a POICommonBean from a Parcel by reading its fields back in a fixed order, and makes
 * typed arrays for Parcelable array handling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltemex.obdprj.bean.POICommonBean;

/**
 * @description: 兴趣点(4S店、加油站等)的 Parcelable 创建器
 */
public final class PoiCommonBeanCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		POICommonBean bean = new POICommonBean();
		// Same order as POICommonBean.writeToParcel: ID, five strings, Lat, Lon, distance.
		bean.PointID = in.readInt();
		bean.Brand = in.readString();
		bean.PointName = in.readString();
		bean.Remark = in.readString();
		bean.ContactTel = in.readString();
		bean.Contacter = in.readString();
		bean.Lat = in.readDouble();
		bean.Lon = in.readDouble();
		bean.distance = in.readFloat();
		return bean;
	}

	@Override
	public final Object[] newArray(int size)
	{
		// The array's runtime type is POICommonBean[], so callers can cast it to that type.
		return new POICommonBean[size];
	}
}
