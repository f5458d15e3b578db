/*
 * Holds one HTTP failure until the handler runs it. It then replays the error, exception and
 * response code to the listener's task through onHttpFailed.
 */
package com.tools.task;

import com.tools.net.http.HttpTool;

final class HttpFailureRunnable implements Runnable {
    
    private final HttpTool.Error error;
    private final Exception exception;
    private final int responseCode;
    final HttpCompletionListener listener;
    
    HttpFailureRunnable(HttpCompletionListener listener, HttpTool.Error error, Exception exception, int responseCode) {
        this.listener = listener;
        this.error = error;
        this.exception = exception;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        // The task is reached through the listener when run() executes, not when the runnable is
        // built.
        listener.task.onHttpFailed(error, exception, responseCode);
    }

}
