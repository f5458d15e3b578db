/*
 * HttpTool completion callback installed by NetworkAsyncTask.onPreExecute; it only logs, ignoring
 * the response bytes on success and logging the error name on failure when one is given.
 */
package unnamed;

import com.tools.net.http.HttpTool;

final class TaskCompletionListener implements HttpTool.OnCompletedListener
{
	final NetworkAsyncTask owner;
	
	
	TaskCompletionListener(NetworkAsyncTask owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public final void onSuccessed(byte[] res)
	{
		LogUtil.error(NetworkAsyncTask.TAG, "onSuccessed()");
	}
	
	
	@Override
	public final void onFailed(HttpTool.Error err, Exception e, int httpStatus)
	{
		LogUtil.error(NetworkAsyncTask.TAG, "onFailed()");
		
		if (err != null)
		{
			LogUtil.error(NetworkAsyncTask.TAG, "onFailed():error:" + err.name());
			
			// Timeout, socket and IO errors reach an empty branch, so they too are only logged.
			if (err == HttpTool.Error.SocketTimeoutException ||
					err == HttpTool.Error.SocketException ||
					err == HttpTool.Error.IOException)
			{
				// 不做处理
			}
		}
	}
	
}
