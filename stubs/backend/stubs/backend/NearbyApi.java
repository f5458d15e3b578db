/*
 * Part of the stand-in OBD backend: the nearby area's endpoints (docs/API.md endpoint 23). The 4S
 * shops of a brand, in a province and city when they are given, from the seed's "shops4s" rows.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class NearbyApi {

	static final String POINTS = "/Handler/Personal/PointsInterest.aspx";

	/** The shop fields the app reads (POICommonBean). */
	private static final String[] FIELDS = { "Brand", "PointName", "Remark", "ContactTel", "Contacter", "Lon", "Lat", "PointID" };

	private NearbyApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(POINTS, "list", r -> shops(store, r));
	}

	/** Result 1 with the shops of page PageIndex (1-based, PageSize rows), 0 when none. */
	private static JSONObject shops(Store store, Request r) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject shop : store.where("shops4s", "BrandID", r.text("BrandID"))) {
			if (inRegion(shop.getString("ProvinceName"), r.text("ProvinceName"))
					&& inRegion(shop.getString("CityName"), r.text("CityName"))) {
				JSONObject row = new JSONObject(true);
				for (String field : FIELDS) {
					row.put(field, shop.get(field));
				}
				found.add(row);
			}
		}
		int size = Math.max(1, r.number("PageSize", 20));
		int from = (Math.max(1, r.number("PageIndex", 1)) - 1) * size;
		return Reply.rows(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
	}

	/** No region asked takes every shop; "北京" and "北京市" name the same region. */
	private static boolean inRegion(String region, String asked) {
		return asked.isEmpty() || region.contains(asked) || asked.contains(region);
	}
}
