/*
 * Loads the current status of one car for the fortification screen. The background step sends a
 * "list" request for carId, without setting a session token, and returns the decoded text.
 * onPostExecute parses that text and passes the first PageData entry to
 * CarFortifiedUI.showCarStatus, or passes null when Result is not 1. A transport failure also
 * calls showCarStatus with null, so the screen handles a failed request the same way as a non-1
 * Result.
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
import com.caltemex.obdprj.ui.CarFortifiedUI;

import java.util.List;

public final class CarFortifiedStatusTask extends AbsTaskHttp {
	final CarFortifiedUI ui;
	private final int carId;
	
	public CarFortifiedStatusTask(CarFortifiedUI ui, Context context, int carId) {
		super(context);
		this.ui = ui;
		this.carId = carId;
	}

	@Override
	protected Object doInBackground(Object... args) {
		LogUtil.error(CarFortifiedUI.getTag(), "doInBackground()");

		CarStatusScanRequestBean request = new CarStatusScanRequestBean();
		request.setFunType("list");
		// The numeric car id is sent as its decimal string, so carId 42 becomes ObjectID "42".
		request.setObjectID(String.valueOf(carId));
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());

		String params = BeanTool.toURLEncoder(request, NetConfig.getDefaultEncoding());
		String url = PersonalUrls.getObdActiveTracksAltUrl() + params;
		LogUtil.error(CarFortifiedUI.getTag(), "url:" + url);

		byte[] bytes = http.doGet(url, null);
		String strResult = HttpTool.bytes2String(bytes, NetConfig.getLegacyDefaultEncoding());

		return strResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		String strResult = (String) result;
		LogUtil.error(CarFortifiedUI.getTag(), "onPostExecute:result:" + strResult);

		// When no JSON object comes back, nothing is passed to the screen, and the status it
		// already shows stays as it was.
		JSONObject jsonObject = ResponseErrorHandler.parseObjectOrNull(strResult);

		if (jsonObject != null) {
			int nResult = jsonObject.getIntValue("Result");
			LogUtil.error(CarFortifiedUI.getTag(), "nResult:" + nResult);

			// With Result 1, only the first PageData entry is used. An empty or absent array
			// leaves the display unchanged, while a Result such as 0 clears it through
			// showCarStatus(null).
			if (nResult == 1) {
				JSONArray jsonArray = jsonObject.getJSONArray("PageData");
				if (jsonArray != null) {
					List<CarStatusScanResponseBean> beans = JSON.parseArray(jsonArray.toJSONString(), CarStatusScanResponseBean.class);
					if (beans != null && beans.size() > 0) {
						CarFortifiedUI.showCarStatus(ui, beans.get(0));
					}
				} else {
					LogUtil.error(CarFortifiedUI.getTag(), "jsonArray text == null.");
				}
			} else {
				CarFortifiedUI.showCarStatus(ui, null);
			}
		}

		super.onPostExecute(strResult);
	}

	@Override
	protected void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {
		CarFortifiedUI.showCarStatus(ui, null);
	}

}
