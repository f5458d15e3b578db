package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The release settings of the app: the release stage, which decides between the production and
 * the test servers, and the switches of the crash, flow and status logs. They are read from the
 * class-path file unnamed/account.properties that ships with the app.
 */
public final class AccountUtil {

	private static final String TAG = AccountUtil.class.getSimpleName();

	/** 配置文件（类路径资源，与本类同包） */
	private static final String SETTINGS_FILE = "account.properties";

	private static ReleaseStage releaseStage;
	private static boolean production;
	private static boolean crashLogEnabled;
	private static boolean flowLogEnabled;
	private static boolean statusLogEnabled;
	private static boolean exitBlocked;

	private static Properties settings = new Properties();

	static {
		// Order matters: init() sets the defaults, load() replaces the settings, then refresh()
		// applies them. Without load(), refresh() reads the empty Properties from init() and keeps
		// every default.
		init();
		load();
		refresh();
	}

	/**
	 * Resets every setting to its default: the production stage, all logs off, exit allowed.
	 */
	public static synchronized void init() {
		// This also drops the loaded file, so a refresh() right after init() keeps all defaults
		// until load() runs again.
		settings = new Properties();
		releaseStage = ReleaseStage.Final;
		production = true;
		crashLogEnabled = false;
		flowLogEnabled = false;
		statusLogEnabled = false;
		exitBlocked = false;
	}

	/**
	 * Reads the settings file. A missing file leaves the defaults.
	 */
	public static synchronized void load() {
		InputStream in = AccountUtil.class.getResourceAsStream(SETTINGS_FILE);
		if (in == null) {
			LogUtil.error(TAG, "load():" + SETTINGS_FILE + " not found");
			return;
		}
		try {
			Properties properties = new Properties();
			properties.load(in);
			// The settings are swapped only after a complete read, so a read error keeps the
			// previous settings.
			settings = properties;
		} catch (IOException e) {
			LogUtil.printException(e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				LogUtil.printException(e);
			}
		}
	}

	/**
	 * Applies the loaded settings. An unknown stage name keeps the current stage.
	 */
	public static synchronized void refresh() {
		String stage = settings.getProperty("releaseStage");
		if (stage != null) {
			try {
				releaseStage = ReleaseStage.valueOf(stage.trim());
			} catch (IllegalArgumentException e) {
				LogUtil.error(TAG, "refresh():unknown releaseStage:" + stage);
			}
		}
		// 正式版（Final）及其后的版本连接正式服务器
		production = releaseStage.ordinal() >= ReleaseStage.Final.ordinal();
		// A missing key keeps the current value, so each refresh only overrides keys that are
		// present in the file.
		crashLogEnabled = getBoolean("crashLog", crashLogEnabled);
		flowLogEnabled = getBoolean("flowLog", flowLogEnabled);
		statusLogEnabled = getBoolean("statusLog", statusLogEnabled);
		exitBlocked = getBoolean("exitBlocked", exitBlocked);
		LogUtil.info(TAG, "releaseStage:" + releaseStage + ",production:" + production
				+ ",crashLog:" + crashLogEnabled + ",flowLog:" + flowLogEnabled
				+ ",statusLog:" + statusLogEnabled + ",exitBlocked:" + exitBlocked);
	}

	private static boolean getBoolean(String key, boolean defaultValue) {
		String value = settings.getProperty(key);
		// Anything but "true" (ignoring case) gives false, for example "yes" or "1".
		return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	public static ReleaseStage getReleaseStage() {
		return releaseStage;
	}

	/**
	 * True for the Final and SR stages, which use the production servers.
	 */
	public static boolean isProduction() {
		return production;
	}

	public static boolean isCrashLogEnabled() {
		return crashLogEnabled;
	}

	public static boolean isFlowLogEnabled() {
		return flowLogEnabled;
	}

	public static boolean isStatusLogEnabled() {
		return statusLogEnabled;
	}

	/**
	 * True when the exit confirmation must not quit the app.
	 */
	public static boolean isExitBlocked() {
		return exitBlocked;
	}

	/**
	 * True when no login succeeded in this process, or the user has logged out since.
	 */
	public static boolean isLoggedOut() {
		return !UserSession.isLoginSucceeded();
	}
}
