/*
 * Part of the stand-in OBD backend: the track area's endpoints (docs/API.md 11, 12, 14, 20, 21 and
 * the history summary). Answers from the seed sections "fixes" (GPS fixes of a car) and "trips"
 * (its trips with their counted events). Their dates are given as "Day", days before today, so the
 * data stays current: a row's time is today minus Day at its time of day.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class TrackApi {

	static final String ACTIVE_TRACKS = "/Handler/Personal/ObdActiveTracksHandler.aspx";
	static final String OBJECT_LIST = "/Handler/PubFiles/ObjectList.aspx";
	static final String TERMINAL = "/Handler/Personal/TerminalControl.aspx";

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

	/** The events a trip counts; each one raised an alarm. */
	private static final String[] EVENTS = { "QuickenTime", "ReduceSpeed", "TurnOFF", "LowVoltage", "ShakeTime",
			"Temperature", "NonTrip", "NonOpenDoor", "NonOpenWindow", "NonOpenCase", "IllegalStart", "TimeoutA",
			"InRange", "OutRange", "LimitSpeed" };

	private TrackApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(ACTIVE_TRACKS, "GetPageObectStatus", r -> position(store, r));
		backend.on(OBJECT_LIST, "GetObjectTrack", r -> track(store, r));
		backend.on(TERMINAL, "GetTripDaliyInfo", r -> daily(store, r));
		backend.on(TERMINAL, "CarHistoryInfo", r -> trips(store, r));
		backend.on(TERMINAL, "GetHistoricalData", r -> summary(store, r));
	}

	/** The car's newest fix; -1 for no such car, 0 when it has none. */
	private static JSONObject position(Store store, Request r) {
		JSONObject car = store.first("cars", "ObjectID", r.text("ObjectID"));
		if (car == null) {
			return Reply.code(-1, "no such car");
		}
		List<JSONObject> fixes = fixes(store, r.text("ObjectID"));
		if (fixes.isEmpty()) {
			return Reply.code(0, "no position");
		}
		JSONObject last = fixes.get(fixes.size() - 1);
		JSONObject row = fixRow(last, car);
		row.put("ObdSpeed", last.getIntValue("Speed"));
		// 2 = moving, 5 = engine off (AllCarMapFragment's marker states)
		row.put("MDTStatus", last.getIntValue("Speed") > 0 ? "2" : "5");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(row);
		return Reply.ok("ok", rows);
	}

	/** The fixes of a car between StartTime and EndTime, oldest first. */
	private static JSONObject track(Store store, Request r) {
		JSONObject car = store.first("cars", "ObjectID", r.text("ObjectID"));
		LocalDateTime from = time(r.text("StartTime"));
		LocalDateTime to = time(r.text("EndTime"));
		if (car == null || from == null || to == null) {
			return Reply.code(-1, "bad query");
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject fix : fixes(store, r.text("ObjectID"))) {
			LocalDateTime at = at(fix, "GPSTime");
			if (!at.isBefore(from) && !at.isAfter(to)) {
				rows.add(fixRow(fix, car));
			}
		}
		return Reply.rows(rows);
	}

	/** One day's trips (StartTime's date): counts, the last trip, the day and the totals so far. */
	private static JSONObject daily(Store store, Request r) {
		LocalDateTime day = time(r.text("StartTime"));
		if (store.first("cars", "ObjectID", r.text("ObjectID")) == null || day == null) {
			return Reply.code(-1, "bad query");
		}
		LocalDateTime dayEnd = day.toLocalDate().plusDays(1).atStartOfDay();
		List<JSONObject> before = tripsBetween(store, r.text("ObjectID"), LocalDateTime.MIN, dayEnd);
		if (before.isEmpty()) {
			return Reply.code(0, "no trips");
		}
		List<JSONObject> today = tripsBetween(store, r.text("ObjectID"), day.toLocalDate().atStartOfDay(), dayEnd);
		JSONObject last = before.get(before.size() - 1);
		JSONObject row = new JSONObject(true);
		row.put("TripTimes", today.size());
		row.put("AlarmTimes", (int) sum(today, EVENTS));
		row.put("Mileage", last.getDoubleValue("Mileage"));
		row.put("TripMileage", round(sum(today, "Mileage")));
		row.put("TotalMileage", round(sum(before, "Mileage")));
		row.put("AVGECON", last.getDoubleValue("UseOil"));
		row.put("TripAVGECON", round(sum(today, "UseOil")));
		row.put("TotalAVGECON", round(sum(before, "UseOil")));
		row.put("TripLong", minutes(last));
		row.put("TripDaliyLong", minutes(today));
		row.put("TotalTripLong", minutes(before));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(row);
		return Reply.ok("ok", rows);
	}

	/** The trips that began between StartTime and endTime, one page (PageIndex from 1) of PageSize. */
	private static JSONObject trips(Store store, Request r) {
		LocalDateTime from = time(r.text("StartTime"));
		LocalDateTime to = time(r.text("endTime"));
		if (store.first("cars", "ObjectID", r.text("ObjectID")) == null || from == null || to == null) {
			return Reply.code(-1, "bad query");
		}
		List<JSONObject> all = tripsBetween(store, r.text("ObjectID"), from, to.plusSeconds(1));
		int size = Math.max(1, r.number("PageSize", 10));
		int first = (Math.max(1, r.number("PageIndex", 1)) - 1) * size;
		double mileage = sum(all, "Mileage");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject trip : all.subList(Math.min(first, all.size()), Math.min(first + size, all.size()))) {
			JSONObject row = new JSONObject(true);
			row.put("TotalMileage", round(mileage));
			// litres per 100 km over the whole range
			row.put("AVGECON", mileage > 0 ? round(sum(all, "UseOil") / mileage * 100) : 0);
			row.put("Mileage", trip.getDoubleValue("Mileage"));
			row.put("BeginGPSTime", TIME.format(at(trip, "Begin")));
			row.put("EndGPSTime", TIME.format(at(trip, "End")));
			row.put("BeginGPSTimeA", TIME.format(at(trip, "Begin")));
			row.put("EndGPSTimeA", TIME.format(at(trip, "End")));
			row.put("BeginLocation", trip.getString("BeginLocation"));
			row.put("EndLocation", trip.getString("EndLocation"));
			rows.add(row);
		}
		JSONObject reply = Reply.rows(rows);
		reply.put("RowsCount", all.size());
		return reply;
	}

	/** The summary of the trips that began between StartTime and endTime. */
	private static JSONObject summary(Store store, Request r) {
		LocalDateTime from = time(r.text("StartTime"));
		LocalDateTime to = time(r.text("endTime"));
		if (store.first("cars", "ObjectID", r.text("ObjectID")) == null || from == null || to == null) {
			return Reply.code(-1, "bad query");
		}
		List<JSONObject> trips = tripsBetween(store, r.text("ObjectID"), from, to.plusSeconds(1));
		if (trips.isEmpty()) {
			return Reply.code(0, "no trips");
		}
		double mileage = sum(trips, "Mileage");
		JSONObject row = new JSONObject(true);
		row.put("SurplusOil", trips.get(trips.size() - 1).getDoubleValue("OilLeft"));
		row.put("Mileage", round(mileage));
		row.put("Time", minutes(trips));
		row.put("UseOil", round(sum(trips, "UseOil")));
		row.put("AVGECON", mileage > 0 ? round(sum(trips, "UseOil") / mileage * 100) : 0);
		for (String event : EVENTS) {
			row.put(event, (int) sum(trips, event));
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		rows.add(row);
		return Reply.ok("ok", rows);
	}

	private static JSONObject fixRow(JSONObject fix, JSONObject car) {
		JSONObject row = new JSONObject(true);
		row.put("ObjectID", car.getIntValue("ObjectID"));
		row.put("VehicleNum", car.getString("VehicleNum"));
		row.put("ObjectCode", car.getString("TerminalNo"));
		row.put("SIM", car.getString("Tel"));
		row.put("GPSTime", TIME.format(at(fix, "GPSTime")));
		row.put("RcvTime", TIME.format(at(fix, "GPSTime")));
		row.put("Lon", fix.getDoubleValue("Lon"));
		row.put("Lat", fix.getDoubleValue("Lat"));
		row.put("Direct", fix.getIntValue("Direct"));
		row.put("Speed", fix.getIntValue("Speed"));
		return row;
	}

	/** A car's fixes, oldest first. */
	private static List<JSONObject> fixes(Store store, String objectId) {
		List<JSONObject> fixes = store.where("fixes", "ObjectID", objectId);
		fixes.sort(Comparator.comparing(f -> at(f, "GPSTime")));
		return fixes;
	}

	/** A car's trips that began in [from, to), oldest first. */
	private static List<JSONObject> tripsBetween(Store store, String objectId, LocalDateTime from, LocalDateTime to) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject trip : store.where("trips", "ObjectID", objectId)) {
			LocalDateTime begin = at(trip, "Begin");
			if (!begin.isBefore(from) && begin.isBefore(to)) {
				found.add(trip);
			}
		}
		found.sort(Comparator.comparing(t -> at(t, "Begin")));
		return found;
	}

	/** The moment of a seed row's time field: today minus its Day, at that time of day. */
	private static LocalDateTime at(JSONObject row, String field) {
		return LocalDate.now().minusDays(row.getIntValue("Day")).atTime(LocalTime.parse(row.getString(field)));
	}

	/** "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss"; null when it is none of them. */
	private static LocalDateTime time(String text) {
		try {
			if (text.length() <= 10) {
				return LocalDate.parse(text).atStartOfDay();
			}
			return LocalDateTime.parse(text.replace(' ', 'T'));
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	private static double sum(List<JSONObject> rows, String... fields) {
		double total = 0;
		for (JSONObject row : rows) {
			for (String field : fields) {
				total += row.getDoubleValue(field);
			}
		}
		return total;
	}

	private static long minutes(JSONObject trip) {
		return java.time.Duration.between(at(trip, "Begin"), at(trip, "End")).toMinutes();
	}

	private static long minutes(List<JSONObject> trips) {
		long total = 0;
		for (JSONObject trip : trips) {
			total += minutes(trip);
		}
		return total;
	}

	private static double round(double value) {
		return Math.round(value * 10) / 10.0;
	}
}
