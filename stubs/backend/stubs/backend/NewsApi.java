/*
 * Part of the stand-in OBD backend: the news area's endpoints (docs/API.md 4, 29 to 31): the news
 * and coupon lists, one article or coupon, claiming a coupon and the user's claimed coupons. News
 * and coupons come from the seed's "news" and "coupons" sections; claims go to "couponClaims"
 * (UserName, CouponsID).
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class NewsApi {

	static final String NEWS = "/Handler/Personal/NewsHandler.aspx";
	static final String COUPONS = "/Handler/Personal/CouponsHandler.aspx";

	/** The fields of a list row (NewsList2Bean). */
	private static final String[] LIST_FIELDS = { "NewsID", "Title", "ImgPath", "DateTime", "HoldName", "Abstract", "NewsType" };

	private NewsApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(NEWS, "GetNewsData", r -> list(store, r));
		backend.on(NEWS, "GetContentsData", r -> contents(store, r));
		backend.on(COUPONS, "GetCoupons", r -> claim(store, r));
		backend.on(AccountApi.USER, "GetCouponsList", r -> claimed(store, r));
	}

	private static boolean isCoupon(Request r) {
		return "1".equals(r.text("Type"));
	}

	/** A coupon as a news row: its CouponsID is the row's NewsID. */
	private static JSONObject listRow(JSONObject item, boolean coupon) {
		JSONObject row = new JSONObject(true);
		for (String field : LIST_FIELDS) {
			row.put(field, item.get(field));
		}
		if (coupon) {
			row.put("NewsID", item.get("CouponsID"));
			row.put("NewsType", "1");
		}
		return row;
	}

	private static boolean isClaimed(Store store, String user, Object couponId) {
		for (JSONObject claim : store.where("couponClaims", "UserName", user)) {
			if (String.valueOf(claim.get("CouponsID")).equals(String.valueOf(couponId))) {
				return true;
			}
		}
		return false;
	}

	/** 29: Type 0 lists the news, Type 1 the coupons; 0 when there are none. */
	private static JSONObject list(Store store, Request r) {
		boolean coupon = isCoupon(r);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < store.rows(coupon ? "coupons" : "news").size(); i++) {
			rows.add(listRow(store.rows(coupon ? "coupons" : "news").getJSONObject(i), coupon));
		}
		return Reply.rows(rows);
	}

	/** 30: one article (Type 0) or one coupon with the user's claim state (Type 1). */
	private static JSONObject contents(Store store, Request r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (isCoupon(r)) {
			JSONObject coupon = store.first("coupons", "CouponsID", r.text("NewsID"));
			if (coupon != null) {
				JSONObject row = new JSONObject(true);
				for (String field : new String[] { "CouponsID", "Title", "ImgPath", "DateTime", "HoldName", "Contents", "ContacterTel", "code" }) {
					row.put(field, coupon.get(field));
				}
				row.put("IsReceive", isClaimed(store, r.text("UserName"), coupon.get("CouponsID")) ? "1" : "0");
				rows.add(row);
			}
		} else {
			JSONObject news = store.first("news", "NewsID", r.text("NewsID"));
			if (news != null) {
				rows.add(news);
			}
		}
		return Reply.rows(rows);
	}

	/** 31: claims a coupon: 1 claimed, -1 no such coupon or user, 0 expired, 2 sold out, 3 already claimed. */
	private static JSONObject claim(Store store, Request r) {
		String user = r.text("UserName");
		JSONObject coupon = store.first("coupons", "CouponsID", r.text("CouponsID"));
		if (coupon == null || store.first("users", "UserName", user) == null) {
			return Reply.code(-1, "query failed");
		}
		if (LocalDate.parse(coupon.getString("DateTime")).isBefore(LocalDate.now())) {
			return Reply.code(0, "expired");
		}
		if (isClaimed(store, user, coupon.get("CouponsID"))) {
			return Reply.code(3, "already claimed");
		}
		if (store.where("couponClaims", "CouponsID", coupon.get("CouponsID")).size() >= coupon.getIntValue("Total")) {
			return Reply.code(2, "sold out");
		}
		JSONObject claim = new JSONObject(true);
		claim.put("UserName", user);
		claim.put("CouponsID", coupon.get("CouponsID"));
		store.rows("couponClaims").add(claim);
		return Reply.code(1, "1");
	}

	/** 4: the coupons the user has claimed, as news rows; 0 when none. */
	private static JSONObject claimed(Store store, Request r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject claim : store.where("couponClaims", "UserName", r.text("UserName"))) {
			JSONObject coupon = store.first("coupons", "CouponsID", claim.get("CouponsID"));
			if (coupon != null) {
				JSONObject row = listRow(coupon, true);
				row.put("IsReceive", "1");
				rows.add(row);
			}
		}
		return Reply.rows(rows);
	}
}
