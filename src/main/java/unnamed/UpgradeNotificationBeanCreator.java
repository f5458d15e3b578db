/*
 * Rebuilds an UpgradeNotificationBean from a Parcel, reading five strings in order: oldVersion,
 * newVersion, title, downloadRemoteUri and downloadLocalPath; the writer must use the same order,
 * and newArray makes a typed array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tools.bean.UpgradeNotificationBean;

/**
 * @description: 升级提示信息实体类的 Parcelable 创建器
 */
public final class UpgradeNotificationBeanCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		UpgradeNotificationBean task = new UpgradeNotificationBean();
		task.oldVersion = in.readString();
		task.newVersion = in.readString();
		task.title = in.readString();
		task.downloadRemoteUri = in.readString();
		task.downloadLocalPath = in.readString();
		return task;
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new UpgradeNotificationBean[size];
	}
}
