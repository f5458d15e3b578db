/*
 * Receives HTTP completion callbacks for a loader task, ignoring success and posting each
 * failure's error, exception and response code to the task's handler for onHttpFailed.
 */
package com.tools.task;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttp;

public final class LoaderHttpCompletionListener implements HttpTool.OnCompletedListener {
    
    /**
     * Supplies both the handler that failures are posted to and the onHttpFailed callback that
     * runs there.
     */
    final AbsTaskLoaderHttp task;
    
    public LoaderHttpCompletionListener(AbsTaskLoaderHttp task) {
        this.task = task;
    }
    
    @Override
    public final void onSuccessed(byte[] content) {
    }

    @Override
    public final void onFailed(final HttpTool.Error error, final Exception exception, final int responseCode) {
        // Moves failure handling onto the loader task's handler thread.
        task.absTaskLoaderHttpHandler.post(new LoaderHttpFailureRunnable(this, error, exception, responseCode));
    }

}
