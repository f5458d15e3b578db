/*
 * Part of the stand-in OBD backend: the push area's endpoints (docs/API.md endpoint 15). The
 * alarms are those the push socket pushed (PushServer.pushAlarm), kept in the "alarms" section;
 * each car's notice settings (which alarm types reach the user) are the seed's "notices" rows.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class PushApi {

	static final String TERMINAL = "/Handler/Personal/TerminalControl.aspx";
	static final String USER_INFO = "/Handler/Personal/UserInfo.aspx";
	/** The alarm time as the app reads it (AlarmInfoResponseBean.AlarmTime). */
	static final String ALARM_TIME = "yyyy/MM/dd HH:mm:ss";
	/** The two forms of StartTime: the stored push start time and the newest alarm time. */
	private static final String[] START_TIME = { "yyyy-MM-dd HH:mm:ss", ALARM_TIME };

	private PushApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(TERMINAL, "AlarmInfo", r -> alarms(store, r));
		backend.on(USER_INFO, "GetNotices", r -> Reply.rows(store.where("notices", "ObjectID", r.text("ObjectID"))));
		// A command for trying the push by hand: /Stub/PushAlarm?ObjectID=1001&AlarmType=43&AlarmContent=...
		backend.on("/Stub/PushAlarm", null, r -> {
			JSONObject alarm = backend.push().pushAlarm(r.text("ObjectID"), r.number("AlarmType", 0), r.text("AlarmContent"));
			return alarm == null ? Reply.code(0, "no such car") : Reply.ok("pushed", java.util.Collections.singletonList(alarm));
		});
	}

	/** The user's alarms after StartTime (all of them when it is empty), oldest first. */
	private static JSONObject alarms(Store store, Request r) {
		Date start = null;
		if (!r.text("StartTime").isEmpty()) {
			start = parse(r.text("StartTime"));
			if (start == null) {
				return Reply.code(-1, "query error");
			}
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject alarm : store.where("alarms", "userName", r.text("UserName"))) {
			if (start == null || parse(alarm.getString("AlarmTime")).after(start)) {
				found.add(alarm);
			}
		}
		return Reply.rows(found);
	}

	private static Date parse(String text) {
		for (String pattern : START_TIME) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				format.setLenient(false);
				return format.parse(text);
			} catch (ParseException e) {
				// the other form
			}
		}
		return null;
	}

	/** Adds an alarm of a car, stamped now, for the car's owner; null when there is no such car. */
	static JSONObject addAlarm(Store store, String objectId, int alarmType, String content) {
		JSONObject car = store.first("cars", "ObjectID", objectId);
		if (car == null) {
			return null;
		}
		JSONObject alarm = new JSONObject(true);
		alarm.put("AlarmID", String.valueOf(store.nextId("alarms", "AlarmID", 1)));
		alarm.put("AlarmTime", new SimpleDateFormat(ALARM_TIME).format(new Date()));
		alarm.put("AlarmType", String.valueOf(alarmType));
		alarm.put("AlarmContent", content);
		alarm.put("VehicleNum", car.getString("VehicleNum"));
		alarm.put("Speed", "0");
		alarm.put("ObjectId", car.getString("ObjectID"));
		alarm.put("userName", car.getString("UserName"));
		store.rows("alarms").add(alarm);
		return alarm;
	}
}
