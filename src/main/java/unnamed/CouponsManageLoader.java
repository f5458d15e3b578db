/*
 * Loads the session user's coupon list over HTTP in the background for CouponsManageFragment.
 * loadInBackground sends a GetCouponsList GET request. When the reply is a success response, it
 * parses PageData straight into the fragment's coupons list. It then returns the raw reply text
 * for CouponsManageLoaderCallbacks.onLoadFinished to interpret.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttpWait;
import com.caltemex.obdprj.http.bean.CouponsManage1Bean;
import com.caltemex.obdprj.http.bean.NewsList2Bean;

final class CouponsManageLoader extends AbsTaskLoaderHttpWait {

	final CouponsManageLoaderCallbacks callback;
	CouponsManageLoader(CouponsManageLoaderCallbacks callback, FragmentActivity context) {
		super(context);
		this.callback = callback;
	}

	@Override
	public final Object loadInBackground() {

		CouponsManage1Bean bean = new CouponsManage1Bean();
		bean.setFunType("GetCouponsList");

		// The user name is stored on the fragment as well as sent; an empty one is sent as an
		// empty string.
		callback.fragment.userName = UserSession.getUserName();
		LogUtil.info(CouponsManageFragment.TAG, "userName---" + callback.fragment.userName);

		bean.setUserName(CouponsManageFragment.isEmpty(callback.fragment.userName) ? "" : callback.fragment.userName);

		// 获得请求路径
		String requestParameter = BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());
		String url = new StringBuilder().append(PersonalUrls.getUserHandlerUrl()).append(requestParameter).toString();

		LogUtil.info(CouponsManageFragment.TAG, "url==============" + url);

		// 发送请求，并获取返回结果
		byte[] bytes = http.doGet(url, null);
		String result = HttpTool.bytes2String(bytes, NetConfig.getDefaultEncoding());

		// coupons is replaced only on a success reply that has a PageData array; otherwise the
		// fragment keeps its previous list.
		if (ResponseErrorHandler.isSuccessResponse(result)) {

			JSONObject jsonObject = JSON.parseObject(result);// 结果
			JSONArray jsonArray = jsonObject.getJSONArray("PageData");// pageData

			if (jsonArray != null) {

				callback.fragment.coupons = JSON.parseArray(jsonArray.toJSONString(), NewsList2Bean.class);
			}
		}

		return result;
	}

	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {

		// Transport failures are reported here; loadInBackground's return value is not involved.
		LogUtil.error(CouponsManageFragment.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		
		ResponseErrorHandler.showHttpError(ui, error, responseCode);
	}

}
