/*
 * Captures an activity and its application context at construction for check() and for subclasses
 * through the protected fields.
 */
package com.caltemex.obdprj.task;

import android.app.Activity;
import android.content.Context;

import unnamed.LogUtil;

public class UpgradeTaskExt {
	private static final String TAG = UpgradeTaskExt.class.getSimpleName();

	protected Activity ui = null;
	protected Context context = null;

	public UpgradeTaskExt(Activity ui) {
		init(ui);
	}

	private void init(Activity ui) {
		// Callers must pass a non-null activity: a null one is logged here and then throws
		// NullPointerException at getApplicationContext.
		if (ui == null) {
			LogUtil.printException(new NullPointerException("ui == null"));
		}

		this.ui = ui;
		this.context = ui.getApplicationContext();
	}

	protected static boolean isEmptyString(String str) {
		if (str == null || str.length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 检查
	 */
	public void check() {
	}
}
