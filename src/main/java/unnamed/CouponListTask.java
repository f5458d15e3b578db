/*
 * Loads the coupon list over HTTP and appends it to the CouponListFragment's newsList.
 * onPreExecute puts the list into its loading state, and doInBackground sends a GetNewsData GET
 * request and decodes the reply with the default encodings. onPostExecute shows the list again,
 * then acts on the server error code: 1 appends PageData and refreshes the adapter, 0 shows the
 * fragment's prompt, and any other code, or an unreadable reply, sets the empty text and shows an
 * error.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.http.bean.CouponList1Bean;
import com.caltemex.obdprj.http.bean.CouponList2Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;

import java.util.List;

/** 优惠券列表，异步任务 */
final class CouponListTask extends AbsTaskHttp {
	
	final CouponListFragment fragment;
	CouponListTask(CouponListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	protected final Object doInBackground(Object... arg) {

		String result = null;
		LogUtil.error(CouponListFragment.TAG8, "doInBackground()");
		
		
		// 1.创建发送的 Bean
		CouponList1Bean bean = new CouponList1Bean();
        
		// 2.设置Bean的内容
		bean.setFunType("GetNewsData");
		bean.setType("1");
		
		// 3.设置HTTP请求
		http.setSessionId(NetConfig.getSessionToken()); 
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        
		// 4.获得请求路径
		String requestParameter = BeanTool.toURLEncoder(bean, NetConfig.getDefaultEncoding());
		String url = new StringBuilder().append(PersonalUrls.getNewsUrlRef()).append(requestParameter).toString();
		LogUtil.error(CouponListFragment.TAG8, "url:" + url);
		
		// 5. 发送请求
		byte[] resultWrap = http.doGet(url, null);
		
		// 6.解析数据
		result = HttpTool.bytes2String(resultWrap, NetConfig.getLegacyDefaultEncoding());
		LogUtil.error(CouponListFragment.TAG8, "resultNews:" + result);

		return result;
	}

	
	@Override
	protected final void onPostExecute(Object paramObject) {

		String result = (String) paramObject;
		LogUtil.error(CouponListFragment.TAG8, "onPostExecute():result:" + result);
		
		boolean isResultSuccessed = false;

		// 隐藏加载中...
		fragment.setListShown(true);

		// 解析错误
		ErrorMsgBean errBean = ResponseErrorHandler.parseErrorMsg(fragment.activity, result);
		// A null bean from parseErrorMsg counts as failure, as does any code other than 0 and 1.
		if(errBean != null){
			
			LogUtil.error(CouponListFragment.TAG8, "Err:" + errBean.getErr());
			LogUtil.error(CouponListFragment.TAG8, "Msg:" + errBean.getMsg());
			
			switch (errBean.getErr()) {
			// Entries are added to whatever newsList already holds; nothing clears the list here.
			case 1:
				{
					isResultSuccessed = true;
					
					JSONObject jsonObject = JSON.parseObject(result);
					JSONArray jsonArray = jsonObject.getJSONArray("PageData");
					if(jsonArray != null) {
						LogUtil.error(CouponListFragment.TAG8,"jsonArray size:" + jsonArray.size());
						List<CouponList2Bean> list = JSON.parseArray(jsonArray.toJSONString(), CouponList2Bean.class);
						if (list != null) {
							LogUtil.error(CouponListFragment.TAG8,"list.size():" + list.size());
							fragment.newsList.addAll(list);
							LogUtil.error(CouponListFragment.TAG8,"newsList2Bean():" + fragment.newsList.size());
						}
						// The adapter is refreshed whenever PageData is present, even if
						// parseArray returned null.
						CouponListFragment.refreshAdapter(fragment.adapter);//刷新适配器
					}
				}
				break;
			// Code 0 also counts as success, so no empty-text error is set; the fragment's
			// showPrompt reports that there are no coupons instead.
			case 0:
				{
					isResultSuccessed = true;
					
					fragment.showPrompt(errBean);
				}
				break;
			default:
				{
					isResultSuccessed = false;
				}
				break;
			}
		} else {
			isResultSuccessed = false;
		}
		if(!isResultSuccessed){
			// Only the list's empty placeholder changes; items already in newsList stay.
			fragment.setEmptyText("获取失败，请重试。"); //默认错误提示
			ResponseErrorHandler.showError(fragment.activity, errBean);
		}

		LogUtil.error(CouponListFragment.TAG8, "onPostExecute(end):isResultSuccessed:" + isResultSuccessed);
		super.onPostExecute(paramObject);
	}

	@Override
	protected final void onPreExecute() {

		// onPostExecute reverses this before any parsing, so the loading state ends for every
		// parsed result.
		fragment.setListShown(false);// 显示加载中...
		super.onPreExecute();
	}

	
	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {

		LogUtil.error(CouponListFragment.TAG8, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		
		// 显示错误
		ResponseErrorHandler.showHttpError(fragment.activity, error, responseCode);
	}

}
