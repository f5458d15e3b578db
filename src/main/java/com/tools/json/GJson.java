/*
 * JSON helpers built on Gson. Text first goes through a strict parse that accepts only one whole
 * JSON object or array. The static parse methods then map that tree, or the value under one
 * top-level key, to a class or a list. A GJson instance keeps the tree in root and answers typed
 * lookups by key. Every failure, from bad text to a missing key or a wrong type, ends in null,
 * false or 0 instead of an exception.
 */
package com.tools.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;

/**
 * 基于 Gson 的 JSON 工具。静态方法解析和生成 JSON 文本；实例包装一段 JSON 文本，
 * 按键读取顶层对象的值。解析失败时返回 null（或默认值），不抛异常。
 */
public class GJson {
	private static final String TAG = GJson.class.getSimpleName();

	/**
	 * 解析时字符串值的处理方式：NONE 原样，TRIM 去掉首尾空白。
	 */
	public enum Mode {
		NONE, TRIM
	}

	/** 解析后的根元素，文本不是 JSON 时为 null */
	protected JsonElement root = null;

	public GJson(String json) {
		root = parse(json);
	}

	// ------------------------------ 静态方法 ------------------------------

	/**
	 * 严格解析整段文本；不是 JSON 对象或数组时返回 null。
	 */
	private static JsonElement parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			JsonReader reader = new JsonReader(new StringReader(json));
			reader.setLenient(false);
			JsonElement element = new Gson().getAdapter(JsonElement.class).read(reader);
			// Text left after the first value makes the whole input invalid; for example, "{}x"
			// gives null.
			if (reader.peek() != JsonToken.END_DOCUMENT) {
				return null;
			}
			// A lone primitive such as "123" parses but is rejected here.
			if (element.isJsonObject() || element.isJsonArray()) {
				return element;
			}
		} catch (Exception e) {
			LogUtil.debug(TAG, "parse():" + e.getClass().getSimpleName());
		}
		return null;
	}

	private static Gson gson(Mode mode) {
		// A new Gson is built on each call, and the trimming adapter for String is registered only
		// under TRIM.
		GsonBuilder builder = new GsonBuilder();
		if (mode == Mode.TRIM) {
			builder.registerTypeAdapter(String.class, new TrimAdapter());
		}
		return builder.create();
	}

	/**
	 * @return text 是标准 JSON 对象或数组时为 true
	 */
	public static boolean isJson(String text) {
		return parse(text) != null;
	}

	public static String toJsonString(Object object) {
		return new Gson().toJson(object);
	}

	public static String toJsonString(JsonElement element) {
		if (element == null) {
			return null;
		}
		return element.toString();
	}

	public static <T> T parseObject(String json, Class<T> cls) {
		return toObject(parse(json), cls, Mode.NONE);
	}

	/**
	 * 解析顶层对象中 key 对应的对象。
	 */
	public static <T> T parseObject(String json, String key, Class<T> cls) {
		// The lookup goes through an instance, so text that is not an object, or a missing key,
		// gives null.
		return toObject(new GJson(json).getJsonElement(key), cls, Mode.NONE);
	}

	public static <T> List<T> parseList(String json, Class<T> cls) {
		return toList(parse(json), cls, Mode.NONE);
	}

	/**
	 * 解析顶层对象中 key 对应的数组。
	 */
	public static <T> List<T> parseList(String json, String key, Class<T> cls) {
		return parseList(json, key, cls, Mode.NONE);
	}

	public static <T> List<T> parseList(String json, String key, Class<T> cls, Mode mode) {
		return toList(new GJson(json).getJsonElement(key), cls, mode);
	}

	private static <T> T toObject(JsonElement element, Class<T> cls, Mode mode) {
		// An array under the key gives null here; only parseList accepts arrays.
		if (element == null || !element.isJsonObject()) {
			return null;
		}
		try {
			return gson(mode).fromJson(element, cls);
		} catch (Exception e) {
			LogUtil.printException(e);
			return null;
		}
	}

	private static <T> List<T> toList(JsonElement element, Class<T> cls, Mode mode) {
		if (element == null || !element.isJsonArray()) {
			return null;
		}
		try {
			Gson gson = gson(mode);
			List<T> list = new ArrayList<T>();
			// One element that fails to convert makes the whole result null, not a shorter list.
			for (JsonElement item : element.getAsJsonArray()) {
				list.add(gson.fromJson(item, cls));
			}
			return list;
		} catch (Exception e) {
			LogUtil.printException(e);
			return null;
		}
	}

	/** 读字符串时去掉首尾空白 */
	private static final class TrimAdapter extends TypeAdapter<String> {
		@Override
		public void write(JsonWriter out, String value) throws IOException {
			// Writing is unchanged; trimming applies only when reading.
			out.value(value);
		}

		@Override
		public String read(JsonReader in) throws IOException {
			// A JSON null stays a Java null instead of being read as text.
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			return in.nextString().trim();
		}
	}

	// ------------------------------ 实例方法 ------------------------------

	public boolean isJson() {
		return root != null;
	}

	public boolean isObject() {
		return root != null && root.isJsonObject();
	}

	public boolean isArray() {
		return root != null && root.isJsonArray();
	}

	public String toJsonString() {
		return toJsonString(root);
	}

	public boolean isKeyExists(String key) {
		return isObject() && root.getAsJsonObject().has(key);
	}

	/**
	 * @return 顶层对象中 key 的值，没有时为 null
	 */
	public JsonElement getJsonElement(String key) {
		if (!isObject()) {
			return null;
		}
		// A key present with a JSON null value returns Gson's JsonNull, not Java null, which is
		// how isNull tells it from a missing key.
		return root.getAsJsonObject().get(key);
	}

	public JsonObject getJsonObject(String key) {
		JsonElement element = getJsonElement(key);
		return isObject(key) ? element.getAsJsonObject() : null;
	}

	public JsonArray getJsonArray(String key) {
		JsonElement element = getJsonElement(key);
		return isArray(key) ? element.getAsJsonArray() : null;
	}

	public boolean isObject(String key) {
		JsonElement element = getJsonElement(key);
		return element != null && element.isJsonObject();
	}

	public boolean isArray(String key) {
		JsonElement element = getJsonElement(key);
		return element != null && element.isJsonArray();
	}

	public boolean isNull(String key) {
		JsonElement element = getJsonElement(key);
		return element != null && element.isJsonNull();
	}

	public boolean isPrimitive(String key) {
		return getPrimitive(key) != null;
	}

	public boolean isString(String key) {
		JsonPrimitive primitive = getPrimitive(key);
		return primitive != null && primitive.isString();
	}

	public boolean isNumber(String key) {
		JsonPrimitive primitive = getPrimitive(key);
		return primitive != null && primitive.isNumber();
	}

	public boolean isBoolean(String key) {
		JsonPrimitive primitive = getPrimitive(key);
		return primitive != null && primitive.isBoolean();
	}

	/**
	 * @return 值是带小数的数字时为 true，例如 55.26
	 */
	public boolean isDouble(String key) {
		// The number's own text decides: 55.26, 2.0 and 1e3 fail Long.parseLong and count as
		// double, while -200 counts as long.
		return isNumber(key) && !isIntegral(getPrimitive(key).getAsString());
	}

	/**
	 * @return 值是整数时为 true，例如 -200
	 */
	public boolean isLong(String key) {
		return isNumber(key) && isIntegral(getPrimitive(key).getAsString());
	}

	/**
	 * A whole number beyond the long range, such as 9223372036854775808, fails parsing here and is
	 * reported as double.
	 */
	private static boolean isIntegral(String number) {
		try {
			Long.parseLong(number);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private JsonPrimitive getPrimitive(String key) {
		JsonElement element = getJsonElement(key);
		if (element == null || !element.isJsonPrimitive()) {
			return null;
		}
		return element.getAsJsonPrimitive();
	}

	/**
	 * @return 基本类型值的文本，不是基本类型时为 null
	 */
	public String getString(String key) {
		JsonPrimitive primitive = getPrimitive(key);
		// Numbers and booleans come back as their text, for example 12 gives "12"; objects, arrays
		// and JSON null give null.
		return primitive == null ? null : primitive.getAsString();
	}

	/**
	 * @return 布尔值，不是布尔值时为 false
	 */
	public boolean getBoolean(String key) {
		// Only a real JSON boolean counts; the string "true" gives false.
		return isBoolean(key) && getPrimitive(key).getAsBoolean();
	}

	/**
	 * @return 数字值，不是数字时为 0
	 */
	public double getDouble(String key) {
		// 0 comes back both for a missing key and for a stored 0, so isNumber is needed to tell
		// the two apart.
		return isNumber(key) ? getPrimitive(key).getAsDouble() : 0;
	}

	/**
	 * @return 整数值，不是数字时为 0
	 */
	public long getLong(String key) {
		return isNumber(key) ? getPrimitive(key).getAsLong() : 0;
	}
}
