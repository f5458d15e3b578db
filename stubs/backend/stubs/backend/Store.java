/*
 * Part of the stand-in OBD backend: its in-memory state, a fresh copy of stubs/data/seed.json on
 * every reset. Each section is a JSON array of rows.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Store {

	private JSONObject data = new JSONObject();

	public synchronized void reset() {
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("seed.json", e);
		}
	}

	public JSONArray rows(String section) {
		JSONArray rows = data.getJSONArray(section);
		if (rows == null) {
			rows = new JSONArray();
			data.put(section, rows);
		}
		return rows;
	}

	/** The rows of a section whose field equals the value (compared as text, case-insensitively). */
	public List<JSONObject> where(String section, String field, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < rows(section).size(); i++) {
			JSONObject row = rows(section).getJSONObject(i);
			if (String.valueOf(row.get(field)).equalsIgnoreCase(String.valueOf(value))) {
				found.add(row);
			}
		}
		return found;
	}

	public JSONObject first(String section, String field, Object value) {
		List<JSONObject> found = where(section, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The next free number of a numeric field in a section. */
	public int nextId(String section, String field, int start) {
		int next = start;
		for (int i = 0; i < rows(section).size(); i++) {
			next = Math.max(next, rows(section).getJSONObject(i).getIntValue(field) + 1);
		}
		return next;
	}
}
