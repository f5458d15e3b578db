/*
 * Holds the resource file name, a second name field with the same value, and a resource timeout of
 * 5000. All three are private statics that this class never changes, each returned by a plain
 * getter.
 */
package unnamed;

// 资源配置
public final class ResourceConfig {

	// 资源文件名
	private static String resourceFileName = "resource.irf";

	private static String resourceFileNameCopy = "resource.irf";

	private static int resourceTimeout = 5000;

	public static String getResourceFileName() {
		return resourceFileName;
	}

	public static String getResourceFileNameCopy() {
		return resourceFileNameCopy;
	}

	public static int getResourceTimeout() {
		return resourceTimeout;
	}
}
