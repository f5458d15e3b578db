/*
 * Drives the logout step without any request: doInBackground returns null. onPostExecute therefore
 * logs a null result and forwards null to the base post-execute step. Failures are only logged,
 * with no error shown to the user.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.task.LogoutTask;

/** 注销登录任务中的 Http 请求。 */
public final class LogoutHttpTask extends AbsTaskHttpWait {
	final LogoutTask task;

	// task 参数暂时没有被使用。
	public LogoutHttpTask(LogoutTask task, FragmentActivity uiActivity, int titleResId) {
		super(uiActivity, titleResId);
		this.task = task;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.error(LogoutTask.TAG, "doInBackground()");

		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		final String resultText = (String) result;
		LogUtil.error(LogoutTask.TAG, "onPostExecute():result:" + resultText);

		LogUtil.error(LogoutTask.TAG, "onPostExecute(end)");

		super.onPostExecute(resultText);
	}

	@Override
	protected final void onHttpFailed(Error error, Exception e, int responseCode) {
		LogUtil.error(LogoutTask.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
	}
}
