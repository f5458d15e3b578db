package unnamed;

import com.caltemex.obdprj.sqlite.bean.UserInfo;

/**
 * Gives the password saved for the session's account, for logging in again in the background.
 */
public final class SessionUtil {

	private static final String TAG = SessionUtil.class.getSimpleName();

	private static SessionUtil instance = null;

	private SessionUtil() {
	}

	/**
	 * synchronized, so two threads cannot each make an instance.
	 */
	public static synchronized SessionUtil getInstance() {
		if (instance == null) {
			instance = new SessionUtil();
		}
		return instance;
	}

	/**
	 * @return the saved password, or null when there is no saved row.
	 */
	public String getPassword() {
		// Looked up on every call, so it follows the current session's saved row.
		UserInfo info = UserSessionManager.getUserInfo();
		return info == null ? null : info.getPassword();
	}
}
