/*
 * Reads the running app's own package info once, in the constructor, and formats it for display. A
 * null context or a failed lookup leaves the fields null, so every getter falls back to empty
 * text.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
	
	private static final String tag = AppInfo.class.getSimpleName();
	
	/** 当前上下文 */
	protected Context context = null;
	/** 包信息 */
	protected PackageInfo packageInfo = null;
	
	public AppInfo(final Context context) {
		//初始化
		if(context != null) {
			this.context = context;
			//获取当前应用信息
			try {
				// Flag 0 asks for no optional sections, only the basic version fields that the
				// getters read.
				this.packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 获取版本号 */
	public final String getVersion() {
		// Joins name and code with a dot: versionName "1.2" and versionCode 5 give "1.2.5". A null
		// versionName prints as "null".
		return this.packageInfo == null ? "" : new StringBuilder(String.valueOf(this.packageInfo.versionName)).append(".").append(this.packageInfo.versionCode).toString();
	}
	
	/** 获取版本名称（versionName），无包信息时为 "" */
	public final String getVersionName() {
		return this.packageInfo == null ? "" : this.packageInfo.versionName;
	}
	
	/** 获取应用信息 */
	public final String getAppInfo() {
		String sPkgName = "";
		String sAppName = "";
		if(this.context != null) {
			sPkgName = this.context.getPackageName();
		}
		if(this.packageInfo != null) {
			if(this.context == null) {
				sAppName = "";
			} else {
				//包信息不为空
				CharSequence cs = this.packageInfo.applicationInfo.loadLabel(this.context.getPackageManager());
				sAppName = cs == null ? "" : cs.toString();
			}
		}
		// Always three newline-separated lines; an empty package or label still keeps its prefix.
		return new StringBuilder("包名:").append(sPkgName).append("\n")
				.append("应用名称:").append(sAppName).append("\n")
				.append("版本:").append(getVersion()).toString();
	}
	
}
