/*
 * Connects HttpTool completion callbacks to an AbsTaskHttp. Failures are logged and handed to the
 * task's handler, and success callbacks do nothing here.
 */
package com.tools.task;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;

import unnamed.LogUtil;

public final class HttpCompletionListener implements HttpTool.OnCompletedListener {
    
    final AbsTaskHttp task;

    public HttpCompletionListener(AbsTaskHttp task) {
        this.task = task;
    }
    
    @Override
    public final void onSuccessed(byte[] content) {
    }

    @Override
    public final void onFailed(final HttpTool.Error error, final Exception exception, final int responseCode) {
        LogUtil.error(AbsTaskHttp.TAG, "onFailed()");
        // Posting moves onHttpFailed onto the handler's thread instead of running it on the
        // caller's thread.
        task.absTaskHttpHandler.post(new HttpFailureRunnable(this, error, exception, responseCode));
    }

}
