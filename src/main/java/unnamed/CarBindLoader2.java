/*
 * Sends the fragment's bindBean to the server on a background thread and returns the response body
 * as text.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttpWait;

final class CarBindLoader2 extends AbsTaskLoaderHttpWait
{
	final CarBindLoaderCallbacks2 callbacks;

	CarBindLoader2(CarBindLoaderCallbacks2 callbacks, FragmentActivity activity)
	{
		super(activity);
		this.callbacks = callbacks;
	}

	@Override
	public Object loadInBackground()
	{
		// The bean is URL-encoded with the default encoding and appended to the user object URL,
		// so the whole request is one GET.
		String params = BeanTool.toURLEncoder(callbacks.fragment.bindBean, NetConfig.getDefaultEncoding());
		String url = new StringBuilder(String.valueOf(PersonalUrls.getUserObjectUrl())).append(params).toString();
		LogUtil.error(CarBindFragment2.TAG, "url==============" + url);

		return HttpTool.bytes2String(http.doGet(url, null), NetConfig.getDefaultEncoding());
	}

	@Override
	protected void onHttpFailed(HttpTool.Error error, Exception e, int code)
	{
		LogUtil.error(CarBindFragment2.TAG, "onHttpFailed():error:" + error + ",responseCode:" + code);
		// HTTP failures are shown through ResponseErrorHandler with the error kind and response
		// code.
		ResponseErrorHandler.showHttpError(ui, error, code);
	}
}
