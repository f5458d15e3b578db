/*
 * Part of the stand-in OBD backend: the response envelope {Result, ResultMsg, RowsCount, PageData}.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;

public final class Reply {

	private Reply() {
	}

	public static JSONObject code(int result, String message) {
		JSONObject o = new JSONObject(true);
		o.put("Result", result);
		o.put("ResultMsg", message);
		o.put("RowsCount", 0);
		o.put("PageData", new JSONArray());
		return o;
	}

	/** Result 1 with the rows as PageData, or Result 0 when there are none. */
	public static JSONObject rows(Collection<?> rows) {
		JSONObject o = code(rows.isEmpty() ? 0 : 1, rows.isEmpty() ? "no data" : "ok");
		o.put("RowsCount", rows.size());
		o.put("PageData", new JSONArray(new java.util.ArrayList<Object>(rows)));
		return o;
	}

	public static JSONObject ok(String message, Collection<?> rows) {
		JSONObject o = code(1, message);
		o.put("RowsCount", rows.size());
		o.put("PageData", new JSONArray(new java.util.ArrayList<Object>(rows)));
		return o;
	}
}
