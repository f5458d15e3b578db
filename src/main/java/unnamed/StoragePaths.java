/*
 * Derives every storage directory from the single root returned by getCarlifeDir, so changing that
 * root moves all the other paths. For example, the log directory is "/appdata/carlife/log".
 */
package unnamed;

public final class StoragePaths {

	public static String getCarlifeDir() {
		String storagePath = "/appdata";
		return storagePath + "/carlife";
	}

	public static String getLogDir() {
		return getCarlifeDir() + "/log";
	}

	public static String getVideoRecordDir() {
		return getCarlifeDir() + "/videoRecord";
	}

	public static String getNewsImageCacheDir() {
		return getCarlifeDir() + "/imageCache" + "/news";
	}
}
