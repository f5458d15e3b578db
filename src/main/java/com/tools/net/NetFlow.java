/*
 * Logs Android TrafficStats counters: received and sent kilobytes for the app's UID, and
 * device-wide mobile and all-network byte and packet counts. One lazily created instance is shared
 * through getInstance. init must run before printAppFlow, because UID is a static field that stays
 * at its default 0 until init stores the looked-up value.
 */
package com.tools.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;

import unnamed.LogUtil;

public class NetFlow {

	private static final String TAG = NetFlow.class.getSimpleName();

	/**
	 * Written only by init, and only on SDK 8 or later; until then it keeps Java's default of 0.
	 */
	private static int UID;// 应用程序的UID
	private static NetFlow netFlow = null;

	/**
	 * The first call creates the instance, and later calls return that same object.
	 */
	public static NetFlow getInstance() {
		if (netFlow == null) {
			netFlow = new NetFlow();
		}
		return netFlow;
	}

	public void init(Context context) {
		if (context == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= 8) {
			UID = getUID(context);
		}
	}

	public void printAppFlow() {
		if (Build.VERSION.SDK_INT >= 8) {
			// Byte counts are divided by 1024F so they are logged as fractional KB; for example,
			// 1536 bytes prints as 1.5KB.
			LogUtil.error(TAG, TAG + " 对应的应程序用通过所有网络方式接收的字节流量总数 " + UID + "," + (TrafficStats.getUidRxBytes(UID) / 1024F) + "KB");
			LogUtil.error(TAG, TAG + " 对应的应用程序通过所有网络方式发送的字节流量总数 " + UID + "," + (TrafficStats.getUidTxBytes(UID) / 1024F) + "KB");
		}
	}

	public void printNetStat() {
		if (Build.VERSION.SDK_INT >= 8) {
			LogUtil.error(TAG, TAG + " 通过 2G/3G 接收的字节流量总数 " + (TrafficStats.getMobileRxBytes() / 1024F) + "KB");
			LogUtil.error(TAG, TAG + " 通过 2G/3G 接收的数据包总数 " + TrafficStats.getMobileRxPackets());
			LogUtil.error(TAG, TAG + " 通过 2G/3G 发出的字节流量总数 " + (TrafficStats.getMobileTxBytes() / 1024F) + "KB");
			LogUtil.error(TAG, TAG + " 通过 2G/3G 发出的数据包总数 " + TrafficStats.getMobileTxPackets());
			LogUtil.error(TAG, TAG + " 通过所有网络方式接收的字节流量总数 " + (TrafficStats.getTotalRxBytes() / 1024F) + "KB");
			LogUtil.error(TAG, TAG + " 通过所有网络方式接收的数据包总数 " + TrafficStats.getTotalRxPackets());
			LogUtil.error(TAG, TAG + " 通过所有网络方式发送的字节流量总数 " + (TrafficStats.getTotalTxBytes() / 1024F) + "KB");
			LogUtil.error(TAG, TAG + " 通过所有网络方式发送的数据包总数 " + TrafficStats.getTotalTxPackets());
		}
	}

	/**
	 * Returns -1 for a null context and 0 when the package lookup throws NameNotFoundException;
	 * otherwise it returns the uid from this package's ApplicationInfo.
	 */
	private int getUID(Context context) {
		int uid = -1;
		if (context == null) {
			return uid;
		}
		uid = 0;
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), ApplicationInfo.FLAG_SYSTEM);
			uid = appInfo.uid;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return uid;

	}
}
