/*
 * Reads and writes the signed-in user's row in the local UserInfo table, keyed by the account name
 * from UserSession, and derives the current car from that row. getUserInfo queries by account on
 * every call with no in-memory cache, so each getter reads the database. All writes go through
 * saveUserInfo, which inserts when no row exists and otherwise updates the listed columns.
 * syncCurrentCar resets the stored current car when it matches no CarInfo row: it falls back to
 * the first car, or to object id -1 when there are no cars.
 */
package unnamed;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.sqlite.bean.UserInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserSessionManager {

	private static final String tag = UserSessionManager.class.getSimpleName();

	//判断字符串是否为空
	private static boolean isBlank(String str) {
		// null and "" both count as blank; a string of spaces does not.
		return (str == null) || (str.length() <= 0);
	}

	/**
	 * Does nothing when the account is blank or info is null. Single quotes in the account are
	 * doubled for the SQL literal, so a'b becomes a''b.
	 */
	private static void saveUserInfo(String account, UserInfo info,
			String... fields) {
		if ((!isBlank(account)) && (info != null)) {
			info.setAccount(account);
			String where = String.format("account = '%s'", new Object[] { account.replace("'", "''") });
			if (SQLiteSingle.getInstance().isEmpty(UserInfo.class, where)) {
				LogUtil.error(tag,
						"setUserInfo  无数据，则insert...");
				// Only new rows get the current time as the push start time.
				info.setPushStartTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
				SQLiteSingle.getInstance().insert(new UserInfo[] { info });
			} else {
				LogUtil.error(tag, "setUserInfo  已有数据时，则更新。");
				// fields is passed straight to update; saveAccountAndPassword passes an empty
				// array.
				SQLiteSingle.getInstance().update(info, where, fields);
			}
		}
	}

	/**
	 * Returns null when no user name is set or no row matches; only the first result is used.
	 */
	public static UserInfo getUserInfo() {
		UserInfo info = null;
		String account = UserSession.getUserName();
		if (!isBlank(account)) {
			String sql = String.format(
					"select * from UserInfo where account = '%s';",
					new Object[] { account.replace("'", "''") });
			List infos = SQLiteSingle.getInstance().query(sql, 1,
					UserInfo.class);
			if ((infos != null) && (infos.size() > 0)) {
				info = (UserInfo) infos.get(0);
			}
		}
		return info;
	}

	@Deprecated
	public static int getCurrentObjectIdOrNone() {
		return getObjectIdOrDefault(-1);
	}

	/**
	 * Ids of zero or below count as unset. A stored 0 or -1 returns the default, and
	 * getCurrentObjectIdOrNone passes -1 as that default.
	 */
	public static int getObjectIdOrDefault(int defaultObjectId) {
		int objectId = getCurrentObjectId();
		return objectId > 0 ? objectId : defaultObjectId;
	}

	/**
	 * Returns 0 when the user has no row.
	 */
	public static int getCurrentObjectId() {
		int result = 0;
		UserInfo info = getUserInfo();
		if (info != null) {
			result = info.getCurrentObjectID();
		}

		return result;
	}

	/**
	 * True only when the current car exists and its flag equals "1". A missing car, a blank flag
	 * or any other value gives false.
	 */
	public static boolean isCurrentCarActivated() {
		boolean isActivated = false;

		CarInfo info = getCurrentCarInfo();
		if (info != null) {
			String activeFlag = info.getIsActivation();
			if (!isBlank(activeFlag)) {
				isActivated = activeFlag.equals("1");
			}
		}
		return isActivated;
	}

	public static CarInfo getCurrentCarInfo() {
		// Each id comes from its own getUserInfo query, so this reads the user row twice.
		return CarInfoDao.findCar(getCurrentObjectId(), getCurrentCarId());
	}

	public static int getCurrentCarId() {
		int result = 0;
		UserInfo userInfo = getUserInfo();
		if (userInfo != null) {
			result = userInfo.getCurrentCarID();
		}
		return result;
	}

	/**
	 * Returns false when the user has no row.
	 */
	public static boolean isAutoLoginEnabled() {
		boolean enabled = false;
		String account = UserSession.getUserName();
		UserInfo info = getUserInfo();
		if (info != null) {
			enabled = info.isAutoLogin();
		}
		return enabled;
	}

	/**
	 * Matches the demo account keys ignoring case, so "DEMO" matches "demo"; a blank name returns
	 * false.
	 */
	public static boolean isDemoAccount(String account) {
		boolean result = false;
		if (!isBlank(account)) {
			Set<Map.Entry<String, String>> set = DemoAccounts.getDemoAccounts()
					.entrySet();
			Iterator<Map.Entry<String, String>> iterator = set.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> inentry = iterator.next();
				if (account.equalsIgnoreCase(inentry.getKey())) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Builds a new UserInfo holding only the two ids and writes just those columns. If the user
	 * has no row yet, saveUserInfo inserts this record instead. A null info is ignored.
	 */
	public static void setCurrentCarInfo2(CarInfo info) {
		if (info != null) {
			LogUtil.error(tag, "setCurrentCarInfo(CarInfo):ObjectID:"
					+ info.getObjectID() + ",CarID:" + info.getCarID());
			UserInfo userInfo = new UserInfo();
			userInfo.setCurrentObjectID(info.getObjectID());
			userInfo.setCurrentCarID(info.getCarID());
			updateUserInfo(userInfo, new String[] { "currentObjectID",
					"currentCarID" });
		}
	}

	/**
	 * Writes against the account currently set in UserSession; saveUserInfo skips the write when
	 * that name is blank.
	 */
	public static void updateUserInfo(UserInfo userInfo, String... fields) {
		String account = UserSession.getUserName();
		saveUserInfo(account, userInfo, fields);
	}

	/**
	 * Stores nothing unless both the account and the password are non-blank.
	 */
	public static void saveAccountAndPassword(String account, String password) {
		if ((!isBlank(account)) && (!isBlank(password))) {
			LogUtil.error(tag, "setAccountAndPassword()---start---");
			UserInfo info = new UserInfo();
			info.setAccount(account);
			info.setPassword(password);
			saveUserInfo(account, info, new String[0]);
			LogUtil.error(tag, "setAccountAndPassword()---end---");
		}
	}

	/**
	 * Checks that the stored object and car id pair exists in CarInfo. If it does not, the first
	 * car row becomes current. If the car table is empty, currentObjectID is set to -1 so that
	 * getObjectIdOrDefault treats the car as unset. A null account does nothing.
	 */
	public static void syncCurrentCar() {
		String account = UserSession.getUserName();
		if (account != null) {
			// These defaults are the pair checked when the account has no UserInfo row.
			int currentObjectId = -1;
			int currentCarId = 0;
			String sql2 = String.format(
					"select * from UserInfo where account = '%s';",
					new Object[] { account.replace("'", "''") });
			List infos = SQLiteSingle.getInstance().query(sql2, 1,
					UserInfo.class);
			if ((infos != null) && (infos.size() > 0)) {
				UserInfo info2 = (UserInfo) infos.get(0);
				if (info2 != null) {
					currentObjectId = info2.getCurrentObjectID();
					currentCarId = info2.getCurrentCarID();
				}
			}
			String where = String.format(
					"ObjectID = %d and CarID = %d",
					new Object[] { Integer.valueOf(currentObjectId),
							Integer.valueOf(currentCarId) });
			boolean isFind = !SQLiteSingle.getInstance().isEmpty(
					CarInfo.class, where);
			LogUtil.error(tag, "isFind:" + isFind);
			LogUtil.error(tag, "ObjectID:" + currentObjectId);
			LogUtil.error(tag, "CarID:" + currentCarId);
			if (!isFind) {
				List<CarInfo> carInfoList = SQLiteSingle.getInstance().query(
						CarInfo.class, 1);
				if ((carInfoList != null) && (carInfoList.size() > 0)) {
					CarInfo carInfo0 = (CarInfo) carInfoList.get(0);
					if (carInfo0 != null) {
						setCurrentCarInfo2(carInfo0);
					}

				} else {
					LogUtil.info(tag,
							new StringBuilder().append("account->").append(account).toString());
					SQLiteSingle.getInstance().printTable(UserInfo.class);
					UserInfo info = new UserInfo();
					info.setCurrentObjectID(-1);
					// Writes directly rather than through updateUserInfo, so nothing is inserted
					// when the user row is missing. Only currentObjectID changes; currentCarID
					// keeps its old value.
					SQLiteSingle.getInstance().update(info, "account = '" + account.replace("'", "''") + "'", new String[] { "currentObjectID" });

					SQLiteSingle.getInstance().printTable(UserInfo.class);
				}
			}
		}
	}

	public static String getReserveValue() {
		UserInfo usre = getUserInfo();
		// Returns null when the user has no row.
		return usre == null ? null : usre.getReserve1();
	}
}
