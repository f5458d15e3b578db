/*
 * Holds the device API level, read once at class initialization.
 */
package unnamed;

/**
 * 此文件主要用来保存一些android版本的信息
 * 
 */
public final class AndroidVersion {
	
	public static final int sdkInt = android.os.Build.VERSION.SDK_INT;	// API Level
	
}
