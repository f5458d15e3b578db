/*
 * Parcelable holder for one upgrade notice: the old and new version, a title, the download address
 * and the local save path. Writing happens here and reading happens in
 * UpgradeNotificationBeanCreator.
 */
package com.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UpgradeNotificationBeanCreator;

/**
 * @description: 升级提示信息实体类（旧版本、新版本、标题、安装包的下载地址和本地保存路径）
 */
public class UpgradeNotificationBean implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new UpgradeNotificationBeanCreator();

	public String oldVersion = null;
	public String newVersion = null;
	public String title = null;
	public String downloadRemoteUri = null;
	public String downloadLocalPath = null;

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	/**
	 * Writes the five strings in the order UpgradeNotificationBeanCreator reads them.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(oldVersion);
		out.writeString(newVersion);
		out.writeString(title);
		out.writeString(downloadRemoteUri);
		out.writeString(downloadLocalPath);
	}
}
