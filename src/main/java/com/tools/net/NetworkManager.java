/*
 * Queries and toggles mobile data and airplane mode, and formats the active network's state for
 * crash logs. Mobile data goes through reflection on ConnectivityManager's getMobileDataEnabled
 * and setMobileDataEnabled, found by name. If a method is not present, the getter returns false
 * and the setter does nothing. Airplane mode is read from and written to the airplane_mode_on
 * value in Settings.System, and each write is followed by an AIRPLANE_MODE broadcast. The context
 * and a ConnectivityManager are captured once at construction and then used by all these methods.
 */
package com.tools.net;

import java.lang.reflect.Method;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.tools.lang.StringUtil;
import com.tools.lang.reflect.ReflectTool;

import unnamed.AndroidVersion;
import unnamed.LogUtil;
import unnamed.PermissionUtil;

/**
 * 网络管理基类
 */
public class NetworkManager {

	private static final String TAG = NetworkManager.class.getSimpleName();

	/**
	 * Used for the settings content resolver, broadcasts, permission checks and fresh service
	 * lookups.
	 */
	private Context context = null;

	/**
	 * Fetched once in init and read by toCrashString; the reflective methods fetch their own copy
	 * instead.
	 */
	protected ConnectivityManager connectivityManager = null;

	public NetworkManager(Context context) {
		init(context);
	}

	/**
	 * A null context throws NullPointerException here, because getSystemService is called on it
	 * directly.
	 */
	private void init(Context paramContext) {
		this.context = paramContext;
		this.connectivityManager = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/**
	 * Class and method names resolved through ReflectTool at runtime rather than called directly.
	 */
	private static final String Class_ConnectivityManager = "android.net.ConnectivityManager";
	private static final String Method_getMobileDataEnabled = "getMobileDataEnabled";
	private static final String Method_setMobileDataEnabled = "setMobileDataEnabled";

	/**
	 * 功能描述 获取手机移动网络是否是激活状态 <br/>
	 * 
	 * 参数说明 @return 如果移动网络是激活状态，则返回true @see
	 * ReflectTool#invokeMethod(Object, Method) @see
	 * StringUtil#Object2Boolean(Object)
	 */
	public boolean isMobileDataEnabled() {
		boolean isMobileDataEnable = false;
		// Checks that the method exists before getMethod and invokeMethod are reached, so a
		// missing method simply yields false.
		boolean isExists = ReflectTool.isMethodExists(Class_ConnectivityManager, Method_getMobileDataEnabled);
		LogUtil.info(TAG, "isMobileDataEnabled():isExists:" + isExists);
		if (isExists == false) {
			return false;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}

		Method method = ReflectTool.getMethod(Class_ConnectivityManager, Method_getMobileDataEnabled);
		Object object = ReflectTool.invokeMethod(connectivityManager, method);
		// A null result from the reflective call is reported as disabled; anything else is
		// converted to boolean by StringUtil.Object2Boolean.
		if (object == null) {
			return false;
		}
		isMobileDataEnable = StringUtil.Object2Boolean(object);
		LogUtil.info(TAG, "isMobileDataEnabled():" + isMobileDataEnable);
		return isMobileDataEnable;
	}

	/**
	 * 功能描述 设置手机移动网络是否是激活状态<br/>
	 * 
	 * 参数说明 @param b 如果要激活移动网络，则为true
	 */
	public void setMobileDataEnabled(boolean b) {
		// The permission check comes before any reflection.
		PermissionUtil.checkPermission(this.context, "android.permission.CHANGE_NETWORK_STATE");

		boolean isExists = ReflectTool.isMethodExists(Class_ConnectivityManager, Method_setMobileDataEnabled);
		LogUtil.info(TAG, "setMobileDataEnabled():isExists:" + isExists);
		if (isExists == false) {
			return;
		}

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return;
		}

		// The boolean.class parameter type selects the one-argument setter, which is then invoked
		// with b.
		Method method = ReflectTool.getMethod(Class_ConnectivityManager, Method_setMobileDataEnabled, boolean.class);
		ReflectTool.invokeMethod(connectivityManager, method, b);
	}

