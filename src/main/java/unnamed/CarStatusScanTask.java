/*
 * Background HTTP task that asks for the fortified status of one object and passes the first
 * returned record to the car screen. doInBackground builds a "list" request for the object id,
 * URL-encodes it onto the alternative active-tracks URL and returns the response body as a string.
 * onPostExecute swaps the spinner for the icon and parses the JSON, and onHttpFailed reports the
 * error. Each outcome calls updateFortifiedState, with null meaning no known state, except two: a
 * body that does not parse and an empty record list leave the state untouched.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.bean.CarStatusScanRequestBean;
import com.caltemex.obdprj.bean.CarStatusScanResponseBean;
import com.caltemex.obdprj.ui.MyLoveCarUI;

import java.util.List;

public final class CarStatusScanTask extends AbsTaskHttp {
	final MyLoveCarUI carUI;
	private final int objectId;

	public CarStatusScanTask(final MyLoveCarUI ui, final Context context, final int objectId){
		super(context);
		this.carUI = ui;
		this.objectId = objectId;
	}

	@Override
	protected final Object doInBackground(Object... params) {
        LogUtil.error(MyLoveCarUI.logTag, "doInBackground()");

		CarStatusScanRequestBean bean = new CarStatusScanRequestBean();
		bean.setFunType("list");
		bean.setObjectID(String.valueOf(this.objectId));

		// Timeouts are applied to the inherited http client before the GET is issued.
		this.http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
		String encoder = BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());
        String url = PersonalUrls.getObdActiveTracksAltUrl() + encoder;
        LogUtil.error(MyLoveCarUI.logTag, "url:" + url);

        // The response bytes are decoded with the legacy encoding, not the default encoding used
        // to build the query string.
        return HttpTool.bytes2String(this.http.doGet(url, null), NetConfig.getLegacyDefaultEncoding());
	}

	@Override
	protected final void onPostExecute(Object result) {
        String strResultEntity = (String) result;
        LogUtil.error(MyLoveCarUI.logTag, "onPostExecute:result:" + strResultEntity);
        
        // The spinner is replaced by the icon before parsing, so the screen leaves its loading
        // look even when the body cannot be parsed.
        this.carUI.fortifiedProgress.setVisibility(View.GONE);
        this.carUI.fortifiedIcon.setVisibility(View.VISIBLE);

        JSONObject jsonObject = ResponseErrorHandler.parseObjectOrNull(strResultEntity);
        if (jsonObject != null) {
            final int nResult = jsonObject.getIntValue("Result");
            LogUtil.error(MyLoveCarUI.logTag, "nResult:" + nResult);

            // Result 1 marks success; any other value, for example 0, clears the state by passing
            // null.
            if (nResult == 1) {
                JSONArray pageData = jsonObject.getJSONArray("PageData");
                if (pageData != null) {
                    String pageDataStr = pageData.toJSONString();
                    @SuppressWarnings({ "rawtypes", "unchecked" })
                    List<CarStatusScanResponseBean> response = (List) JSON.parseArray(pageDataStr, CarStatusScanResponseBean.class);
                    // Only the first record is used, and an empty list leaves the displayed state
                    // as it was.
                    if (response != null && response.size() > 0) {
                        CarStatusScanResponseBean bean = response.get(0);
                        MyLoveCarUI.updateFortifiedState(this.carUI, bean);
                    }
                }else{
                    MyLoveCarUI.updateFortifiedState(this.carUI, null);
                    LogUtil.error(MyLoveCarUI.logTag, "jsonArray text == null.");
                }
            } else {
                MyLoveCarUI.updateFortifiedState(this.carUI, null);
            }
        }

		super.onPostExecute(result);
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception e, int arg0) {
		// A failed request shows the error and also resets the state to null, so the icon does not
		// keep showing an earlier status.
		ResponseErrorHandler.showHttpError(MyLoveCarUI.getUi(this.carUI), error, arg0);
		MyLoveCarUI.updateFortifiedState(this.carUI, null);
	}
}
