/*
 * Runs the version query for an UpgradeTask. doInBackground fetches the query URI and decodes the
 * bytes with the task's charset. onPostExecute has the adapter parse the result, copies the new
 * version and download URI onto the task, and reports whether an upgrade is due.
 */
package unnamed;

import android.content.Context;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.tools.task.UpgradeTask;

public final class UpgradeHttpTask extends AbsTaskHttp {
    
    final UpgradeTask task;

    public UpgradeHttpTask(UpgradeTask task, Context context) {
        super(context);
        this.task = task;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        // The same charset is passed as both conversion arguments.
        String resultVersion = CharsetUtils.convertToString(http.doGet(task.queryUri, null), task.charset, task.charset);
        LogUtil.error(UpgradeTask.TAG, "resultVersion:" + resultVersion);
        return resultVersion;
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        String resultVersion = (String)result;
        LogUtil.error(UpgradeTask.TAG, "onPostExecute():result:" + resultVersion);
        if(task.adapter != null) {
            // The adapter must parse the result first, because the next two lines read the version
            // and URI from it.
            task.adapter.onQueryCompleted(resultVersion);
            task.setNewVersion(task.adapter.getNewVersion());
            task.setDownloadRemoteUri(task.adapter.getDownloadRemoteUri());
            // The installed version name is compared with the parsed one, and the adapter receives
            // that verdict with both versions and both download locations.
            boolean upgrade = task.isUpgrade(task.appInfo.getVersionName(), task.getNewVersion());
            task.adapter.onUpgrade(upgrade,
                    task.appInfo.getVersionName(),
                    task.getNewVersion(),
                    task.getDownloadRemoteUri(),
                    task.getDownloadLocalPath());
        }
        // This runs even without an adapter, passing the decoded string on.
        super.onPostExecute(resultVersion);
    }
    
    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
        LogUtil.error(UpgradeTask.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
        if(task.adapter != null) {
            // Without an adapter, a failure is only logged.
            task.adapter.onHttpFailed(error, exception, responseCode);
        }
    }

}
