/*
 * Static registry of demo account names. UserSessionManager.isDemoAccount checks only the keys,
 * ignoring case.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DemoAccounts {

	private static Map demoAccounts = new HashMap();

	static {
		demoAccounts.put("demo", "DEMO_PASSWORD");
	}

	public static Map getDemoAccounts() {
		return demoAccounts;
	}
}
