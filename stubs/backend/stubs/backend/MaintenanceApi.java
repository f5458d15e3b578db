/*
 * Part of the stand-in OBD backend: the maintenance area's endpoints (docs/API.md 22, 25 to 27 and
 * 32). Each car's maintenance plan (seed section "maintenance") holds its last maintenance, the
 * interval and the items due next; the reminder measures them against the car's mileage (section
 * "carStatus"). A booking is kept in "maintenanceBookings"; a completed maintenance moves the last
 * one. Violations are read per plate from "violations", call numbers from "calls".
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class MaintenanceApi {

	static final String RESCUE = "/Handler/Personal/VehicleRescueHandler.aspx";
	static final String VIOLATION = "/Handler/Personal/Violation.aspx";
	static final String CALLS = "/Handler/Personal/CallBrowse.aspx";

	/** A maintenance is due (Isalready 1) from this many kilometres before its mileage. */
	static final int REMIND_BEFORE_KM = 500;

	private MaintenanceApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(RESCUE, "maintenance", r -> reminder(store, r));
		backend.on(RESCUE, "addmaintenance", r -> book(store, r));
		backend.on(RESCUE, "donemaintenance", r -> done(store, r));
		backend.on(VIOLATION, "query", r -> violations(store, r));
		backend.on(CALLS, "GetDataList", r -> calls(store, r));
	}

	/** One row per item due next, each carrying the car's mileage and its last and next maintenance. */
	private static JSONObject reminder(Store store, Request r) {
		String car = r.text("ObjectID");
		JSONObject plan = store.first("maintenance", "ObjectID", car);
		JSONObject status = store.first("carStatus", "ObjectID", car);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		if (plan != null && status != null) {
			long mileage = Math.round(status.getDoubleValue("Mileage"));
			long next = plan.getLongValue("LastProtectionMileage") + plan.getLongValue("Interval");
			JSONArray items = plan.getJSONArray("Items");
			for (int i = 0; i < items.size(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONObject row = new JSONObject(true);
				row.put("Mileage", String.valueOf(mileage));
				row.put("LastProtectionTime", plan.getString("LastProtectionTime"));
				row.put("NextProtectionMileage", String.valueOf(next));
				row.put("LastProtectionMileage", plan.getString("LastProtectionMileage"));
				row.put("RemainMileage", String.valueOf(next - mileage));
				row.put("ObjectId", car);
				row.put("ProcNum", plan.getString("ProcNum"));
				row.put("ProcItemID", item.getString("ProcItemID"));
				row.put("VehicleNum", plan.getString("VehicleNum"));
				row.put("ProcItemName", item.getString("ProcItemName"));
				row.put("Isalready", next - mileage <= REMIND_BEFORE_KM ? "1" : "0");
				rows.add(row);
			}
		}
		return Reply.rows(rows);
	}

	private static JSONObject book(Store store, Request r) {
		String car = r.text("ObjectID");
		if (r.text("OrderDate").isEmpty() || store.first("maintenance", "ObjectID", car) == null) {
			return Reply.code(0, "booking failed");
		}
		JSONObject booking = new JSONObject(true);
		booking.put("ObjectID", car);
		booking.put("UserName", r.text("userName"));
		booking.put("OrderDate", r.text("OrderDate"));
		booking.put("Elaborate", r.text("Elaborate"));
		booking.put("AppType", r.number("AppType", 0));
		booking.put("State", r.number("State", 0));
		store.rows("maintenanceBookings").add(booking);
		return Reply.code(1, "booked");
	}

	/** The maintenance done at the given date and mileage becomes the last one; the next is due an interval later. */
	private static JSONObject done(Store store, Request r) {
		JSONObject plan = store.first("maintenance", "ObjectID", r.text("ObjectID"));
		long mileage;
		try {
			mileage = Math.round(Double.parseDouble(r.text("Mileage")));
		} catch (NumberFormatException e) {
			return Reply.code(0, "bad mileage");
		}
		if (plan == null || r.text("OrderDate").isEmpty()) {
			return Reply.code(0, "update failed");
		}
		plan.put("LastProtectionMileage", String.valueOf(mileage));
		plan.put("LastProtectionTime", r.text("OrderDate"));
		plan.put("ProcNum", String.valueOf(plan.getIntValue("ProcNum") + 1));
		return Reply.code(1, "updated");
	}

	/** The plate's records; 0 for a clean plate, -1 when no plate is given. */
	private static JSONObject violations(Store store, Request r) {
		if (r.text("VehicleNum").isEmpty()) {
			return Reply.code(-1, "query failed");
		}
		return Reply.rows(store.where("violations", "VehicleNum", r.text("VehicleNum")));
	}

	/** The numbers of one kind (TelType): the common ones and those of the car's dealer. */
	private static JSONObject calls(Store store, Request r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject call : store.where("calls", "TelType", r.text("TelType"))) {
			JSONArray cars = call.getJSONArray("ObjectIDs");
			if (cars == null || cars.contains(r.number("ObjectId", -1))) {
				JSONObject row = new JSONObject(true);
				for (String field : new String[] { "CallID", "CallName", "CallTel", "HoldID", "CreateTime", "ImageUrl" }) {
					row.put(field, call.get(field));
				}
				rows.add(row);
			}
		}
		return Reply.rows(rows);
	}
}
