/*
 * Runs the HTTP step of the vehicle unbind flow for a CarManagerUnbandTask. The background call
 * hands the inherited http client to task.getData. The result text then goes to task.handleData
 * before the base post-execute step. On a failed request, the error and response code are passed
 * to ResponseErrorHandler for display on the hosting activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.task.CarManagerUnbandTask;

/** 解除绑定任务中的 Http 请求。 */
public final class CarManagerUnbandHttpTask extends AbsTaskHttpWait {
	final CarManagerUnbandTask task;

	public CarManagerUnbandHttpTask(CarManagerUnbandTask task, FragmentActivity uiActivity) {
		super(uiActivity);
		this.task = task;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.error(CarManagerUnbandTask.TAG, "doInBackground()");
		// The task builds and sends the request itself; whatever it returns arrives in
		// onPostExecute.
		return task.getData(http);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The cast requires getData to return a String or null; any other type throws
		// ClassCastException here.
		final String resultText = (String) result;
		LogUtil.error(CarManagerUnbandTask.TAG, "onPostExecute():result:" + resultText);

		// handleData runs before the base class's post-execute step, so the task sees the response
		// first.
		task.handleData(resultText);
		super.onPostExecute(resultText);
	}

	@Override
	protected final void onHttpFailed(Error error, Exception e, int responseCode) {
		LogUtil.error(CarManagerUnbandTask.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		ResponseErrorHandler.showHttpError(ui, error, responseCode);
	}
}
