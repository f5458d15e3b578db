/*
 * Runs a network AsyncTask tied to an Activity: before the work starts it checks connectivity,
 * then either cancels and shows a warning prompt or shows a wait dialog, which it closes when the
 * result arrives. Closing or cancelling that dialog cancels the task through the two progress
 * listeners, which reach the task through self2.
 */
package unnamed;

import android.app.Activity;

import com.caltemex.obdprj.R;

@Deprecated
public abstract class ActivityNetworkTask extends NetworkAsyncTask
{
	static final String TAG6 = ActivityNetworkTask.class.getSimpleName();
	
	protected Activity activity = null;

	PromptDialog prompt = null;
	
	/** 当前对象 **/
	protected ActivityNetworkTask self2 = null;
	
	/** 等待进度对话框 **/
	protected WaitRotateDialog progressDialog = null;
	
	protected int messageResId = 0;

	
	public ActivityNetworkTask(Activity activity )
	{
		super(activity.getApplicationContext());
		
		this.activity = activity;
		// Default wait text; a subclass may set messageResId to another string resource, and 0
		// shows an empty message.
		this.messageResId = R.string.requesting;
		this.self2 = this;
	}
	
	@Override
	protected void onPreExecute()
	{
		LogUtil.error(TAG6, "onPreExecute");

		if (!super.isConnected())
		{
			LogUtil.error(TAG6, "isConnected == false >> 网络不可用。");
			// This cancels before doInBackground runs, so the task ends in onCancelled rather than
			// onPostExecute.
			super.cancelTask();
			
			prompt = new PromptDialog(context);
			prompt.setIcon(R.drawable.tools_prompt);
			prompt.setStatusIcon(R.drawable.tools_prompt_warning);
			prompt.setMessage("网络不可用。");
			prompt.show();
		}
		else
		{
			progressDialog = new WaitRotateDialog(activity);
			progressDialog.setCanceledOnTouchOutside(false);// 不可Touch取消
		    progressDialog.setOnDismissListener(new ProgressDismissListener(this));
		    progressDialog.setOnCancelListener(new ProgressCancelListener(this));
			progressDialog.showMessage(messageResId > 0 ? activity.getString(messageResId) : "");

			// NetworkAsyncTask
			super.onPreExecute();
		}
	}
	
	
	@Override
	protected void onPostExecute(Object result)
	{
		LogUtil.error(TAG6, "onPostExecute()");
		
		if (progressDialog != null)
		{
			LogUtil.error(TAG6, "onPostExecute() dialog cancel...");
			progressDialog.cancel();
		}
		
		super.onPostExecute(result);
	}


}
