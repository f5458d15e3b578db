/*
 * Base AsyncTask for HTTP work: it owns an HttpTool and a NetworkState built from the given
 * context, and registers a completion listener on the HttpTool in onPreExecute. cancelTask both
 * disconnects the HttpTool and cancels the task.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.tools.net.NetworkState;
import com.tools.net.http.HttpTool;

@Deprecated
public abstract class NetworkAsyncTask extends AsyncTask
{
	static final String TAG = NetworkAsyncTask.class.getSimpleName();

	/** HTTP 连接工具 **/
	protected HttpTool httpTool = null;
	
	/** 上下文信息 **/
	protected Context context;
	
	/**
	 * A no-argument Handler binds to the Looper of the constructing thread, so the task must be
	 * created on a thread that has one, such as the main thread.
	 */
	private Handler handler = new Handler();

	/** 网络状态管理类 **/
	protected NetworkState networkState = null;
	
	/** 当前对象 **/
	protected NetworkAsyncTask self = null;


	public NetworkAsyncTask(Context context)
	{
		if (context == null)
			throw new NullPointerException("context == null");

		httpTool = new HttpTool(context);
		this.context = context;
		self = this;
		networkState = new NetworkState(context);
	}


	protected static boolean isEmpty(String str)
	{
		if (str == null || str.length() <= 0)
			return true;
		else
			return false;
	}


	/**
	 * 当前网络是否可用
	 */
	protected final boolean isConnected()
	{
		if (networkState == null)
			return false;
		else
			return networkState.isConnected();
	}
	

	@Override
	protected void onPreExecute()
	{
		LogUtil.error(TAG, "onPreExecute()");

		httpTool.setOnCompletedListener(new TaskCompletionListener(this));
		
		super.onPreExecute();
	}
	

	@Override
	protected void onPostExecute(Object result)
	{
		LogUtil.error(TAG, "onPostExecute()");
		super.onPostExecute(result);
	}
	

	public void cancelTask()
	{
		LogUtil.error(TAG, "cancel()");
		
		if (httpTool != null)
			httpTool.disconnect();
		
		// Passing true interrupts a running doInBackground; the task then ends in onCancelled
		// instead of onPostExecute.
		super.cancel(true);
	}
	
}
