package unnamed;

import android.content.Context;

import com.tools.lang.reflect.ReflectTool;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage paths from API level 14 on, where a device may have several storage volumes. The default
 * path is the primary external storage; the fallback path is the first other volume (for example a
 * removable card), or null when there is none. The volume list and the state of a volume other
 * than the primary come from StorageManager methods that the SDK hides, so they are called through
 * reflection.
 */
public class ModernStorageProvider extends StorageProvider {

	private static final String TAG = ModernStorageProvider.class.getSimpleName();

	private static final String Class_StorageManager = "android.os.storage.StorageManager";
	private static final String Class_StorageVolume = "android.os.storage.StorageVolume";

	public ModernStorageProvider(Context context) {
		super(context);
	}

	/**
	 * The mount paths of all storage volumes, primary included; empty when they cannot be read.
	 */
	protected List<String> getVolumePaths() {
		List<String> result = new ArrayList<String>();
		Object storageManager = context.getSystemService(Context.STORAGE_SERVICE);
		Method getVolumeList = ReflectTool.getMethod(Class_StorageManager, "getVolumeList");
		Object volumes = ReflectTool.invokeMethod(storageManager, getVolumeList);
		// A result that is not an array, null included, leaves the list empty.
		if (volumes instanceof Object[]) {
			Method getPath = ReflectTool.getMethod(Class_StorageVolume, "getPath");
			for (Object volume : (Object[]) volumes) {
				Object path = ReflectTool.invokeMethod(volume, getPath);
				// Volumes without a path are skipped.
				if (path != null) {
					result.add(path.toString());
				}
			}
		}
		return result;
	}

	@Override
	public String getStateForPath(String path) {
		String result = null;
		// A null or empty path leaves the result null, which isMounted treats as not mounted.
		if (isEmptyString(path)) {
		} else if (path.equalsIgnoreCase(getPrimaryPath())) {
			result = android.os.Environment.getExternalStorageState();
		} else {
			Object storageManager = context.getSystemService(Context.STORAGE_SERVICE);
			Method getVolumeState = ReflectTool.getMethod(Class_StorageManager, "getVolumeState", String.class);
			// A null state from the hidden method gives a null result.
			Object state = ReflectTool.invokeMethod(storageManager, getVolumeState, path);
			if (state != null) {
				result = state.toString();
			}
		}
		return result;
	}

	@Override
	public String getPrimaryPath() {
		String result = null;
		File pathFile = android.os.Environment.getExternalStorageDirectory();
		if (pathFile != null) {
			result = pathFile.getAbsolutePath();
		}
		return result;
	}

	@Override
	public boolean isMounted(String path) {
		String state = getStateForPath(path);
		// No state counts as not mounted. Only MEDIA_MOUNTED counts as mounted, so read-only media
		// does not.
		if (isEmptyString(state)) {
			return false;
		} else {
			return state.equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED);
		}
	}

	@Override
	public String getFallbackPath() {
		String primary = getPrimaryPath();
		for (String path : getVolumePaths()) {
			// The first listed volume other than the primary is returned, so list order decides
			// when there are several.
			if (!path.equalsIgnoreCase(primary)) {
				return path;
			}
		}
		return null;
	}

	@Override
	public String getDefaultPath() {
		return getPrimaryPath();
	}
}
