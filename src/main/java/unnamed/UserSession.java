package unnamed;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.sqlite.bean.LoginInfo;

import java.util.List;

/**
 * The login state of this process and the account that is logged in. The login state lives only
 * as long as the process; the account is also kept in the LoginInfo table, so that after a restart
 * the saved UserInfo row of that account (auto login, current car) is found again.
 */
public final class UserSession {

	private static final String TAG = UserSession.class.getSimpleName();

	/**
	 * Memory only, so it is false in every new process even with a saved account.
	 */
	private static boolean logined = false;

	private static String userName = null;

	public static void setLogined(boolean isLogined) {
		logined = isLogined;
		LogUtil.debug(TAG, "setLogined():" + logined);
	}

	/**
	 * True after a successful login in this process, until logout.
	 */
	public static boolean isLoginSucceeded() {
		return logined;
	}

	/**
	 * Keeps the account in memory and as the only row of the LoginInfo table.
	 */
	public static synchronized void setUserName(String name) {
		userName = name;
		// With the database closed, only memory changes and the saved account stays as it was.
		if (SQLiteSingle.getInstance().isOpen()) {
			// Cleared first so the table holds at most one row; a null name leaves it empty.
			SQLiteSingle.getInstance().deleteTable(LoginInfo.class);
			if (name != null) {
				LoginInfo info = new LoginInfo();
				info.setAccount(name);
				SQLiteSingle.getInstance().insert(info);
			}
		}
	}

	/**
	 * The account of the current or last login; after a restart it is read from the LoginInfo
	 * table. Null when no one has logged in on this device.
	 */
	public static synchronized String getUserName() {
		// The table is read only while memory is null, so a name set in this process wins.
		if (userName == null && SQLiteSingle.getInstance().isOpen()) {
			List infos = SQLiteSingle.getInstance().query(LoginInfo.class, 1);
			if (infos != null && infos.size() > 0) {
				userName = ((LoginInfo) infos.get(0)).getAccount();
			}
		}
		return userName;
	}

	/**
	 * True when the account is one of the demo (visitor) accounts.
	 */
	public static boolean isDemoAccount() {
		// Goes through getUserName, so after a restart it uses the saved account before any login.
		return UserSessionManager.isDemoAccount(getUserName());
	}
}
