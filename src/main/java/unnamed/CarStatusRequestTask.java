/*
 * HTTP task that fetches the latest status of one car and hands it to a CarStatesFragment. The
 * background step URL-encodes a request bean (list function, car id) onto a fixed base URL. It
 * then sends a GET with the NetConfig timeouts and decodes the body with the legacy encoding. The
 * result step parses the JSON and calls updateCarStates.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.bean.CarStatusScanRequestBean;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;

import java.util.List;

final class CarStatusRequestTask extends AbsTaskHttp {
	
	final CarStatesFragment owner;
	
	private final int carId;
	
	CarStatusRequestTask(CarStatesFragment owner, Context context, final int carId) {
		super(context);
		this.owner = owner;
		this.carId = carId;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		LogUtil.error(CarStatesFragment.TAG, "doInBackground()");
		CarStatusScanRequestBean bean = new CarStatusScanRequestBean();
		bean.setFunType("list");
		bean.setObjectID(String.valueOf(this.carId));
		this.http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		final String encoding = NetConfig.getDefaultEncoding();
		String assigningValues = BeanTool.toURLEncoder(bean, encoding);
		
		String url = PersonalUrls.getObdActiveTracksAltUrl() + assigningValues;
		LogUtil.error(CarStatesFragment.TAG, "url:" + url);
		byte[] buffer = this.http.doGet(url, null);
		String info = HttpTool.bytes2String(buffer, NetConfig.getLegacyDefaultEncoding());
		return info;
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error code, Exception e, int errId) {
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String info = (String) result;
		LogUtil.error(CarStatesFragment.TAG, "onPostExecute:result:" + info);
		// When the parse result is null, no update is made and the display keeps its last values.
		JSONObject json_rps = ResponseErrorHandler.parseObjectOrNull(info);
		CarStatusScanResponseBean carStatusBean;
		if (json_rps != null) {
			int nResult = json_rps.getIntValue("Result");
			LogUtil.error(CarStatesFragment.TAG, "nResult:" + nResult);
			// Result 1 takes the first PageData entry, and an empty or missing array changes
			// nothing. Any other Result clears the display through updateCarStates(null).
			if (nResult == 1) {
				JSONArray jsonArray = json_rps.getJSONArray("PageData");
				if(jsonArray != null){
			        List<CarStatusScanResponseBean> carStatusBeanList = JSON.parseArray(jsonArray.toJSONString(), CarStatusScanResponseBean.class);
			        if (carStatusBeanList != null && carStatusBeanList.size() > 0) {
			        	carStatusBean = carStatusBeanList.get(0);
			        	this.owner.updateCarStates(carStatusBean);
			        }
				} else {
					LogUtil.error(CarStatesFragment.TAG, "jsonArray text == null.");
				}
			} else {
				
				this.owner.updateCarStates(null);
			}
		}
		// The superclass step receives the raw text whichever branch was taken.
		super.onPostExecute(info);
	}
}
