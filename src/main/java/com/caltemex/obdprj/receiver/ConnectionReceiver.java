/*
 * Starts or stops the push service through PushServiceHelper when a connectivity-change broadcast
 * arrives. It starts the service when the broadcast reports a connection and stops it otherwise. A
 * static counter is incremented on every delivery, whatever the action, and logged for tracing.
 */
package com.caltemex.obdprj.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.LogUtil;
import unnamed.PushServiceHelper;

/**
 * 网络连接状态变化时启动或停止推送服务
 */

public class ConnectionReceiver extends BroadcastReceiver {

	private final static String TAG = ConnectionReceiver.class.getSimpleName();
	/**
	 * 接收次数计数
	 */
	private static int receiveCount = 0;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The counter is static, so it counts across all receiver instances in the process and
		// restarts at 0 with the process.
		receiveCount++;
		LogUtil.info(TAG, "ConnectionReceiver():onReceive()->count:"
				+ receiveCount);
		// Broadcasts with any other action only raise the counter and change no service state.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

			LogUtil.info(TAG, "ConnectionReceiver()onReceive()");
			boolean isNetworkConnected = false;

			if (intent != null) {
				// A missing extra defaults to false and so counts as connected. For example, an
				// extra of true makes isNetworkConnected false, which leads to stop2.
				boolean noConnectivity = intent.getBooleanExtra(
						ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
				LogUtil.error(TAG, "isNetworkConnected():noConnectivity:"
						+ noConnectivity);
				isNetworkConnected = !noConnectivity;
				LogUtil.error(TAG,
						"isNetworkConnected():isNetworkConnected:"
								+ isNetworkConnected);
			}
			if (isNetworkConnected) {

				PushServiceHelper.tryStart2(context);
			} else {
				PushServiceHelper.stop2(context);

			}
		}

	}
}
