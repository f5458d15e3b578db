/*
 * When the wait dialog is dismissed for any reason, cancels the owning task through self2 and then
 * through cancelTask, which also disconnects its HttpTool.
 */
package unnamed;

import android.content.DialogInterface;

final class ProgressDismissListener implements DialogInterface.OnDismissListener
{

	final ActivityNetworkTask owner;
	
	
	ProgressDismissListener(ActivityNetworkTask owner)
	{
		this.owner = owner;
	}
	
	
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		LogUtil.error(ActivityNetworkTask.TAG6, "onDismiss");
			    		
	    if (owner.self2 != null)
	    	owner.self2.cancel(true);
    	
	    owner.cancelTask();
	}
	
}
