/*
 * Background HTTP request for the call list of the current object, feeding the CallListFragment
 * that owns it. onPreExecute hides the list, and doInBackground builds and sends a GET and returns
 * the reply text. onPostExecute parses that reply, writes callBeans and adapter on the fragment,
 * and shows the list again. HTTP-level failures are reported through onHttpFailed.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.http.bean.Call1Bean;
import com.caltemex.obdprj.http.bean.Call2Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

final class CallListTask extends AbsTaskHttp {

	final CallListFragment owner;

	CallListTask(final CallListFragment owner, final Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		LogUtil.error(CallListFragment.TAG, "doInBackground()");
		Call1Bean bean = new Call1Bean();
		// The request bean is turned into URL query fields, so each setter here becomes one
		// parameter of the GET.
		bean.setFunType("GetDataList");
		int currentObjectId = UserSessionManager.getCurrentObjectIdOrNone();
		LogUtil.info(CallListFragment.TAG, "currentObjectId---" + currentObjectId);
		bean.setObjectId(String.valueOf(currentObjectId));
		bean.setTelType("3");

		http.setSessionId(NetConfig.getSessionToken());
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());

		final String field = BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());
		final String url = PersonalUrls.getCallBrowseUrl() + field;
		LogUtil.error(CallListFragment.TAG, "url:" + url);

		final byte[] requestResult = http.doGet(url, null);
		// The reply is decoded with the legacy encoding, not the default encoding used for the
		// query.
		final String requestResultString = HttpTool.bytes2String(requestResult, NetConfig.getLegacyDefaultEncoding());

		LogUtil.error(CallListFragment.TAG, "result:" + requestResultString);

		return requestResultString;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final String json = (String) result;
		LogUtil.error(CallListFragment.TAG, "onPostExecute():result:" + json);
		owner.setListShown(true);

		boolean isResultSuccessed = false;
		final ErrorMsgBean errorMsgBean = ResponseErrorHandler.parseErrorMsg(owner.activity, json);

		if (errorMsgBean != null) {
			LogUtil.error(CallListFragment.TAG, "Err:" + errorMsgBean.getErr());
			LogUtil.error(CallListFragment.TAG, "Msg:" + errorMsgBean.getMsg());
			// An Err value of 1 marks success; any other value, or a null result from
			// parseErrorMsg, counts as failure.
			isResultSuccessed = (errorMsgBean.getErr() == 1);

			if (isResultSuccessed) {


				final JSONObject jsonObject = JSON.parseObject(json);
				final JSONArray jsonArray = jsonObject.getJSONArray("PageData");
				if (jsonArray != null) {
					LogUtil.error(CallListFragment.TAG, "jsonArray size:" + jsonArray.size());

					// callBeans is replaced only on success with a PageData array; otherwise the
					// previous list stays.
					owner.callBeans = JSON.parseArray(jsonArray.toJSONString(), Call2Bean.class);
				}
			}
		}

		// An adapter is built only for a non-empty list. On an empty or failed reply,
		// refreshAdapter gets the previous adapter, or null if none was ever made.
		if (owner.callBeans != null && owner.callBeans.size() > 0) {
			owner.adapter = new CallListAdapter(owner.getActivity(), owner.callBeans);
			owner.setListAdapter(owner.adapter);
		}

		owner.refreshAdapter(owner.adapter);

		if (!isResultSuccessed) {

			// Failure text shown when the list has no rows.
			owner.setEmptyText("获取失败，请重试。");

			ResponseErrorHandler.showError(owner.activity, errorMsgBean);
		}

		LogUtil.error(CallListFragment.TAG, "onPostExecute(end):isResultSuccessed:"
				+ isResultSuccessed);

		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		owner.setListShown(false);
		super.onPreExecute();
	}

	@Override
	protected final void onHttpFailed(final HttpTool.Error error, final Exception exception, final int responseCode) {

		LogUtil.error(CallListFragment.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		ResponseErrorHandler.showHttpError(owner.activity, error, responseCode);
	}
}
