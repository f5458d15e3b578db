package unnamed;

import android.app.Activity;

/**
 * Activity相关的任务类
 */
@Deprecated
public abstract class BaseActivityTask extends ActivityNetworkTask
{
	
	
	/**
	 * Passes the activity straight to ActivityNetworkTask.
	 */
	public BaseActivityTask(Activity activity)
	{
		super(activity);
	}

	/**
	 * A cancelled task (progress dialog cancelled, or no network in onPreExecute) ends here
	 * instead of in onPostExecute.
	 */
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		onCancel();
	}

	/**
	 * 任务取消时调用，子类在此恢复界面（如重新启用按钮）。
	 */
	public void onCancel()
	{
		LogUtil.error(TAG6, "onCancel()");
	}
	
}
