/*
 * Abstract base for storage lookups. Subclasses map a path to a state string, report primary,
 * fallback and default paths, and decide whether a path is mounted. isEmptyString treats null and
 * empty strings alike.
 */
package unnamed;

import android.content.Context;

public abstract class StorageProvider {

	private static final String TAG = StorageProvider.class.getSimpleName();
	
	protected Context context = null;

	public StorageProvider(Context context) {
		this.context = context;
	}

	public abstract String getStateForPath(String path);

	public abstract String getPrimaryPath();

	public abstract boolean isMounted(String path);

	public abstract String getFallbackPath();

	public abstract String getDefaultPath();

	protected static boolean isEmptyString(String s) {
		if (s == null || s.length() <= 0) {
			return true;
		}
		return false;
	}
	
}
