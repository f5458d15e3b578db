/*
 * Runs an update check through a caller-supplied Adapter. check starts an UpgradeHttpTask with
 * this object and the context, the adapter parses the response, and the decision is reported
 * through onUpgrade. newVersion and downloadRemoteUri hold the parsed values between those steps.
 * getDownloadLocalPath derives the local file from the remote name, and isUpgrade compares
 * versions segment by segment as numbers.
 */
package com.tools.task;

import android.content.Context;

import com.tools.net.http.HttpTool;

import unnamed.AppInfo;
import unnamed.LogUtil;
import unnamed.NetConfig;
import unnamed.StorageHelper;
import unnamed.StoragePaths;
import unnamed.UpgradeHttpTask;

/**
 * 升级检查：check() 在后台请求 queryUri，由 adapter 解析返回的版本信息，
 * 再比较已安装的版本和新版本，把结果交给 adapter.onUpgrade()。
 */
public class UpgradeTask {

	public static final String TAG = UpgradeTask.class.getSimpleName();

	/** 解析版本信息、处理升级结果（由使用者实现）。 */
	public interface Adapter {

		/** 收到版本信息（请求失败时为 null）。 */
		void onQueryCompleted(String result);

		/** onQueryCompleted() 解析出的新版本。 */
		String getNewVersion();

		/** onQueryCompleted() 解析出的安装包下载地址。 */
		String getDownloadRemoteUri();

		void onUpgrade(boolean upgrade, String oldVersion, String newVersion,
				String downloadRemoteUri, String downloadLocalPath);

		void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode);
	}

	protected Context context = null;
	public String queryUri = null;
	/**
	 * Defaults to NetConfig.getResponseEncoding() and can be replaced before check.
	 */
	public String charset = NetConfig.getResponseEncoding();
	public Adapter adapter = null;
	public AppInfo appInfo = null;

	private String newVersion = null;
	private String downloadRemoteUri = null;

	public UpgradeTask(Context context, String queryUri, Adapter adapter) {
		this.context = context;
		this.queryUri = queryUri;
		this.adapter = adapter;
		this.appInfo = new AppInfo(context);
	}

	/** 开始检查。 */
	public final void check() {
		LogUtil.error(TAG, "check():queryUri:" + queryUri);
		// Each call starts a fresh task.
		new UpgradeHttpTask(this, context).execute();
	}

	public final String getNewVersion() {
		return newVersion;
	}

	public final void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public final String getDownloadRemoteUri() {
		return downloadRemoteUri;
	}

	public final void setDownloadRemoteUri(String downloadRemoteUri) {
		this.downloadRemoteUri = downloadRemoteUri;
	}

	/**
	 * 安装包的本地保存路径：存储路径下 carlife/download 目录中与下载地址同名的文件；
	 * 没有下载地址或没有可用的存储路径时为 null。
	 */
	public final String getDownloadLocalPath() {
		// The storage path is looked up again on every call.
		String storagePath = new StorageHelper(context).getAvailablePath();
		if (downloadRemoteUri == null || storagePath == null) {
			return null;
		}
		// Keeps everything after the last '/'. For example, a/b/app.apk gives app.apk, a URI with
		// no '/' is used whole, and one ending in '/' gives an empty name.
		String name = downloadRemoteUri.substring(downloadRemoteUri.lastIndexOf('/') + 1);
		return storagePath + StoragePaths.getCarlifeDir() + "/download/" + name;
	}

	/**
	 * 按小数点分隔逐段比较数字，新版本大于旧版本时返回 true（"1.2.10" 新于 "1.2.9"，"1.2.1" 新于 "1.2"）；
	 * 任一版本为空或含非数字段时返回 false。
	 */
	public boolean isUpgrade(String oldVersion, String newVersion) {
		LogUtil.error(TAG, "isUpgrade():oldVersion:" + oldVersion + ",newVersion:" + newVersion);
		if (oldVersion == null || newVersion == null) {
			return false;
		}
		// trim removes surrounding spaces. split drops trailing empty segments, so "1.2." compares
		// like "1.2".
		String[] oldParts = oldVersion.trim().split("\\.");
		String[] newParts = newVersion.trim().split("\\.");
		try {
			// A missing segment counts as 0. "1.2" against "1.2.0" is equal and returns false,
			// while "1.2" against "1.2.1" reaches the third segment, finds 1 > 0 and returns true.
			for (int i = 0; i < Math.max(oldParts.length, newParts.length); i++) {
				int oldNumber = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
				int newNumber = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
				if (newNumber != oldNumber) {
					// The first differing segment decides, so "2.0" is newer than "1.9.9".
					return newNumber > oldNumber;
				}
			}
		} catch (NumberFormatException e) {
			// Segments are parsed only until the first difference. "2.x" against "1.0" returns
			// true before "x" is reached, and "1.x" against "1.0" throws here and ends in false.
			LogUtil.printException(e);
		}
		return false;
	}
}
