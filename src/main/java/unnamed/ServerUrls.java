/*
 * Holds the account handler address, built from the API base when the class loads and ending in
 * "?".
 */
package unnamed;

/**
 * 账号相关的地址：注册与登录由同一个处理程序（Login.aspx）按 type 参数区分。
 */
public final class ServerUrls extends ServerAddress {

	// 注册 URL
	public static String registerUrl = getApiUrl() + "/Handler/Login.aspx?";

	public static String getRegisterUrl() {
		return registerUrl;
	}
}
