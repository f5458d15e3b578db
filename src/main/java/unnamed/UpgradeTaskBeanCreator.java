/*
 * Rebuilds an UpgradeTaskBean from a Parcel as six strings read in order, name, version, url,
 * size, releaseDate and note, matching the write order; newArray makes a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tools.bean.UpgradeTaskBean;

/**
 * @description: 升级信息实体类的 Parcelable 创建器
 */
public final class UpgradeTaskBeanCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		UpgradeTaskBean task = new UpgradeTaskBean();
		task.name = in.readString();
		task.version = in.readString();
		task.url = in.readString();
		task.size = in.readString();
		task.releaseDate = in.readString();
		task.note = in.readString();
		return task;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new UpgradeTaskBean[size];
	}
}
