/*
 * Formats the device's build version fields as name:value lines. The last line, the SDK level, has
 * no trailing newline.
 */
package unnamed;

public final class BuildInfo {

	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder();
		result.append("CODENAME").append(":").append(android.os.Build.VERSION.CODENAME).append("\n");
		result.append("INCREMENTAL").append(":").append(android.os.Build.VERSION.INCREMENTAL).append("\n");
		result.append("版本(RELEASE)").append(":").append(android.os.Build.VERSION.RELEASE).append("\n");
		result.append("SDK版本代码(SDK_INT)").append(":").append(android.os.Build.VERSION.SDK_INT);
		return result.toString();
	}
	
}
