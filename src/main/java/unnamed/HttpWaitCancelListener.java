/*
 * Dialog cancel handler that logs and calls cancel() on the AbsTaskHttpWait, so backing out of the
 * dialog also stops the waiting task.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.task.AbsTaskHttpWait;

public final class HttpWaitCancelListener implements DialogInterface.OnCancelListener {

    final AbsTaskHttpWait wait;
    
    public HttpWaitCancelListener(AbsTaskHttpWait wait) {
        this.wait = wait;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        LogUtil.error(AbsTaskHttpWait.TAG, "Dialog::onCancel()");
        wait.cancel();
    }

}
