/*
 * Fetches one coupon's details over HTTP and fills the held CouponDetailsUI with them.
 * doInBackground builds a GetContentsData request for the coupon id held by the UI, sends it as a
 * GET and returns the decoded reply text. onPostExecute parses that text, stores the first
 * PageData entry in ui.coupon, copies its fields into the views and updates the claim state. The
 * claim control is made unclickable in onPreExecute and clickable again at the end of
 * onPostExecute. Transport failures go to onHttpFailed, which shows an HTTP error instead.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.http.bean.CouponDetails1Bean;
import com.caltemex.obdprj.http.bean.CouponDetails2Bean;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.ui.CouponDetailsUI;

import java.util.List;

/**
 * 优惠券 详情，异步任务
 * */
public final class CouponDetailsTask extends AbsTaskHttp {

	final CouponDetailsUI ui;
	public CouponDetailsTask(CouponDetailsUI ui, Context context) {
		super(context);
		this.ui = ui;
	}
	
	@Override
	protected final Object doInBackground(Object... arrayOfObject) {

		String result = null;
		LogUtil.error(CouponDetailsUI.getTag(),"doInBackground()");
		
		// 1.创建发送的 Bean
		CouponDetails1Bean bean = new CouponDetails1Bean();
		
		// 2.设置发送Bean的内容
		bean.setFunType("GetContentsData");
		// When isEmptyString reports the session user name as empty, an empty string is sent in
		// its place.
		bean.setUserName(isEmptyString(UserSession.getUserName()) ? "" : UserSession.getUserName());
		bean.setNewsID(String.valueOf(CouponDetailsUI.getCouponId(ui)));
		bean.setType("1");
		
		// 3.设置HTTP请求
		http.setSessionId(NetConfig.getSessionToken()); 
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        
		// 4.获得请求路径
		String requestParameter = BeanTool.toURLEncoder(bean, NetConfig.getRequestEncoding());
		// No separator is inserted here, so the encoded parameters follow the base URL from
		// PersonalUrls directly.
		String url = new StringBuilder().append(PersonalUrls.getNewsListUrlRef()).append(requestParameter).toString();
		LogUtil.error(CouponDetailsUI.getTag(),"url:" + url);
		
		// 5. 发送请求
		byte[] resultWrap = http.doGet(url, null);
		
		// 6.解析数据
		result = CharsetUtils.convertToString(resultWrap, NetConfig.getResponseEncoding(), NetConfig.getFormEncoding());
		LogUtil.error(CouponDetailsUI.getTag(), "resultNews:" + result);

		return result;
	}

	
	@Override
	protected final void onPostExecute(Object paramObject) {

		String result = (String) paramObject;
		LogUtil.error(CouponDetailsUI.getTag(), "onPostExecute():result:" + result);
		
		// Stays false unless the server returns error code 1; a false value ends in showError
		// below.
		boolean isResultSuccessed = false;
		
		// 解析错误
		ErrorMsgBean errBean = ResponseErrorHandler.parseErrorMsg(CouponDetailsUI.getUiActivity(ui), result);
		// A null bean from parseErrorMsg counts as failure, and showError is then called with
		// null.
		if(errBean != null){
			LogUtil.error(CouponDetailsUI.getTag(), "Err:" + errBean.getErr());
			LogUtil.error(CouponDetailsUI.getTag(), "Msg:" + errBean.getMsg());
			// Only code 1 is treated as success; every other code falls to the else branch and is
			// reported through showError.
			if (errBean.getErr() == 1) {

				isResultSuccessed = true;
				
				// The reply is parsed a second time as a whole JSON object to reach its PageData
				// array.
				JSONObject jsonObject = JSON.parseObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("PageData");
				// A missing PageData array or an empty list still counts as success, so no error
				// is shown and the views keep whatever text they had.
				if(jsonArray != null) {
					LogUtil.error(CouponDetailsUI.getTag(),"jsonArray size:" + jsonArray.size());
					List<CouponDetails2Bean> list = JSON.parseArray(jsonArray.toJSONString(), CouponDetails2Bean.class);
					if (list != null && list.size() > 0) {
						LogUtil.error(CouponDetailsUI.getTag(),"list.size():" + list.size());
						
						// Only the first entry is used and any further entries are ignored; the
						// coupon is kept on the UI object rather than in a local.
						ui.coupon = list.get(0);
						
						if(ui.coupon != null) {
							
							ui.titleView.setText(ui.coupon.getTitle());
							ui.codeView.setText("代码：" + ui.coupon.getCode());
							ui.sourceView.setText("商家信息：" + ui.coupon.getHoldName());
							ui.effectiveDateView.setText("有效日期：" + ui.coupon.getDateTime());
							ui.phoneView.setText("电话号码：" + ui.coupon.getContacterTel());
							
							String imgPath = ui.coupon.getImgPath();
							// The path is prefixed with the media base URL only when it has
							// visible characters; an empty or blank path reaches the image loader
							// unchanged.
							if(!StringUtils.isEmpty(imgPath) && !StringUtils.isBlank(imgPath)) {
								imgPath = new StringBuilder().append(ServerAddress.getVideoUrl()).append(imgPath).toString();
							}
							LogUtil.info(CouponDetailsUI.getTag(),"url:" + imgPath);
							ImageLoader.getInstance().displayImage(imgPath, ui.imageView);
							
							ui.contentView.setText(ui.coupon.getContents());

							// The claim flag from the reply drives updateClaimState, the same
							// method CouponReceiveTask calls after a successful claim.
							String isReceive = ui.coupon.getIsReceive();
							ui.updateClaimState(isReceive);
						}
					}
				}

			} else {
				
				isResultSuccessed = false;
			}
		} else {
			isResultSuccessed = false;
		}
		// errBean may be null here when the reply could not be parsed.
		if(!isResultSuccessed){
			ResponseErrorHandler.showError(CouponDetailsUI.getUiActivity(ui), errBean);
		}
		// Runs after every parsed result, success or not, undoing the change made in onPreExecute.
		ui.setClaimClickable(true);

		LogUtil.error(CouponDetailsUI.getTag(), "onPostExecute(end):isResultSuccessed:" + isResultSuccessed);
		super.onPostExecute(paramObject);
	}
	
	@Override
	protected final void onPreExecute() {

		// Made unclickable before the request starts, so the claim control cannot be used until
		// the details have been handled.
		ui.setClaimClickable(false);
		super.onPreExecute();
	}

	
	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {

		// Handles transport failures, which are separate from the server error codes checked in
		// onPostExecute.
		LogUtil.error(CouponDetailsUI.getTag(), "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		
		// 显示错误
		ResponseErrorHandler.showHttpError(CouponDetailsUI.getUiActivity(ui), error, responseCode);
	}
}
