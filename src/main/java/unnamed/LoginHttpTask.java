/*
 * Runs the HTTP step of login for a LoginTask. doInBackground lets the task build and send the
 * request with the inherited http client. onPostExecute casts the result to text and hands it to
 * task.handleData before the base step. Failures are logged and shown through ResponseErrorHandler
 * on the hosting activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.task.LoginTask;

/** 登录任务中的 Http 请求。 */
public final class LoginHttpTask extends AbsTaskHttpWait {
	final LoginTask task;

	public LoginHttpTask(LoginTask task, FragmentActivity uiActivity, int titleResId) {
		// The title resource id goes to the base class along with the activity.
		super(uiActivity, titleResId);
		this.task = task;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.error(LoginTask.TAG, "doInBackground()");
		return task.getData(http);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// getData must return a String or null, or this cast throws.
		final String resultText = (String) result;
		LogUtil.error(LoginTask.TAG, "onPostExecute():result:" + resultText);
		task.handleData(resultText);
		super.onPostExecute(resultText);
	}

	@Override
	protected final void onHttpFailed(Error error, Exception e, int responseCode) {
		LogUtil.error(LoginTask.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		ResponseErrorHandler.showHttpError(ui, error, responseCode);
	}
}
