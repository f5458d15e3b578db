/*
 * Lazily creates one SQLiteManager and hands the same instance to every caller.
 */
package com.tools.sqlite;

public class SQLiteSingle {

	private static SQLiteManager mInstance = null;

	private SQLiteSingle() {
	}

	/**
	 * Synchronized so that concurrent first calls build only one manager.
	 */
	public synchronized static SQLiteManager getInstance() {
		if (null == mInstance) {
			mInstance = new SQLiteManager();
		}
		return mInstance;
	}

}