	private static final String AIRPLANE_MODE_ON = "airplane_mode_on";

	/**
	 * 功能描述 判断手机是否是飞行模式 <br/>
	 * 
	 * 参数说明 @return 如果是飞行模式，则返回true
	 */
	public boolean isAirplaneMode() {
		boolean b = false;
		// Both branches make the same read, so the result does not depend on sdkInt: a stored 1
		// gives true, and any other value, or a missing setting (default 0), gives false.
		if (AndroidVersion.sdkInt < 17) {
			int i = Settings.System.getInt(this.context.getContentResolver(), AIRPLANE_MODE_ON, 0);
			if (i == 1) {
				b = true;
			} else {
				b = false;
			}
		} else {
			int i = Settings.System.getInt(this.context.getContentResolver(), AIRPLANE_MODE_ON, 0);
			if (i == 1) {
				b = true;
			} else {
				b = false;
			}
		}

		return b;

	}

	/**
	 * 功能描述 设置手机是否进入飞行模式<br/>
	 * 
	 * 参数说明 @param b 如果要进入飞行模式，则为true
	 */
	public void setAirplaneMode(boolean b) {
		// Both branches store 1 for true and 0 for false, matching the check in isAirplaneMode.
		if (AndroidVersion.sdkInt < 17) {
			Settings.System.putInt(this.context.getContentResolver(), AIRPLANE_MODE_ON, b ? 1 : 0);

		} else {
			Settings.System.putInt(this.context.getContentResolver(), AIRPLANE_MODE_ON, b ? 1 : 0);

		}
		// After the setting is written, an AIRPLANE_MODE broadcast carrying the new value as the
		// boolean "state" extra tells receivers about the change.
		Intent localIntent = new Intent("android.intent.action.AIRPLANE_MODE");
		localIntent.putExtra("state", b);
		this.context.sendBroadcast(localIntent);
	}

	/**
	 * 功能描述 返回崩溃日志上面显示的网络状态。
	 */
	public String toCrashString() {
		// Returns an empty string when there is no ConnectivityManager or no active network.
		if (connectivityManager == null) {
			return "";
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return "";
		}
		// Builds one "label:value" line per NetworkInfo property, with the final isRoaming line
		// having no trailing newline, e.g. "getState:CONNECTED\n...isRoaming:false". A null extra
		// info or reason is appended as the text "null".
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("getDetailedState:");
		stringBuilder.append(networkInfo.getDetailedState().name());
		stringBuilder.append("\n");

		stringBuilder.append("getExtraInf:");
		stringBuilder.append(networkInfo.getExtraInfo());
		stringBuilder.append("\n");

		stringBuilder.append("getReason:");
		stringBuilder.append(networkInfo.getReason());
		stringBuilder.append("\n");

		stringBuilder.append("getState:");
		stringBuilder.append(networkInfo.getState().name());
		stringBuilder.append("\n");

		stringBuilder.append("getSubtype:");
		stringBuilder.append(networkInfo.getSubtype());
		stringBuilder.append("\n");

		stringBuilder.append("getSubtypeName:");
		stringBuilder.append(networkInfo.getSubtypeName());
		stringBuilder.append("\n");

		stringBuilder.append("getType:");
		stringBuilder.append(networkInfo.getType());
		stringBuilder.append("\n");

		stringBuilder.append("getTypeName:");
		stringBuilder.append(networkInfo.getTypeName());
		stringBuilder.append("\n");

		stringBuilder.append("isAvailable:");
		stringBuilder.append(networkInfo.isAvailable());
		stringBuilder.append("\n");

		stringBuilder.append("isConnected:");
		stringBuilder.append(networkInfo.isConnected());
		stringBuilder.append("\n");

		stringBuilder.append("isConnectedOrConnecting:");
		stringBuilder.append(networkInfo.isConnectedOrConnecting());
		stringBuilder.append("\n");

		stringBuilder.append("isFailover:");
		stringBuilder.append(networkInfo.isFailover());
		stringBuilder.append("\n");

		stringBuilder.append("isRoaming:");
		stringBuilder.append(networkInfo.isRoaming());

		stringBuilder.append("");
		return stringBuilder.toString();
	}
}
