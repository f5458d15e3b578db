/*
 * Picks a StorageProvider by API level at construction: the legacy provider below Ice Cream
 * Sandwich, ModernStorageProvider otherwise. All path queries are forwarded to that provider.
 * getAvailablePath tries the default path and then the fallback, and returns the first one
 * reported as mounted, or null if neither is.
 */
package unnamed;

import android.content.Context;

import java.math.BigDecimal;

public class StorageHelper {

	private static final String TAG = StorageHelper.class.getSimpleName();
	
	protected StorageProvider provider = null;

	public StorageHelper(Context context) {
		super();

		int version = AndroidVersion.sdkInt;
		if (version < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			provider = new LegacyStorageProvider(context);
		} else {
			provider = new ModernStorageProvider(context);
		}
	}

	public final String getStateForPath(String path) {
		return provider.getStateForPath(path);
	}

	public final String getPrimaryPath() {
		return provider.getPrimaryPath();
	}

	public final boolean isMounted(String path) {
		return provider.isMounted(path);
	}

	public final String getAvailablePath() {
		String result = provider.getDefaultPath();
		// 默认外部存储路径是否可用
		if (isMounted(result)) {
		} else {
			// 不可用,获取第二外部存储路径
			result = provider.getFallbackPath();
			// 第二外部存储路径是否可用
			if (isMounted(result)) {
			} else {
				result = null;
			}
		}
		return result;
	}

	public final String getFallbackPath() {
		return provider.getFallbackPath();
	}

	public final String getDefaultPath() {
		return provider.getDefaultPath();
	}
	
	/**
	 * <br>bytes-byte-kb-mb<br>
	 * @param bytes 字节数
	 */
	public static double bytesToMegabytes(long bytes) {
		// Rounds to two decimals, half up. 1572864 bytes gives 1.5, and 1000000 bytes, about
		// 0.9537 MB, gives 0.95.
		int kb = 1024;
		BigDecimal bytesToKbytes = new BigDecimal(bytes / (kb * 1.0));
		BigDecimal kbytesToMbytes = new BigDecimal(bytesToKbytes.doubleValue() / (kb * 1.0));
		kbytesToMbytes = kbytesToMbytes.setScale(2, BigDecimal.ROUND_HALF_UP);
		return kbytesToMbytes.doubleValue();
	}
}
