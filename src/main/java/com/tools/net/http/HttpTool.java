/*
 * Sends HTTP requests with HttpURLConnection and returns the whole response body as bytes. request
 * checks the network, builds headers from the HttpConfig, connects, requires status 200 and reads
 * the body. Every failure goes through failed, which records an Error, logs it and tells the
 * listener. The connection and aborted fields are shared with disconnect, which another thread can
 * call to stop a running request. error holds the outcome of the latest request only.
 */
package com.tools.net.http;

import android.content.Context;

import com.tools.net.NetworkState;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.LogUtil;

/**
 * HTTP 请求工具：用 HttpURLConnection 发请求，设置取自 {@link HttpConfig}。<br>
 * 失败时 doGet 返回 null，并通过 {@link OnCompletedListener#onFailed} 报告错误类型。
 */
public class HttpTool {
	private static final String TAG = HttpTool.class.getSimpleName();

	/**
	 * 最近一次请求的结果。None 表示还没有请求完成。
	 */
	public enum Error {
		None, Succeed, ResponseCodeError, NotNetwork, ConnectException, ConnectTimeoutException,
		IOException, InterruptedIOException, SocketException, SocketTimeoutException, OtherException
	}

	/**
	 * 请求完成回调，在发请求的线程里调用。
	 */
	public interface OnCompletedListener {
		void onSuccessed(byte[] out);

		void onFailed(Error error, Exception exception, int responseCode);
	}

	protected Context context = null;

	protected HttpConfig config = new HttpConfig();

	protected volatile Error error = Error.None;

	protected OnCompletedListener listener = null;

	/** 正在进行的连接，disconnect() 用它中断请求 */
	protected volatile HttpURLConnection connection = null;

	/** disconnect() 中断了当前请求 */
	protected volatile boolean aborted = false;

	/**
	 * context 用于检查网络；为 null 时不检查。
	 */
	public HttpTool(Context context) {
		this.context = context;
	}

	public void setConfig(HttpConfig config) {
		this.config = config;
	}

	public HttpConfig getConfig() {
		return config;
	}

	/**
	 * @param connectTimeout 连接超时（毫秒）
	 * @param readTimeout 读取超时（毫秒）
	 */
	public void setTimeout(int connectTimeout, int readTimeout) {
		config.setConnectTimeout(connectTimeout);
		config.setReadTimeout(readTimeout);
	}

	public String getCharset() {
		return config.getHeader().getCharset();
	}

	/**
	 * 会话 id 非空时作为 Cookie 随请求发送。
	 */
	public void setSessionId(String sessionId) {
		HttpConfig.Header header = config.getHeader();
		header.setSessionId(sessionId);
		// An empty or null id turns the session cookie off instead of sending an empty one.
		header.setUseSessionId(!isEmpty(sessionId));
	}

	public Error getError() {
		return error;
	}

	public void setOnCompletedListener(OnCompletedListener listener) {
		this.listener = listener;
	}

	/**
	 * 中断正在进行的请求；被中断的请求不再回调 onFailed。
	 */
	public void disconnect() {
		HttpURLConnection conn = connection;
		if (conn != null) {
			aborted = true;
			// The flag is set before disconnecting, so the failure this causes inside request is
			// treated as an abort.
			conn.disconnect();
		}
	}

	/**
	 * GET 请求。
	 *
	 * @param url 完整地址
	 * @param data 追加在地址后的查询参数，可为 null
	 * @return 响应内容，失败返回 null
	 */
	public byte[] doGet(String url, String data) {
		if (!isEmpty(data)) {
			url = url + data;
		}
		return request("GET", url, null, null);
	}

