/*
 * When the wait dialog is cancelled, cancels the owning task through self2 and then through
 * cancelTask, which also disconnects its HttpTool.
 */
package unnamed;

import android.content.DialogInterface;

final class ProgressCancelListener implements DialogInterface.OnCancelListener
{
	final ActivityNetworkTask owner;
	
	
	ProgressCancelListener(ActivityNetworkTask owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		LogUtil.error(ActivityNetworkTask.TAG6, "onCancel");
		
	    if (owner.self2 != null)
	    	owner.self2.cancel(true);
    	
	    owner.cancelTask();
	}
	

}
