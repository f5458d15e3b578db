/*
 * Watches one settings name across the System and Secure tables, plus Global from API 17, and
 * reports its current value to a listener on the main thread. Each registerSystem call creates one
 * ContentObserver, registers it on every table URI and files it under the listener in the
 * observers map. unregister takes the listener's whole list out of the map and detaches each
 * observer. On each change the value is read again through getSystemValue, so the table order
 * there decides which value is reported when a name exists in more than one table.
 */
package com.tools.sqlite;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AndroidVersion;
import unnamed.LogUtil;

/**
 * 系统设置（settings数据库）的观察者：某个设置项改变时，把它的新值通知给监听者。
 * 设置项按名称在System、Secure和Global（API 17起）表中观察，值也按此顺序读取。
 */
public class SQLiteObserver {

	private static final String TAG = SQLiteObserver.class.getSimpleName();

	/**
	 * 设置项改变的监听者。
	 */
	public interface IObserverListener {

		/**
		 * @param value 设置项的新值，没有该设置项时为null。
		 */
		void onChange(Object value);
	}

	protected Context context = null;

	protected Handler handler = null;

	/** 每个监听者注册的ContentObserver，注销时用。 */
	protected Map<IObserverListener, List<ContentObserver>> observers = new HashMap<IObserverListener, List<ContentObserver>>();

	public SQLiteObserver(Context context) {

		this.context = context;

		// Observers deliver onChange through this main-looper handler, which is why listeners run
		// on the main thread.
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 观察一个系统设置项。
	 * @param name 设置项名称，如"location_providers_allowed"。
	 * @param listener 监听者，在主线程回调。
	 */
	public void registerSystem(final String name, final IObserverListener listener) {

		if (context == null || name == null || listener == null) {

			LogUtil.error(TAG, "registerSystem():context == null || name == null || listener == null");

			return;
		}

		ContentResolver resolver = context.getContentResolver();

		// One observer serves all the URIs below. A change in any table runs the same ordered
		// lookup, which returns the first non-null value and not necessarily the one that changed.
		ContentObserver observer = new ContentObserver(handler) {

			@Override
			public void onChange(boolean selfChange) {

				Object value = getSystemValue(name);

				LogUtil.info(TAG, "onChange():name:" + name + ",value:" + value);

				listener.onChange(value);
			}
		};

		List<Uri> uris = new ArrayList<Uri>();

		uris.add(Settings.System.getUriFor(name));

		uris.add(Settings.Secure.getUriFor(name));

		if (AndroidVersion.sdkInt >= 17) {

			uris.add(Settings.Global.getUriFor(name));
		}

		for (Uri uri : uris) {

			// notifyForDescendants is false, so only the exact URI for this name triggers the
			// observer.
			resolver.registerContentObserver(uri, false, observer);
		}

		// Registering the same listener twice appends a second observer to its list. Both fire on
		// a change, and one unregister call removes both.
		synchronized (observers) {

			List<ContentObserver> list = observers.get(listener);

			if (list == null) {

				list = new ArrayList<ContentObserver>();

				observers.put(listener, list);
			}

			list.add(observer);
		}
	}

	/**
	 * 注销监听者的所有观察。
	 */
	public void unregister(IObserverListener listener) {

		List<ContentObserver> list;

		synchronized (observers) {

			list = observers.remove(listener);
		}

		// A listener that was never registered, or was already removed, returns here with nothing
		// to do.
		if (list == null || context == null) {

			return;
		}

		for (ContentObserver observer : list) {

			context.getContentResolver().unregisterContentObserver(observer);
		}
	}

	/**
	 * 读取设置项的值，依次查System、Secure、Global表。
	 */
	public String getSystemValue(String name) {

		ContentResolver resolver = context.getContentResolver();

		String value = Settings.System.getString(resolver, name);

		if (value == null) {

			value = Settings.Secure.getString(resolver, name);
		}

		// Global is consulted only on API 17 and later. On older versions, a name found in neither
		// System nor Secure yields null.
		if (value == null && AndroidVersion.sdkInt >= 17) {

			value = Settings.Global.getString(resolver, name);
		}

		return value;
	}
}
