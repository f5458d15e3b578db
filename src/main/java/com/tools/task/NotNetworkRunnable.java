/*
 * Reports a missing network to an AbsTaskHttp by calling onHttpFailed with the NotNetwork error, a
 * new exception and -1 as the response code.
 */
package com.tools.task;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;

public final class NotNetworkRunnable implements Runnable {
    
    final AbsTaskHttp task;
    
    public NotNetworkRunnable(AbsTaskHttp task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.onHttpFailed(HttpTool.Error.NotNetwork, new Exception("not network"), -1);
    }

}
