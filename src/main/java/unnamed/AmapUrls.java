/*
 * Holds the AMap input-tips REST endpoint, which ends in "?" so query parameters can be appended
 * directly.
 */
package unnamed;

// 高德地图 URL 配置
public final class AmapUrls {

	public static final String inputTipsUrl = "http://restapi.amap.com"
			+ "/v3/assistant/inputtips?";

	public static String getInputTipsUrl() {
		return inputTipsUrl;
	}
}
