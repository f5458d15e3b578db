/*
 * Part of the stand-in OBD backend: accounts (docs/API.md endpoints 1 to 3). Users register, log in
 * and change their password; a login answers the user's cars as PageData.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class AccountApi {

	static final String LOGIN = "/Handler/Login.aspx";
	static final String USER = "/Handler/info/userHandler.aspx";

	/** The car fields a login hands on, as the app's sqlite CarInfo reads them. */
	private static final String[] CAR_FIELDS = { "ObjectID", "CarID", "VehicleNum", "VIN", "IsActivation", "Addr",
			"Engine", "Tel", "TerminalNo", "BrandId", "Brand", "ModelID", "BuyingTime", "ServerEndTime", "HoldName" };

	private AccountApi() {
	}

	static void register(Backend backend) {
		final Store store = backend.store;
		backend.on(LOGIN, "login", r -> login(store, r));
		backend.on(LOGIN, "register", r -> signUp(store, r));
		backend.on(USER, "UpdatePass", r -> updatePassword(store, r));
	}

	private static JSONObject login(Store store, Request r) {
		JSONObject user = store.first("users", "UserName", r.text("LoginName"));
		if (user == null) {
			return Reply.code(5, "no such account");
		}
		if (!user.getString("Password").equals(r.text("Password"))) {
			return Reply.code(2, "wrong password");
		}
		JSONObject key = new JSONObject();
		key.put("loginkey", UUID.randomUUID().toString());
		JSONArray msg = new JSONArray();
		msg.add(key);
		List<JSONObject> cars = new ArrayList<JSONObject>();
		for (JSONObject car : store.where("cars", "UserName", user.getString("UserName"))) {
			JSONObject row = new JSONObject(true);
			for (String field : CAR_FIELDS) {
				row.put(field, car.get(field));
			}
			cars.add(row);
		}
		return Reply.ok(msg.toJSONString(), cars);
	}

	private static JSONObject signUp(Store store, Request r) {
		String name = r.text("Username");
		if (name.isEmpty() || r.text("Pwd").isEmpty()) {
			return Reply.code(0, "register failed");
		}
		if (store.first("users", "UserName", name) != null) {
			return Reply.code(3, "account exists");
		}
		JSONObject user = new JSONObject(true);
		user.put("UserName", name);
		user.put("Password", r.text("Pwd"));
		user.put("Phone", r.text("Phone"));
		store.rows("users").add(user);
		return Reply.code(1, "registered");
	}

	private static JSONObject updatePassword(Store store, Request r) {
		JSONObject user = store.first("users", "UserName", r.text("UserName"));
		if (user == null || r.text("UserPass").isEmpty()) {
			return Reply.code(0, "update failed");
		}
		user.put("Password", r.text("UserPass"));
		return Reply.code(1, "updated");
	}
}
