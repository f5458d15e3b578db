/*
 * Sends requests through the inherited HttpTool with no context. JSON and XML posts share doPost,
 * which encodes the body in the tool's charset and passes it to request with the matching content
 * type. Http and Data only hold an address and a body; these methods take theirs as arguments.
 */
package com.tools.net.http;

import java.io.UnsupportedEncodingException;

import unnamed.LogUtil;

/**
 * 带请求数据的 HttpTool：Http 是请求地址，Data 是请求正文，供 GetRequestThread、
 * JsonRequestThread、XmlRequestThread 在线程里发送。
 */
public class HttpToolB extends HttpTool {
	private static final String TAG = HttpToolB.class.getSimpleName();

	/** 请求地址 */
	public String Http = null;

	/** 请求正文 */
	public String Data = null;

	public HttpToolB() {
		super(null);
	}

	public byte[] doGet(String url) {
		return doGet(url, null);
	}

	/**
	 * 以 JSON 正文 POST。
	 */
	public byte[] doJson(String url, String data) {
		return doPost(url, data, HttpContentType.Application_JSON);
	}

	/**
	 * 以 XML 正文 POST。
	 */
	public byte[] doXml(String url, String data) {
		return doPost(url, data, HttpContentType.Application_XML);
	}

	private byte[] doPost(String url, String data, String contentType) {
		byte[] body;
		try {
			// A null body is sent as an empty byte array. An unsupported charset returns null
			// without sending anything.
			body = (data == null ? "" : data).getBytes(getCharset());
		} catch (UnsupportedEncodingException e) {
			LogUtil.printException(e);
			return null;
		}
		return request("POST", url, body, contentType);
	}
}