	/**
	 * 发送请求并读取响应。body 不为 null 时以 contentType 发送。
	 */
	protected byte[] request(String method, String url, byte[] body, String contentType) {
		// Reset on each call, so state left by an earlier request is not taken for this one's.
		error = Error.None;
		aborted = false;
		// Skipped when context is null; otherwise no connection is opened without a connected
		// network.
		if (context != null && !new NetworkState(context).isConnected()) {
			return failed(Error.NotNetwork, new Exception("not network"), -1);
		}

		HttpConfig.Header header = config.getHeader();
		HttpURLConnection conn = null;
		int responseCode = -1;
		boolean connected = false;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Published before connecting, so disconnect can reach this request at any point.
			connection = conn;
			conn.setRequestMethod(method);
			conn.setConnectTimeout(config.getConnectTimeout());
			conn.setReadTimeout(config.getReadTimeout());
			conn.setUseCaches(false);
			String type = contentType != null ? contentType : header.getContentType();
			// This header is sent on every request, GET included; for a content type text/html and
			// charset UTF-8 it reads "text/html;charset=UTF-8".
			conn.setRequestProperty("Content-Type", type + ";charset=" + header.getCharset());
			String cookie = header.getCookie();
			if (header.isUseSessionId() && !isEmpty(header.getSessionId())) {
				// Example: cookie "a=1" and session "sid=9" give "a=1; sid=9"; with no cookie, the
				// session id is sent alone.
				cookie = isEmpty(cookie) ? header.getSessionId() : cookie + "; " + header.getSessionId();
			}
			if (!isEmpty(cookie)) {
				conn.setRequestProperty("Cookie", cookie);
			}
			if (body != null) {
				conn.setDoOutput(true);
			}
			conn.connect();
			// Marks the change from the connect phase to the read phase, which the timeout
			// handling below uses.
			connected = true;

			if (body != null) {
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}

			responseCode = conn.getResponseCode();
			// Any status other than 200, even 204 or 206, is reported as ResponseCodeError.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				return failed(Error.ResponseCodeError, new Exception("response code:" + responseCode), responseCode);
			}

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// The body is read in 4 KB pieces until the end of the stream and held fully in
			// memory.
			byte[] chunk = new byte[4096];
			int count;
			while ((count = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, count);
			}
			in.close();

			byte[] result = buffer.toByteArray();
			error = Error.Succeed;
			if (listener != null) {
				listener.onSuccessed(result);
			}
			return result;
		} catch (java.net.SocketTimeoutException e) {
			// A timeout before connect() returned is a connect timeout, and one after it is a read
			// timeout. The catch order matters: SocketTimeoutException is an
			// InterruptedIOException and ConnectException is a SocketException, so the narrower
			// types come first.
			return failed(connected ? Error.SocketTimeoutException : Error.ConnectTimeoutException, e, responseCode);
		} catch (java.net.ConnectException e) {
			return failed(Error.ConnectException, e, responseCode);
		} catch (java.net.SocketException e) {
			return failed(Error.SocketException, e, responseCode);
		} catch (java.io.InterruptedIOException e) {
			return failed(Error.InterruptedIOException, e, responseCode);
		} catch (java.io.IOException e) {
			return failed(Error.IOException, e, responseCode);
		} catch (Exception e) {
			return failed(Error.OtherException, e, responseCode);
		} finally {
			// Runs on every path, early returns included, so disconnect never sees a finished
			// connection.
			connection = null;
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private byte[] failed(Error err, Exception e, int responseCode) {
		error = err;
		// 地址里可能有密码，只记录错误类型
		LogUtil.error(TAG, "request failed:" + err.name() + "," + e.getClass().getSimpleName() + ",responseCode:" + responseCode);
		// An aborted request is recorded as InterruptedIOException, whatever exception actually
		// ended it.
		if (aborted) {
			error = Error.InterruptedIOException;
		} else if (listener != null) {
			listener.onFailed(err, e, responseCode);
		}
		return null;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() <= 0;
	}

	/**
	 * 按 charset 把字节转成字符串；bytes 为 null 或编码不支持时返回 null。
	 */
	public static String bytes2String(byte[] bytes, String charset) {
		if (bytes == null) {
			return null;
		}
		try {
			return new String(bytes, charset);
		} catch (UnsupportedEncodingException e) {
			LogUtil.printException(e);
			return null;
		}
	}

	/**
	 * URL 编码一个参数值；value 为 null 时返回 null。
	 */
	public static String encode(String value, String charset) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, charset);
		} catch (UnsupportedEncodingException e) {
			LogUtil.printException(e);
			// If the charset is not supported, the value is returned unencoded.
			return value;
		}
	}
}
