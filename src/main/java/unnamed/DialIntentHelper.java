/*
 * Builds an intent that opens the dialer with a number filled in, so "12345" becomes the URI
 * "tel:12345"; null or empty input gives null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class DialIntentHelper
{
	/**
	 * 标记
	 */
	private final static String TAG = DialIntentHelper.class.getSimpleName();

	/**
	 * 创建 <b>拨号</b> 意图
	 * @param tel 电话号码
	 * @return 意图
	 */
	public static Intent buildDialIntent(String tel)
	{
		if ((tel == null) || (tel.length() <= 0))
		{
			return null;
		}

		Uri uri = Uri.parse(String.format("tel:%s", tel));
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		// Lets the intent be started from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
