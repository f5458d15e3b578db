/*
 * Part of the stand-in OBD backend: one GET call. Parameter names match case-insensitively and
 * values are URL-decoded, and again while they still hold a %-escape (some callers encode twice),
 * as the real handlers read them.
 */
package stubs.backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class Request {

	private static final Pattern ESCAPE = Pattern.compile("%[0-9A-Fa-f]{2}");

	public final String path;
	private final Map<String, String> params = new HashMap<String, String>();

	Request(String path, String rawQuery) {
		this.path = path;
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String name = decode(eq < 0 ? pair : pair.substring(0, eq));
				String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
				String key = name.toLowerCase(Locale.ROOT);
				if (!params.containsKey(key)) {
					params.put(key, value);
				}
			}
		}
	}

	private static String decode(String text) {
		String last = text;
		try {
			for (int i = 0; i < 4; i++) {
				last = URLDecoder.decode(last, "UTF-8");
				if (!ESCAPE.matcher(last).find()) {
					break;
				}
			}
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			// A value that is not encoded text stays as it came.
		}
		return last;
	}

	/** The value of FunType, or of type when there is no FunType. */
	public String function() {
		String f = get("FunType");
		return f != null ? f : get("type");
	}

	/** The parameter's value, null when it was not sent. */
	public String get(String name) {
		return params.get(name.toLowerCase(Locale.ROOT));
	}

	/** The parameter's value, "" when it was not sent or is the text "null". */
	public String text(String name) {
		String v = get(name);
		return v == null || v.equals("null") ? "" : v.trim();
	}

	public int number(String name, int fallback) {
		try {
			return Integer.parseInt(text(name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
