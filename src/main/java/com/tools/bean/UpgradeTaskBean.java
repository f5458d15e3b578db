/*
 * Parcelable holder for a new version on the server: name, version, download address, size,
 * release date and note, all kept as strings. UpgradeTaskBeanCreator rebuilds it from a parcel.
 */
package com.tools.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UpgradeTaskBeanCreator;

/**
 * @description: 升级信息实体类（服务器上的新版本：名称、版本、下载地址、大小、发布日期、说明）
 */
public class UpgradeTaskBean implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new UpgradeTaskBeanCreator();

	public String name = null;
	public String version = null;
	public String url = null;
	public String size = null;
	public String releaseDate = null;
	public String note = null;

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	/**
	 * Writes the six strings in the order UpgradeTaskBeanCreator reads them.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(name);
		out.writeString(version);
		out.writeString(url);
		out.writeString(size);
		out.writeString(releaseDate);
		out.writeString(note);
	}
}
