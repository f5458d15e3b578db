/*
 * Turns an HTTP status code into caption text from two parallel resource arrays: the code's
 * position in the integer array picks the string at the same position. With codes {200, 404}, 404
 * returns the second caption; an empty array or an unlisted code gives null.
 */
package unnamed;

import android.content.Context;

import com.caltemex.obdprj.R;

/**
 * @description: HTTP状态码解释
 */
public class HttpStatusHelper
{
	private final static String TAG = HttpStatusHelper.class.getSimpleName();

	/**
	 * 上下文环境
	 */
	protected Context context = null;

	/**
	 * Http状态码错误信息
	 */
	public HttpStatusHelper(Context context)
	{
		this.context = context;
	}

	/**
	 * 获取HTTP错误状态码解释
	 * @param statusCode
	 * @return
	 */
	public final String getStatusCaption(int statusCode)
	{
		//获取状态码匹配数组下标
		int[] codes = this.context.getResources().getIntArray(R.array.tools_http_status_code);
		if ( (codes == null) || (codes.length <= 0))
		{
			return null;
		}

		int index = -1;//数组下标
		for (int i = 0, length = codes.length; i < length; i++)
		{
			if (statusCode == codes[i])
			{
				index = i;
				break;
			}
		}

		LogUtil.info(TAG, "index:" + index);

		if (index < 0)
		{
			return null;
		}

		//获取状态码解释文本
		String[] captions = this.context.getResources().getStringArray(R.array.tools_http_status_caption);
		if ( (captions == null) || (captions.length <= 0))
		{
			return null;
		}

		// The caption array must have at least index + 1 entries, or this throws.
		return captions[index];
	}
}
