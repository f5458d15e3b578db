/*
 * Submits a maintenance booking with a GET to the URL passed as the first task argument and
 * reports the outcome. Err 1 shows a success prompt and finishes the booking screen. Any other Err
 * code shows a failure prompt and leaves the screen open for another try. When no error bean is
 * parsed, no prompt is built here; transport failures go to ResponseErrorHandler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.CarMainteBookUI;

public final class MaintenanceSubmitTask extends AbsTaskHttpWait {
	final CarMainteBookUI bookUi;

	@Override
	protected Object doInBackground(Object... args) {
		// Callers must pass a String array whose first element is the full submission URL.
		String url = ((String[]) args)[0];
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		LogUtil.debug(CarMainteBookUI.TAG, url);
		byte[] bytes = http.doGet(url, null);
		String strResult = HttpTool.bytes2String(bytes, NetConfig.getLegacyDefaultEncoding());

		return strResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		String strResult = (String) result;
		LogUtil.error(CarMainteBookUI.TAG, "result: " + strResult);

		ErrorMsgBean errorBean = ResponseErrorHandler.parseErrorMsg(ui, strResult);

		if (errorBean != null) {
			LogUtil.error(CarMainteBookUI.TAG, "Err:" + errorBean.getErr());
			LogUtil.error(CarMainteBookUI.TAG, "Msg:" + errorBean.getMsg());
			
			int err = errorBean.getErr();
			
			// The prompt is built on the task's ui context, while bookUi is the screen that is
			// finished on success.
			PromptDialog promptDialog = new PromptDialog(ui);
			promptDialog.setIcon(R.drawable.tools_prompt);
			if (err == 1) {
				promptDialog.setStatusIcon(R.drawable.tools_prompt_successed);
				promptDialog.setMessage("提交成功.");
				promptDialog.show();
				bookUi.finish();
			} else {
				promptDialog.setStatusIcon(R.drawable.tools_prompt_error);
				promptDialog.setMessage("提交失败！请重试");
				promptDialog.show();
			}
		}

		super.onPostExecute(strResult);
	}

	public MaintenanceSubmitTask(CarMainteBookUI ui, FragmentActivity context) {
		super(context);
		this.bookUi = ui;
	}
	
	@Override
	protected void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
		ResponseErrorHandler.showHttpError(ui, error, responseCode);
	}

}
