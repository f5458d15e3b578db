/*
 * Part of the stand-in OBD backend: the car area's endpoints (docs/API.md 5 to 10). Brands, series
 * and models come from the seed sections "brands", "series" and "models"; the OBD terminals that
 * exist, and whether they are online, from "terminals". Users bind, activate, edit and unbind
 * their cars in the "cars" rows, which the login hands on, so the next login shows them.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class CarApi {

	static final String USER_OBJECT = "/Handler/Personal/UserObject.aspx";

	private CarApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(USER_OBJECT, "GetBrand", r -> brands(store, r));
		backend.on(USER_OBJECT, "BindObject", r -> bind(store, r));
		backend.on(USER_OBJECT, "ActivationObject", r -> activate(store, r));
		backend.on(USER_OBJECT, "ObjectInfo", r -> info(store, r));
		backend.on(USER_OBJECT, "UpdateObjectInfo", r -> update(store, r));
		backend.on(USER_OBJECT, "DeleteObject", r -> delete(store, r));
	}

	/** BrandID=0: the brands; BrandID=n: the series of brand n; TypeID=t: the models of series t. */
	private static JSONObject brands(Store store, Request r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		int brandId = r.number("BrandID", 0);
		if (r.get("TypeID") != null) {
			JSONObject series = store.first("series", "SeriesID", r.number("TypeID", -1));
			if (series != null && (brandId == 0 || series.getIntValue("BrandId") == brandId)) {
				for (JSONObject model : store.where("models", "SeriesID", series.get("SeriesID"))) {
					rows.add(brandRow(model.get("ModelID"), model.getString("ModelName"), ""));
				}
			}
		} else if (brandId == 0) {
			for (int i = 0; i < store.rows("brands").size(); i++) {
				JSONObject brand = store.rows("brands").getJSONObject(i);
				rows.add(brandRow(brand.get("BrandId"), brand.getString("BrandName"), brand.getString("BrandLogo")));
			}
		} else {
			for (JSONObject series : store.where("series", "BrandId", brandId)) {
				rows.add(brandRow(series.get("SeriesID"), series.getString("SeriesName"), ""));
			}
		}
		return Reply.rows(rows);
	}

	private static JSONObject brandRow(Object id, String name, String logo) {
		JSONObject row = new JSONObject(true);
		row.put("BrandId", id);
		row.put("BrandName", name);
		row.put("BrandLogo", logo == null ? "" : logo);
		return row;
	}

	/** A new, not yet activated car of the user; ResultMsg is its CarID. */
	private static JSONObject bind(Store store, Request r) {
		JSONObject user = store.first("users", "UserName", r.text("UserName"));
		if (user == null) {
			return Reply.code(-2, "no such user");
		}
		String plate = r.text("Vehicle");
		if (plate.isEmpty()) {
			return Reply.code(0, "bind failed");
		}
		if (store.first("cars", "VehicleNum", plate) != null) {
			return Reply.code(-5, "plate exists");
		}
		String terminal = r.text("TerminalNo");
		int code = terminal.isEmpty() ? 1 : terminalCode(store, terminal, null);
		if (code != 1) {
			return Reply.code(code, "terminal refused");
		}
		JSONObject car = new JSONObject(true);
		car.put("UserName", user.getString("UserName"));
		car.put("ObjectID", 0);
		car.put("CarID", store.nextId("cars", "CarID", 501));
		car.put("IsActivation", "0");
		car.put("Addr", "");
		car.put("TerminalNo", terminal);
		car.put("ServerEndTime", "");
		car.put("HoldName", user.getString("UserName"));
		fill(store, car, r);
		store.rows("cars").add(car);
		return Reply.code(1, car.getString("CarID"));
	}

	/** Links a terminal to a car; ResultMsg is the car's new ObjectID. */
	private static JSONObject activate(Store store, Request r) {
		JSONObject car = store.first("cars", "CarID", r.number("CarID", -1));
		if (car == null) {
			return Reply.code(-1, "no such car");
		}
		if ("1".equals(car.getString("IsActivation"))) {
			return Reply.code(-5, "already active");
		}
		String terminal = r.text("terminalNo");
		int code = terminalCode(store, terminal, car);
		if (code != 1) {
			return Reply.code(code, "terminal refused");
		}
		car.put("ObjectID", store.nextId("cars", "ObjectID", 1001));
		car.put("TerminalNo", terminal);
		car.put("IsActivation", "1");
		car.put("Mileage", r.number("mileage", 0));
		return Reply.code(1, car.getString("ObjectID"));
	}

	/** 1 when the terminal exists, is online and no other car holds it; else -3, -4 or 0. */
	private static int terminalCode(Store store, String terminal, JSONObject car) {
		JSONObject known = store.first("terminals", "TerminalNo", terminal);
		if (terminal.isEmpty() || known == null) {
			return -3;
		}
		JSONObject holder = store.first("cars", "TerminalNo", terminal);
		if (holder != null && holder != car) {
			return 0;
		}
		return known.getBooleanValue("Online") ? 1 : -4;
	}

	/** The car by its terminal number, or by CarID when none is sent. */
	private static JSONObject info(Store store, Request r) {
		String terminal = r.text("TerminalNo");
		JSONObject car = terminal.isEmpty() ? store.first("cars", "CarID", r.number("CarID", -1))
				: store.first("cars", "TerminalNo", terminal);
		if (car == null) {
			return Reply.code(0, "bad vehicle number");
		}
		JSONObject model = store.first("models", "ModelID", car.get("ModelID"));
		JSONObject series = model == null ? null : store.first("series", "SeriesID", model.get("SeriesID"));
		JSONObject row = new JSONObject(true);
		row.put("CarID", car.get("CarID"));
		row.put("Vehicle", car.get("VehicleNum"));
		row.put("Bid", car.get("BrandId"));
		row.put("BrandName", car.get("Brand"));
		row.put("CarSeriesID", series == null ? 0 : series.get("SeriesID"));
		row.put("CarSeriesName", series == null ? "" : series.get("SeriesName"));
		row.put("ModeID", car.get("ModelID"));
		row.put("ModeName", model == null ? "" : model.get("ModelName"));
		row.put("EngineCode", car.get("Engine"));
		row.put("Phone", car.get("Tel"));
		row.put("TerminalNo", car.get("TerminalNo"));
		row.put("Mileage", car.getIntValue("Mileage"));
		// The app reads the purchase date as yyyy/MM/dd HH:mm:ss and the other two as yyyy-MM-dd HH:mm:ss.
		row.put("BuyingTime", dateTime(car.getString("BuyingTime")).replace('-', '/'));
		row.put("VINCode", car.get("VIN"));
		row.put("SafetyDate", dateTime(car.getString("SafetyDate")));
		row.put("ExminedTime", dateTime(car.getString("ExminedTime")));
		row.put("serverEndTime", car.get("ServerEndTime"));
		row.put("dtcRate", 0);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(row);
		return Reply.ok("ok", rows);
	}

	private static String dateTime(String date) {
		return date == null || date.length() < 10 ? "" : date.substring(0, 10) + " 00:00:00";
	}

	private static JSONObject update(Store store, Request r) {
		JSONObject car = store.first("cars", "CarID", r.number("CarID", -1));
		if (car == null) {
			return Reply.code(-1, "no such car");
		}
		String terminal = r.text("TerminalNo");
		if (!terminal.isEmpty() && !terminal.equals(car.getString("TerminalNo"))) {
			return Reply.code(terminalCode(store, terminal, car) == -3 ? -3 : 0, "terminal refused");
		}
		JSONObject other = store.first("cars", "VehicleNum", r.text("Vehicle"));
		if (r.text("Vehicle").isEmpty() || (other != null && other != car)) {
			return Reply.code(0, "update failed");
		}
		fill(store, car, r);
		if (r.number("Mileage", -1) >= 0) {
			car.put("Mileage", r.number("Mileage", 0));
		}
		return Reply.code(1, "ok");
	}

	/** The fields of the bind and edit forms. */
	private static void fill(Store store, JSONObject car, Request r) {
		JSONObject brand = store.first("brands", "BrandId", r.number("BrandId", 0));
		car.put("VehicleNum", r.text("Vehicle"));
		car.put("VIN", r.text("VIN"));
		car.put("Engine", r.text("EngineCode"));
		car.put("Tel", r.text("Phone"));
		car.put("BrandId", r.number("BrandId", 0));
		car.put("Brand", brand == null ? "" : brand.getString("BrandName"));
		car.put("ModelID", r.number("ModeID", 0));
		car.put("BuyingTime", r.text("buyingTime"));
		car.put("SafetyDate", r.text("SafetyDate"));
		car.put("ExminedTime", r.text("ExminedTime"));
		if (!car.containsKey("Mileage")) {
			car.put("Mileage", r.number("Mileage", 0));
		}
	}

	/** Result 2 when the user's car is removed; 0 no such user, 1 no such car of the user. */
	private static JSONObject delete(Store store, Request r) {
		JSONObject user = store.first("users", "UserName", r.text("UserName"));
		if (user == null) {
			return Reply.code(0, "no such user");
		}
		String terminal = r.text("TerminalNo");
		if (terminal.isEmpty() && r.text("CarID").isEmpty()) {
			return Reply.code(-1, "no car given");
		}
		JSONObject car = terminal.isEmpty() ? store.first("cars", "CarID", r.number("CarID", -1))
				: store.first("cars", "TerminalNo", terminal);
		if (car == null || !user.getString("UserName").equals(car.getString("UserName"))) {
			return Reply.code(1, "no such car");
		}
		return store.rows("cars").remove(car) ? Reply.code(2, "deleted") : Reply.code(3, "delete failed");
	}
}
