package unnamed;

import com.caltemex.obdprj.sqlite.bean.UserInfo;

/**
 * Gives the account saved in the UserInfo row of the session's account.
 */
public final class UserInfoHolder {

	private static final String TAG = UserInfoHolder.class.getSimpleName();

	/**
	 * @return the saved account, or null when there is no saved row.
	 */
	public static String getAccount() {
		// Read on every call, so it follows the session's current account.
		UserInfo info = UserSessionManager.getUserInfo();
		return info == null ? null : info.getAccount();
	}
}
