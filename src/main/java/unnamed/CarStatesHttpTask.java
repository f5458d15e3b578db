/*
 * Fetches the status list for one vehicle. A request bean carrying funType "list" and the object
 * id is URL-encoded and appended to the base URL from PersonalUrls, then sent as a GET with the
 * configured timeouts. The response bytes are decoded to text. onPostExecute parses that text as
 * JSON and reads the PageData array into CarStatusScanResponseBean objects only when Result equals
 * 1. The raw text is then passed to the base post-execute step in every case.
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
import com.caltemex.obdprj.bean.CarStatusScanRequestBean;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;
import com.caltemex.obdprj.task.CarStatesTask;

import java.util.List;

/** 车辆状态页面，获取车辆状态的异步任务。 */
public final class CarStatesHttpTask extends AbsTaskHttp {
	final CarStatesTask task;

	private final int objectId;

	public CarStatesHttpTask(CarStatesTask task, Context taskContext, int objectID) {
		super(taskContext);
		this.task = task;
		// The id is kept as an int and turned into a String only when the request bean is filled.
		this.objectId = objectID;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.error(task.TAG, "doInBackground()");
		// 请求参数 bean。
		CarStatusScanRequestBean requestBean = new CarStatusScanRequestBean();
		requestBean.setFunType("list");
		requestBean.setObjectID(String.valueOf(objectId));
		// 根据参数 bean, 拼出 Http 的完整 URL。
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		final String paramString = BeanTool.toURLEncoder(requestBean, NetConfig.getDefaultEncoding());
		final String urlString = PersonalUrls.getObdActiveTracksAltUrl() + paramString;
		LogUtil.error(task.TAG, "url:" + urlString);
		byte[] data = http.doGet(urlString, null);
		String result = HttpTool.bytes2String(data, NetConfig.getLegacyDefaultEncoding());
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		final String resultText = (String) result;
		LogUtil.error(task.TAG, "onPostExecute:result:" + resultText);
		// An empty or malformed response can leave json null, in which case all parsing is
		// skipped.
		JSONObject json = JSON.parseObject(resultText);
		if (json != null) {
			// 获取 Json 中的各项
			int nResult = json.getIntValue("Result");
			LogUtil.error(task.TAG, "nResult:" + nResult);
			if (nResult == 1) {
				JSONArray arr = json.getJSONArray("PageData");
				if (arr != null) {
					// PageData is serialized back to text and parsed again as a typed list of
					// beans.
					List<CarStatusScanResponseBean> resultDatas = JSON.parseArray(arr.toJSONString(),
							CarStatusScanResponseBean.class);
					if (resultDatas != null) {
						resultDatas.size();
					}
				} else {
					LogUtil.error(task.TAG, "jsonArray text == null.");
				}
			}
		}
		super.onPostExecute(resultText);
	}

	@Override
	protected final void onHttpFailed(Error error, Exception e, int responseCode) {
	}
}
