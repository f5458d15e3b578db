/*
 * Dialog cancel handler for a loader-based wait. It logs and calls abandon() rather than cancel()
 * on the AbsTaskLoaderHttpWait when the user cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.task.AbsTaskLoaderHttpWait;

public final class LoaderWaitCancelListener implements DialogInterface.OnCancelListener {

    final AbsTaskLoaderHttpWait wait;
    
    public LoaderWaitCancelListener(AbsTaskLoaderHttpWait wait) {
        this.wait = wait;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        LogUtil.error(AbsTaskLoaderHttpWait.TAG, "Dialog::onCancel()");
        wait.abandon();
    }

}
