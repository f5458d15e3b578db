/*
 * Holds only a log tag, which is the class's simple name.
 */
package com.tools.net.http;

/**
 * HttpTool 的调试日志标签，HttpCompletionLogger 用它记录失败。
 */
public class HttpToolClient {
	public static final String TAG = HttpToolClient.class.getSimpleName();
}
