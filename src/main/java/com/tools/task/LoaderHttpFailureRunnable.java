/*
 * Holds one HTTP failure for a LoaderHttpCompletionListener. When the handler runs it, the error,
 * exception and response code are replayed to that listener's task through onHttpFailed.
 */
package com.tools.task;

import com.tools.net.http.HttpTool;

final class LoaderHttpFailureRunnable implements Runnable {
    
    private final HttpTool.Error error;
    private final Exception exception;
    private final int responseCode;
    final LoaderHttpCompletionListener listener;
    
    LoaderHttpFailureRunnable(LoaderHttpCompletionListener listener, HttpTool.Error error, Exception exception, int responseCode) {
        this.listener = listener;
        this.error = error;
        this.exception = exception;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        listener.task.onHttpFailed(error, exception, responseCode);
    }

}
