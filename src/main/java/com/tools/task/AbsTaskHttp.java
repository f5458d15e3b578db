package com.tools.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.tools.net.NetworkState;
import com.tools.net.http.HttpTool;

import unnamed.LogUtil;

/**
 * 发 HTTP 请求的 AsyncTask 基类。子类在 doInBackground 里用 {@link #http} 请求，
 * 请求失败时 {@link #onHttpFailed} 在主线程被调用。
 */
@SuppressWarnings("rawtypes")
public abstract class AbsTaskHttp extends AsyncTask {

	public static String TAG = AbsTaskHttp.class.getSimpleName();

	protected Context context = null;

	protected HttpTool http = null;

	/** 把失败回调转到主线程 */
	public Handler absTaskHttpHandler = new Handler(Looper.getMainLooper());

	/**
	 * 没有网络时立即报告 NotNetwork；否则请求失败时报告失败类型。
	 */
	public AbsTaskHttp(Context context) {
		this.context = context;
		this.http = new HttpTool(context);

		// With no network, the completion listener is never set, so only the NotNetwork report is
		// made.
		if (!new NetworkState(context).isConnected()) {
			LogUtil.error(TAG, "not network");
			// Posting defers the report until after construction, including subclass constructors,
			// has finished.
			absTaskHttpHandler.post(new NotNetworkRunnable(this));
		} else {
			http.setOnCompletedListener(new HttpCompletionListener(this));
		}
	}

	/**
	 * HTTP 请求失败时在主线程调用。
	 *
	 * @param error 失败类型
	 * @param exception 失败原因
	 * @param responseCode HTTP 状态码，没有时为 -1
	 */
	protected abstract void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode);

	protected boolean isEmptyString(String str) {
		return str == null || str.length() <= 0;
	}

	/**
	 * 以字符串参数（如请求 URL）执行：doInBackground 收到的 params 是 String[]，
	 * 子类按 ((String[]) params)[0] 取用。
	 */
	public final AsyncTask execute(String... params) {
		// The cast passes params as the varargs array itself instead of wrapping it as a single
		// element.
		return super.execute((Object[]) params);
	}

	/**
	 * 中断请求并取消任务。
	 */
	public void cancel() {
		LogUtil.error(TAG, "cancel()");
		if (http != null) {
			// Drops the request before cancel(true), which also interrupts the background thread.
			http.disconnect();
		}
		super.cancel(true);
	}
}
