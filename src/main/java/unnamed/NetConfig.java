/*
 * Central network settings: encoding names, the JSON content type, connect and read timeouts, and
 * a session token. Each getter returns either a constant or a static field that nothing in this
 * class assigns, so the values stay the same for the whole process.
 */
package unnamed;

// 网络配置
public final class NetConfig {

	private static int connectTimeout = 20000;
	private static int readTimeout = 20000;
	private static String sessionToken = "";

	/**
	 * Every encoding getter in this class returns "UTF-8". There is a separate getter for
	 * requests, responses, headers, parameters, login and car management, so each call site names
	 * the charset for its own step.
	 */
	public static String getDefaultEncoding() {
		return "UTF-8";
	}

	@Deprecated
	public static String getLegacyDefaultEncoding() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 请求编码
	 */
	public static String getRequestEncoding() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 响应编码
	 */
	public static String getResponseEncoding() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 表单编码
	 */
	@Deprecated
	public static String getFormEncoding() {
		return "UTF-8";
	}

	/**
	 * Connect and read timeouts share the same value, 20000.
	 */
	public static int getConnectTimeout() {
		return connectTimeout;
	}

	public static int getReadTimeout() {
		return readTimeout;
	}

	public static String getContentType() {
		return "application/json";
	}

	public static String getSessionToken() {
		return sessionToken;
	}

	/**
	 * 
	 * @return 请求头编码
	 */
	public static String getCharset() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 请求参数编码
	 */
	public static String getEncoding() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 登录参数编码
	 */
	public static String getLoginParamCharset() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 登录响应编码
	 */
	public static String getResponseCharset() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 车辆管理参数编码
	 */
	public static String getCarParamCharset() {
		return "UTF-8";
	}

	/**
	 * 
	 * @return 车辆管理响应编码
	 */
	public static String getCarResponseCharset() {
		return "UTF-8";
	}

}
