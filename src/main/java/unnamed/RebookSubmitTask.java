/*
 * Sends the rebook request as a background HTTP GET and reports the outcome. doInBackground
 * fetches the first URL with the configured timeouts and decodes the bytes in the legacy default
 * encoding. onPostExecute parses an error-message bean from the reply. When its err field is 1, it
 * shows a success prompt and finishes the rebook screen; any other value shows a failure prompt.
 * Transport failures go to onHttpFailed, which shows the standard HTTP error.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.CarMainteRebookUI;

public final class RebookSubmitTask extends AbsTaskHttpWait {

	final CarMainteRebookUI rebookUI;

	protected final Object doInBackground(Object params[])
	{
		String urls[] = (String[])params;
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		LogUtil.debug(CarMainteRebookUI.TAG, urls[0]);
		byte data[] = http.doGet(urls[0], null);
		return HttpTool.bytes2String(data, NetConfig.getLegacyDefaultEncoding());
	}

	public RebookSubmitTask(CarMainteRebookUI carMainteRebookUI, FragmentActivity fragmentActivity) {
		super(fragmentActivity);
		rebookUI = carMainteRebookUI;
	}

	protected final void onPostExecute(Object obj)
	{
		String s = (String)obj;
		LogUtil.error(CarMainteRebookUI.TAG, "result: " + s);
		ErrorMsgBean r = ResponseErrorHandler.parseErrorMsg(ui, s);
		// A null bean shows no prompt, but super.onPostExecute still runs below.
		if(r != null) {
			LogUtil.error(CarMainteRebookUI.TAG, "Err:"+ r.getErr());
			LogUtil.error(CarMainteRebookUI.TAG, "Msg:"+ r.getMsg());

			int errStatus = r.getErr();

			PromptDialog dialog = new PromptDialog(ui);
			dialog.setIcon(R.drawable.tools_prompt);
			// 提交信息成功
			if(errStatus == 1) {
				dialog.setStatusIcon(R.drawable.tools_prompt_successed);
				dialog.setMessage("提交成功.");
				dialog.show();
				rebookUI.finish();
			}
			else {
				dialog.setStatusIcon(R.drawable.tools_prompt_error);
				dialog.setMessage("提交失败！请重试");
				dialog.show();
			}
		}

		super.onPostExecute(s);
	}

	protected final void onHttpFailed(HttpTool.Error error, Exception exception, int errorCode)
	{
		ResponseErrorHandler.showHttpError(ui, error, errorCode);
	}

}
