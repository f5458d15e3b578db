package com.tools.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tools.net.http.HttpTool;

/**
 * 发 HTTP 请求的 Loader 基类。子类在 loadInBackground 里用 {@link #http} 请求，
 * 请求失败时 {@link #onHttpFailed} 在主线程被调用。
 */
public abstract class AbsTaskLoaderHttp extends AbsTaskLoader {

	public static String TAG = AbsTaskLoaderHttp.class.getSimpleName();

	protected HttpTool http = null;

	/** 把失败回调转到主线程 */
	public Handler absTaskLoaderHttpHandler = new Handler(Looper.getMainLooper());

	public AbsTaskLoaderHttp(Context context) {
		super(context);
		this.http = new HttpTool(context);
		// Unlike AbsTaskHttp, there is no network check up front. Every failure arrives through
		// this listener.
		this.http.setOnCompletedListener(new LoaderHttpCompletionListener(this));
	}

	public HttpTool getHttp() {
		return http;
	}

	/**
	 * HTTP 请求失败时在主线程调用。
	 *
	 * @param error 失败类型
	 * @param exception 失败原因
	 * @param responseCode HTTP 状态码，没有时为 -1
	 */
	protected abstract void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode);
}
