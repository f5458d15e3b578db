/*
 * Part of the stand-in OBD backend: the upgrade area's endpoint (docs/API.md 24). It answers the
 * newest release of the phone type from the seed's "versions" section (PhoneType, PhoneVersion,
 * FilesName, in release order); the package itself is served from stubs/data/images/ by name.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

final class UpgradeApi {

	static final String VERSION = "/Handler/Personal/VersionHandler.aspx";

	private UpgradeApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(VERSION, "Version", r -> version(store, r));
	}

	/** The last release of the phone type; 0 when there is none. */
	private static JSONObject version(Store store, Request r) {
		List<JSONObject> releases = store.where("versions", "PhoneType", r.text("PhoneType"));
		if (releases.isEmpty()) {
			return Reply.rows(releases);
		}
		JSONObject newest = releases.get(releases.size() - 1);
		JSONObject row = new JSONObject(true);
		row.put("PhoneVersion", newest.get("PhoneVersion"));
		row.put("FilesName", newest.get("FilesName"));
		return Reply.rows(Collections.singletonList(row));
	}
}
