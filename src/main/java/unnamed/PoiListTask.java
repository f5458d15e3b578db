/*
 * Loads 4S dealer POIs for a brand in list mode. onPreExecute resets the host's search state,
 * doInBackground builds a query for page 1 of up to 1000 entries filtered by brand, province and
 * city and returns the response text, and onPostExecute parses the JSON and hands the POIs to the
 * host's list and map. The 4S button is re-enabled when the task completes or is cancelled.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.caltemex.obdprj.bean.POI4SRequestBean;
import com.caltemex.obdprj.bean.POICommonBean;

import java.io.UnsupportedEncodingException;
import java.util.List;

// POI列表异步=列表模式加载4S店
final class PoiListTask extends BaseActivityTask {

	PoiListTask(NaviMapUI host, Activity activity, String brandId) {
		super(activity);
		this.host = host;
		this.brandId = brandId;
	}
	
	final NaviMapUI host;
	
	private final String brandId;
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		return fetchPoiList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String resultText = (String) result;
		LogUtil.error(NaviMapUI.TAG, "onPostExecute:result:" + resultText);
		// The 4S button is turned back on whatever the response, so the search can be run again.
		if (!this.host.button4S.isEnabled()) {
			NaviMapUI.setButtonEnabled(this.host.button4S, true);
		}
		
		if (!isEmpty(resultText)) {
			
			// Text that does not parse yields null, which skips the mode switch below entirely.
			JSONObject jsonString = ResponseErrorHandler.parseObjectOrNull(resultText);
			if (jsonString != null) {
				
				int nResult = jsonString.getIntValue("Result");
				LogUtil.error(NaviMapUI.TAG, "nResult:" + nResult);
				// Any parsed response, even an unsuccessful one, switches the host to view mode 1.
				this.host.viewMode = 1;
				if (nResult == 1) {
					JSONArray jsonArray = jsonString.getJSONArray("PageData");
					// A success with an empty or missing PageData changes nothing but the list
					// mode; no toast is shown.
					if (jsonArray != null && jsonArray.size() > 0) {
						LogUtil.error(NaviMapUI.TAG, "jsonArray text:" + jsonArray.toJSONString());
						List<POICommonBean> poiCList = JSON.parseArray(jsonArray.toJSONString(), POICommonBean.class);
						if (poiCList != null) {
							LogUtil.error(NaviMapUI.TAG, "jsonArray size:" + poiCList.size());
						}
						this.host.toggleBottomMenu(true);
						this.host.setPoiList(poiCList);
						this.host.updateDistances(this.host.pagePois);
						this.host.refreshMapAndList(this.host.aMap, this.host.poiListView, this.host.pagePois);
					}
				} else {
					Toast.makeText(this.context, "对不起！附近无你需要的车辆4S店！", Toast.LENGTH_SHORT).show();
				}
				this.host.showListMode();
			}
		}
		
		// The base class post-execute step runs on every path, including empty or unparsed
		// responses.
		super.onPostExecute(resultText);
		
	}
	
	@Override
	protected final void onPreExecute() {
		this.host.resetSearch();
		super.onPreExecute();
	}
	
	@Override
	public final void onCancel() {
		super.onCancel();
		if (!this.host.button4S.isEnabled()) {
			NaviMapUI.setButtonEnabled(this.host.button4S, true);
		}
	}
	
	
	private String fetchPoiList() {
		LogUtil.error(NaviMapUI.TAG, "doInBackground");
		
			POI4SRequestBean request = new POI4SRequestBean();
			request.setFunType("list");
			request.setPageIndex("1");
			request.setPageSize("1000");
			request.setBrandID(this.brandId);
			try {
				// Province and city are trimmed and sent only when non-empty; an encoding failure
				// leaves the remaining fields unset and the query still goes out.
				if (null != this.host.province && !this.host.province.equals("")) {
					request.setProvinceName(new String(this.host.province.trim().getBytes(), "UTF-8"));
				}
				if (null != this.host.city && !this.host.city.equals("")) {
					request.setCityName(new String(this.host.city.trim().getBytes(), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Request fields are URL-encoded with the default encoding and appended to the POI
			// service URL.
			String path = BeanTool.toURLEncoder(request, NetConfig.getDefaultEncoding());
			LogUtil.error(NaviMapUI.TAG, "path :" + path);
			String url = PersonalUrls.getPointsOfInterestUrl() + path;
			LogUtil.error(NaviMapUI.TAG, "url:" + url);
			byte[] bytes = this.httpTool.doGet(url, null);
			return HttpTool.bytes2String(bytes, NetConfig.getLegacyDefaultEncoding());
	}
}
