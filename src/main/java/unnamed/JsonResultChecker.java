/*
 * Decides whether a JSON reply reports success by its "info" field; text that fails to parse, an
 * empty object or a missing key all count as failure.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class JsonResultChecker {

	private static final String TAG = JsonResultChecker.class.getSimpleName();

	/**
	 * 判断Json结果返回是否成功。
	 * 
	 * @param result
	 * @return 成功return true;反之return false.
	 */
	public static boolean isResultOk(String result) {
		JSONObject jsonObj = null;
		boolean isResultSuccessed = false;
		try {
			jsonObj = JSON.parseObject(result);
		} catch (Exception e) {
			// Returns before logging, so parse failures leave no log line.
			return false;
		}
		if (null != jsonObj && (!jsonObj.isEmpty())) {
			String key = "info";
			if (jsonObj.containsKey(key)) {
				String info = jsonObj.getString(key);
				// Exact, case-sensitive match: "ok" or "OK " fail.
				if ("OK".equals(info)) {
					isResultSuccessed = true;
				}
			}
		}
		LogUtil.error(TAG, "isResultSuccessed:" + isResultSuccessed);

		return isResultSuccessed;
	}
}
