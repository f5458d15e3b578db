/*
 * Dialog dismiss handler that logs and calls cancel() on the AbsTaskHttpWait. Android dismisses a
 * dialog after cancelling it, so with both listeners attached, cancel() is called twice.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.task.AbsTaskHttpWait;

public final class HttpWaitDismissListener implements DialogInterface.OnDismissListener {

    final AbsTaskHttpWait wait;

    public HttpWaitDismissListener(AbsTaskHttpWait wait) {
        this.wait = wait;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        LogUtil.error(AbsTaskHttpWait.TAG, "Dialog::onDismiss()");
        wait.cancel();
    }

}
