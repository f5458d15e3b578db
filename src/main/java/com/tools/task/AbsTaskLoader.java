/*
 * Base loader on the support AsyncTaskLoader that forces a new background load each time loading
 * starts, rather than reusing data it already delivered. Apart from that start step, the lifecycle
 * overrides only call the superclass. The static print method logs a loader's id and state flags
 * for debugging.
 */
package com.tools.task;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import unnamed.LogUtil;

/**
 * AsyncTaskLoader的基础实现，开始加载时会强制执行加载。<br>
 */
@SuppressWarnings("rawtypes")
public abstract class AbsTaskLoader extends AsyncTaskLoader {

	private final static boolean D = false;

	private final static String TAG = AbsTaskLoader.class.getSimpleName();

	protected Context context = null;

	public AbsTaskLoader(Context context) {
		super(context);
		init(context);
	}

	/**
	 * A null context is logged as an exception, not thrown, and is still stored, so subclasses
	 * must cope with a null context field.
	 */
	private void init(Context context) {
		if (null == context) {
			LogUtil.printException(new NullPointerException(
					"context == null"));
		}
		this.context = context;
	}

	@Override
	public void onCanceled(Object data) {
		super.onCanceled(data);
	}

	@Override
	protected void onForceLoad() {
		super.onForceLoad();
	}

	@Override
	protected Object onLoadInBackground() {
		return super.onLoadInBackground();
	}

	@Override
	protected void onAbandon() {
		super.onAbandon();
	}

	@Override
	/**
	 * 重置{@link Loader}
	 */
	protected void onReset() {
		super.onReset();
	}

	@Override
	protected void onStartLoading() {
		// forceLoad is called before onStartLoading, so every start runs loadInBackground again,
		// even when results exist already.
		super.forceLoad();
		super.onStartLoading();
	}

	@Override
	protected void onStopLoading() {
		super.onStopLoading();
	}

	public void print() {
		print(this);
	}

	public static void print(Loader loader) {

		// With a null loader, print writes nothing.
		if (null != loader) {

			int LoaderId = loader.getId();

			boolean mAbandoned = loader.isAbandoned();
			boolean mReset = loader.isReset();
			boolean mStarted = loader.isStarted();
			// takeContentChanged clears the content-changed flag as it reads it, so calling print
			// can consume a pending change.
			boolean takeContentChanged = loader.takeContentChanged();

			LogUtil.info(TAG, "------ print() start ------");
			LogUtil.info(TAG, "getId():" + LoaderId);
			LogUtil.info(TAG, "isAbandoned():" + mAbandoned);
			LogUtil.info(TAG, "isReset():" + mReset);
			LogUtil.info(TAG, "isStarted():" + mStarted);
			LogUtil.info(TAG, "takeContentChanged():" + takeContentChanged);
			LogUtil.info(TAG, "------ print() end ------");

		}
	}

}
