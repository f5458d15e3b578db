/*
 * Builds base server URLs from protocol, host and port, choosing test or production values through
 * AccountUtil.isProduction() on each call.
 */
package unnamed;

// 服务器地址
public class ServerAddress {

	private static final String tag = ServerAddress.class.getSimpleName();

	public static String protocol = "http://";
	public static String host = "server.example";
	public static int port = 80;
	
	/**
	 * Writes the test host into the shared static field. After one non-production call, host keeps
	 * that value even if a later call reports production.
	 */
	private static String getHost() {

		if (!AccountUtil.isProduction()) {
			host = "server-test.example";
		}

		return host;
	}

	/**
	 * port is also a shared static, overwritten on every call, so getApiUrl and getVideoUrl each
	 * leave it holding their own port. For example, in production getApiUrl ends in ":6666" and
	 * port then reads 6666.
	 */
	public static String getApiUrl() {
		String url = protocol + getHost() + ":";
		if (AccountUtil.isProduction()) {
			port = 6666;
		} else {
			port = 8010;
		}
		url += port;
		return url;
	}

	public static String getVideoUrl() {
		String url = protocol + getHost() + ":";
		if (AccountUtil.isProduction()) {
			port = 8888;
		} else {
			port = 9999;
		}
		url += port;
		return url;
	}
}
