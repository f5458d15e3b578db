/*
 * A StorageProvider that knows only the primary external storage directory reported by
 * Environment. A path gets a state only when it equals that directory, ignoring case. Every other
 * path, including an empty one, gets null, which isMounted treats as not mounted. There is no
 * fallback path, and the default path is the primary path.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class LegacyStorageProvider extends StorageProvider {
	
	private static final String TAG = LegacyStorageProvider.class.getSimpleName();

	public LegacyStorageProvider(Context context) {
		super(context);
	}

	@Override
	public final String getStateForPath(String path) {
		String result = null;
		if (isEmptyString(path)) {
		} else if (path.equalsIgnoreCase(getPrimaryPath())) {
			result = android.os.Environment.getExternalStorageState();
		} else {
		}
		return result;
	}

	@Override
	public final String getPrimaryPath() {
		String result = null;
		File pathFile = android.os.Environment.getExternalStorageDirectory();  
        if (pathFile == null) {
        } else {
        	result = pathFile.getAbsolutePath();
        }
		return result;
	}

	@Override
	public final boolean isMounted(String path) {
		String state = getStateForPath(path);
		if (isEmptyString(state)) {
			return false;
		} else {
			// Only MEDIA_MOUNTED counts as mounted; read-only and every other state return false.
			return state.equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED);
		}
	}

	@Override
	public final String getFallbackPath() {
		return null;
	}

	@Override
	public final String getDefaultPath() {
		return getPrimaryPath();
	}

}
