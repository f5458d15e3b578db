/*
 * Builds a SQLiteObserver on the given Context and registers listeners for two system setting
 * keys, each of which writes the value it is handed to the error log. The setUp, runTest and
 * tearDown overrides only delegate to AndroidTestCase.
 */
package com.tools.sqlite;

import android.content.Context;
import android.test.AndroidTestCase;

import unnamed.LogUtil;

public class SQLiteObserverTestCase extends AndroidTestCase {

	static final String TAG = SQLiteObserverTestCase.class.getSimpleName();

	public SQLiteObserverTestCase() {
		super();
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void runTest() throws Throwable {
		super.runTest();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testRun(Context context) {

		SQLiteObserver so = new SQLiteObserver(context);
		// The listener's value arrives as an Object, so the log line shows whatever its toString
		// gives, or "null".
		so.registerSystem("bluetooth_on",
				new SQLiteObserver.IObserverListener() {

					@Override
					public void onChange(Object value) {
						LogUtil.error(TAG, "onChange():value:" + value);
					}

				});
		so.registerSystem("location_providers_allowed", new SQLiteObserver.IObserverListener() {

			@Override
			public void onChange(Object value) {
				LogUtil.error(TAG, "onChange():value:" + value);
			}
		});

	}
}
