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

	
}
