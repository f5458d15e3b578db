/*
 * Reads network status from the system ConnectivityManager, which the constructor fetches once.
 * isConnected tells whether the active network is connected, and print logs one network's type,
 * state and flags.
 */
package com.tools.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.LogUtil;

/**
 * 网络状态：从 ConnectivityManager 读取当前网络是否可用。
 */
public class NetworkState {

	private static final String TAG = NetworkState.class.getSimpleName();

	protected ConnectivityManager connectivityManager = null;

	public NetworkState(Context context) {
		this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * @return 当前活动网络，没有时为 null
	 */
	public NetworkInfo getActiveNetworkInfo() {
		// getSystemService can return null; the methods then report no network or log nothing
		// instead of failing.
		if (connectivityManager == null) {
			return null;
		}
		return connectivityManager.getActiveNetworkInfo();
	}

	/**
	 * @return 有活动网络且已连接时为 true
	 */
	public boolean isConnected() {
		NetworkInfo networkInfo = getActiveNetworkInfo();
		// An active network that is still connecting counts as not connected.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * 打印指定类型（ConnectivityManager.TYPE_*）网络的状态。
	 */
	public void print(int networkType) {
		if (connectivityManager == null) {
			return;
		}
		// A network type the device lacks gives null, which the overload below logs as
		// "networkInfo == null".
		print(connectivityManager.getNetworkInfo(networkType));
	}

	public void print(NetworkInfo networkInfo) {
		LogUtil.info(TAG, "--- NetworkState.print() start ---");
		if (networkInfo == null) {
			LogUtil.info(TAG, "networkInfo == null");
		} else {
			LogUtil.info(TAG, "getTypeName():" + networkInfo.getTypeName());
			LogUtil.info(TAG, "getState():" + networkInfo.getState());
			LogUtil.info(TAG, "isAvailable():" + networkInfo.isAvailable());
			LogUtil.info(TAG, "isConnected():" + networkInfo.isConnected());
		}
		LogUtil.info(TAG, "--- NetworkState.print() end ---");
	}
}
