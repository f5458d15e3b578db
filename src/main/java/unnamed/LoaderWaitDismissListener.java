/*
 * Dialog dismiss handler that logs and calls abandon() on the AbsTaskLoaderHttpWait. A cancelled
 * dialog is also dismissed, so with both listeners set, abandon() runs twice.
 */
package unnamed;

import android.content.DialogInterface;

import com.tools.task.AbsTaskLoaderHttpWait;

public final class LoaderWaitDismissListener implements DialogInterface.OnDismissListener {

    final AbsTaskLoaderHttpWait wait;
    
    public LoaderWaitDismissListener(AbsTaskLoaderHttpWait wait) {
        this.wait = wait;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        LogUtil.error(AbsTaskLoaderHttpWait.TAG, "Dialog::onDismiss()");
        wait.abandon();
    }

}
