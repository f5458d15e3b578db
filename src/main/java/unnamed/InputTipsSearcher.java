/*
 * Starts input-tips queries through the activity's LoaderManager. Each call to search or
 * searchNear stores the keyword and location on this object and then restarts the single loader;
 * FaultLoaderCallbacks and InputTipsLoader read those fields from here. Results go to the listener
 * stored in resultListener, and onLoadComplete destroys the loader.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * 输入提示查询：按关键字(及附近的位置)向高德输入提示服务(AmapUrls.getInputTipsUrl())查询，
 * 在后台由 InputTipsLoader 请求，结果交给 setListener 设置的监听器。
 */
public class InputTipsSearcher {
	static final String TAG = InputTipsSearcher.class.getSimpleName();

	private static final int LOADER_ID = 0x1170;

	final FragmentActivity activity;
	/** 查询的关键字 */
	String keyword = null;
	/** 查询附近的位置 "经度,纬度"，不限位置时为 null */
	String location = null;
	InputTipsListener resultListener = null;

	public InputTipsSearcher(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setListener(InputTipsListener listener) {
		this.resultListener = listener;
	}

	/**
	 * 按关键字查询，不限位置；前一次未完成的查询被取代
	 */
	public void search(String keyword) {
		start(keyword, null);
	}

	/**
	 * 查询某位置附近的输入提示
	 */
	public void searchNear(double latitude, double longitude, String keyword) {
		// The location string puts longitude first: latitude 39.9 and longitude 116.4 give
		// "116.4,39.9".
		start(keyword, longitude + "," + latitude);
	}

	private void start(String keyword, String location) {
		LogUtil.error(TAG, "search():" + keyword + ",location:" + location);
		this.keyword = keyword;
		this.location = location;
		// Restarting the loader under a fixed ID discards the loader of any earlier query that is
		// still running.
		activity.getSupportLoaderManager().restartLoader(LOADER_ID, null, new FaultLoaderCallbacks(this));
	}

	/**
	 * 一次查询完成，释放它的 Loader
	 */
	final void onLoadComplete() {
		activity.getSupportLoaderManager().destroyLoader(LOADER_ID);
	}
}
