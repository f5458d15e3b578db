/*
 * Part of the stand-in OBD backend: the status area's endpoints (docs/API.md 13, 16 to 19 and the
 * ControlCar command). Each car's status row (seed section "carStatus") carries its ObdStatus and
 * gauge readings; arming sets bit 3 of the first ObdStatus digit and disarming clears it. The
 * terminal's fault codes are the rows of "faults": a scan reports the car's uncleared ones, a
 * clear marks them cleared, and the history lists them all, newest first.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class StatusApi {

	static final String TRACKS = "/Handler/Personal/ObdActiveTracksHandler.aspx";
	static final String CONTROL = "/Handler/Personal/TerminalControl.aspx";

	/** The fields of a fault code that the app reads. */
	private static final String[] FAULT_FIELDS = { "TypeId", "ErrorCode", "Content", "RcvTime" };

	private StatusApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(TRACKS, "list", r -> status(store, r));
		backend.on(CONTROL, "ControlCar", r -> fortify(store, r));
		backend.on(CONTROL, "control", r -> control(store, r));
		backend.on(CONTROL, "DTCInfo", r -> faults(store, r));
		backend.on(CONTROL, "GetDTCCode", r -> history(store, r));
		backend.on(CONTROL, "GetDTCtype", r -> Reply.rows(store.rows("faultTypes")));
	}

	private static JSONObject status(Store store, Request r) {
		JSONObject row = store.first("carStatus", "ObjectID", r.text("ObjectID"));
		return Reply.rows(row == null ? Collections.emptyList() : Collections.singletonList(row));
	}

	/** controlType 0 arms the car, 1 disarms it; the terminal's next status report shows it. */
	private static JSONObject fortify(Store store, Request r) {
		JSONObject row = store.first("carStatus", "ObjectID", r.text("ObjectID"));
		int type = r.number("controlType", -1);
		if (row == null || (type != 0 && type != 1)) {
			return Reply.code(0, "command failed");
		}
		String status = row.getString("ObdStatus");
		int digit = status.charAt(0) - '0';
		digit = type == 0 ? digit | 8 : digit & ~8;
		row.put("ObdStatus", (char) ('0' + digit) + status.substring(1));
		return Reply.code(1, type == 0 ? "armed" : "disarmed");
	}

	/** controlType 3 starts a fault scan, 4 clears the stored codes. */
	private static JSONObject control(Store store, Request r) {
		String car = r.text("objectID");
		if (store.first("carStatus", "ObjectID", car) == null) {
			return Reply.code(0, "terminal not reached");
		}
		int type = r.number("controlType", -1);
		if (type == 3) {
			return Reply.code(1, "scan started");
		}
		if (type == 4) {
			for (JSONObject fault : store.where("faults", "ObjectID", car)) {
				fault.put("Cleared", true);
			}
			return Reply.code(1, "cleared");
		}
		return Reply.code(-1, "unknown control");
	}

	/** Result 2 while the engine is off, else the uncleared codes (0 when there are none). */
	private static JSONObject faults(Store store, Request r) {
		String car = r.text("objectID");
		JSONObject status = store.first("carStatus", "ObjectID", car);
		if (status == null) {
			return Reply.code(-1, "no such car");
		}
		if (status.getIntValue("TurnSpeed") <= 0) {
			return Reply.code(2, "engine not started");
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject fault : store.where("faults", "ObjectID", car)) {
			if (!fault.getBooleanValue("Cleared")) {
				found.add(fault(fault));
			}
		}
		return Reply.rows(found);
	}

	/** Every code the car reported, newest first, one page (PageIndex from 1) with the total. */
	private static JSONObject history(Store store, Request r) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject fault : store.where("faults", "ObjectID", r.text("ObjectID"))) {
			all.add(fault(fault));
		}
		all.sort((a, b) -> b.getString("RcvTime").compareTo(a.getString("RcvTime")));
		int size = Math.max(1, r.number("PageSize", 10));
		int from = Math.max(0, (r.number("PageIndex", 1) - 1) * size);
		JSONObject reply = Reply.rows(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
		reply.put("RowsCount", all.size());
		return reply;
	}

	private static JSONObject fault(JSONObject row) {
		JSONObject out = new JSONObject(true);
		for (String field : FAULT_FIELDS) {
			out.put(field, row.get(field));
		}
		return out;
	}
}
