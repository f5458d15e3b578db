/*
 * Confirms the app holds a permission and throws SecurityException naming the needed manifest
 * entry when it does not, so it returns true or throws, never false. A null context, a null or
 * empty permission, or a missing PackageManager counts as not granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @description: 权限检测
 */
public class PermissionUtil
{
	/**
	 * 标记
	 */
	private final static String TAG = PermissionUtil.class.getSimpleName();

	/**
	 * 检测权限
	 * @param context
	 * @param permission
	 * @return 拥有权限时返回 true，否则抛出 SecurityException
	 */
	public static boolean checkPermission(Context context, String permission)
	{
		boolean granted;
		if ( (context == null) || (permission == null) || (permission.length() <= 0))
		{
			granted = false;
		} else
		{
			PackageManager pm = context.getPackageManager();
			granted = (pm != null) && (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
		}

		if (!granted)
		{
			throw new SecurityException(String.format("需要权限：<uses-permission android:name=\"%s\" />", permission));
		}

		return true;
	}
}
