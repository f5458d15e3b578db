/*
 * Android test case whose testRun builds a NetworkState from the test context and calls print(0).
 * The setUp, runTest and tearDown overrides only delegate to the superclass.
 */
package com.tools.net;

import android.content.Context;
import android.test.AndroidTestCase;

public class NetworkStateTestCase extends AndroidTestCase {
	private static final String TAG = NetworkStateTestCase.class.getCanonicalName();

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

	}

	public void testRun() {
		NetworkState networkState = new NetworkState(getContext());
		networkState.print(0);
	}
}
