/*
 * Looks up the consultation phone number for the fragment's current car and stores it in
 * owner.consultPhone. The background step sends a GET built from a Call1Bean (fun type, tel type,
 * car id) together with the session token, and returns the decoded text. onPostExecute closes
 * owner.consultDialog, passes the text to ResponseErrorHandler, and on Err 1 picks one number from
 * the PageData array. A transport failure shows an HTTP error and also closes the dialog, so the
 * dialog is closed on both paths while the fetched number lives only in fragment state.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.http.bean.Call1Bean;
import com.caltemex.obdprj.http.bean.Call2Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.List;

final class CallNumberTask extends AbsTaskHttp {
	final FaultScanFragment owner;
	private Context context;
	
	public CallNumberTask(FaultScanFragment owner, Context context) {
		super(context);
		this.owner = owner;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... args) {
		LogUtil.error(FaultScanFragment.TAG, "doInBackground()");

		Call1Bean call1Bean = new Call1Bean();
		call1Bean.setFunType("GetDataList");
		call1Bean.setTelType("2");
		call1Bean.setObjectId(owner.carId);
		// The session token and timeouts are set on the task's http client before doGet, so they
		// apply to this request.
		http.setSessionId(NetConfig.getSessionToken());
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		
		String params = BeanTool.toURLEncoder(call1Bean, NetConfig.getDefaultEncoding());
		// The encoded parameters are appended with no separator, so the browse URL must already
		// end where the query string begins.
		String url = PersonalUrls.getCallBrowseUrl() + params;
		LogUtil.error(FaultScanFragment.TAG, "url:" + url);

		byte[] bytes = http.doGet(url, null);
		String strResult = HttpTool.bytes2String(bytes, NetConfig.getLegacyDefaultEncoding());
		LogUtil.error(FaultScanFragment.TAG, "result:" + strResult);

		return strResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		String strResult = (String) result;

		// The dialog is cancelled before any parsing, so it closes even when the response turns
		// out to be unusable.
		if (owner.consultDialog != null) {
			owner.consultDialog.cancel();
		}

		ErrorMsgBean errorBean = ResponseErrorHandler.parseErrorMsg(owner.activity, strResult);

		if (errorBean != null) {
			LogUtil.error(FaultScanFragment.TAG, "Err:" + errorBean.getErr());
			LogUtil.error(FaultScanFragment.TAG, "Msg:" + errorBean.getMsg());

			int err = errorBean.getErr();

			// Only Err 1 is handled here; any other code leaves consultPhone with its previous
			// value.
			if (err == 1) {
				JSONObject jsonObject = JSON.parseObject(strResult);
				JSONArray jsonArray = jsonObject.getJSONArray("PageData");
				if (jsonArray != null) {
					LogUtil.error(FaultScanFragment.TAG, "jsonArray size:" + jsonArray.size());
					List<Call2Bean> beans = JSON.parseArray(jsonArray.toJSONString(), Call2Bean.class);
					if (beans != null) {
						// With exactly one entry, its number is taken whatever its HoldID is. With
						// several entries, the first entry whose HoldID is not 1 wins: HoldIDs [1,
						// 0, 1] pick index 1. If every entry has HoldID 1, or the list is empty,
						// consultPhone is left unchanged.
						if (beans.size() == 1) {
							owner.consultPhone = beans.get(0).getCallTel();
						} else if (beans.size() > 1) {
							for (int i = 0; i < beans.size(); i++) {
								if (beans.get(i).getHoldID() != 1) {
									owner.consultPhone = beans.get(i).getCallTel();
									break;
								}
							}
						}
					}
				}
			}
		}

		super.onPostExecute(strResult);
	}

	@Override
	protected void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
		LogUtil.error(FaultScanFragment.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);

		// Unlike onPostExecute, this path reports the failure to the user before closing the
		// dialog.
		ResponseErrorHandler.showHttpError(owner.activity, error, responseCode);

		if (owner.consultDialog != null) {
			owner.consultDialog.cancel();
		}
	}

}
