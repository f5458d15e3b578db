/*
 * Claims the displayed coupon for the current user over HTTP, passing R.string.load to
 * AbsTaskHttpWait. doInBackground sends a GetCoupons GET request with the session user name and
 * the UI's coupon id and returns the decoded reply. onPostExecute treats error code 1 as success:
 * it marks the coupon as claimed on CouponDetailsUI, updates the claim state from the server
 * message and shows the result. Any other outcome, including an unreadable reply, only shows the
 * result.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ErrorMsgBean;
import com.caltemex.obdprj.http.bean.GetCoupons1Bean;
import com.caltemex.obdprj.ui.CouponDetailsUI;

/**
 * 优惠券 领取，异步任务
 * */
public final class CouponReceiveTask extends AbsTaskHttpWait {

	final CouponDetailsUI ui;

	public CouponReceiveTask(CouponDetailsUI ui, FragmentActivity context) {
		super(context, R.string.load);
		this.ui = ui;
	}
	
	@Override
	protected final Object doInBackground(Object... arrayOfObject) {

		String result = null;
		LogUtil.error(CouponDetailsUI.getTag(),"doInBackground()");
		
		// 1.创建发送的 Bean
		GetCoupons1Bean bean = new GetCoupons1Bean();
		
		// 2.设置发送Bean的内容
		bean.setFunType("GetCoupons");
		// Unlike the details request, the user name is sent as the session returns it, with no
		// empty-string substitution.
		bean.setUserName(UserSession.getUserName());
		bean.setCouponsID(String.valueOf(CouponDetailsUI.getCouponId(ui)));
		
		// 3.设置HTTP请求
		http.setSessionId(NetConfig.getSessionToken()); 
		http.setTimeout(NetConfig.getConnectTimeout(), NetConfig.getReadTimeout());
        
		// 4.获得请求路径
		String requestParameter = BeanTool.toURLEncoder(bean, NetConfig.getRequestEncoding());
		String url = new StringBuilder().append(PersonalUrls.getCouponsUrl()).append(requestParameter).toString();
		LogUtil.error(CouponDetailsUI.getTag(),"url:" + url);
		
		// 5. 发送请求
		byte[] resultWrap = http.doGet(url, null);
		
		// 6.解析数据
		result = CharsetUtils.convertToString(resultWrap, NetConfig.getResponseEncoding(), NetConfig.getFormEncoding());
		LogUtil.error(CouponDetailsUI.getTag(), "resultGetCoupons:" + result);

		return result;
	}

	
	@Override
	protected final void onPostExecute(Object paramObject) {

		String result = (String) paramObject;
		LogUtil.error(CouponDetailsUI.getTag(), "onPostExecute():result:" + result);
		
		boolean isResultSuccessed = false;
		
		// 解析错误
		ErrorMsgBean errBean = ResponseErrorHandler.parseErrorMsg(super.ui, result);
		if(errBean != null){
			LogUtil.error(CouponDetailsUI.getTag(), "Err:" + errBean.getErr());
			LogUtil.error(CouponDetailsUI.getTag(), "Msg:" + errBean.getMsg());
			int errCode = errBean.getErr();
			String msg = errBean.getMsg();
			
			if (errCode == 1) {

				isResultSuccessed = true;
				
				// markClaimed is called statically on CouponDetailsUI; CouponReceiveClickListener
				// checks the static isClaimed before it starts this task again.
				CouponDetailsUI.markClaimed();//标记为已领取
				// The server's message text, not an isReceive flag, is what updateClaimState
				// receives here.
				ui.updateClaimState(msg);
				ui.showClaimResult(errBean);

			} else {

				isResultSuccessed = false;
			}
		} else {
			isResultSuccessed = false;
		}
		
		// 显示错误
		if(!isResultSuccessed) {
			// Failures reuse showClaimResult, which receives a null bean when the reply could not
			// be parsed.
			ui.showClaimResult(errBean);
		}
		
		LogUtil.error(CouponDetailsUI.getTag(), "onPostExecute(end):isResultSuccessed:" + isResultSuccessed);
		super.onPostExecute(paramObject);
	}
	
	@Override
	protected final void onPreExecute() {

		super.onPreExecute();
	}
	
	@Override
	protected final void onHttpFailed(HttpTool.Error error, Exception exception, int responseCode) {

		// Transport failures go to showHttpError with the activity held by the base class, not to
		// showClaimResult.
		LogUtil.error(CouponDetailsUI.getTag(), "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
		
		// 显示错误
		ResponseErrorHandler.showHttpError(super.ui, error, responseCode);
	}
}
