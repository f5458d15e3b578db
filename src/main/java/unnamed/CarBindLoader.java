/*
 * Loader that submits a car-binding request. It URL-encodes the owning fragment's bind request,
 * sends it as a GET to the user-object endpoint on a background thread and returns the decoded
 * response text, which CarBindLoaderCallbacks.onLoadFinished then parses. HTTP failures skip that
 * path and are shown through onHttpFailed.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.bean.BeanTool;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttpWait;

final class CarBindLoader extends AbsTaskLoaderHttpWait {
	// ==============================Fields===========================================
	final CarBindLoaderCallbacks owner ;
	
	// ==============================Constructors=====================================
	CarBindLoader(CarBindLoaderCallbacks owner , FragmentActivity activity) {
		super(activity);
		this.owner = owner ;
	}

	// ==============================Methods==========================================
	@Override
	public final Object loadInBackground() {
		// The fragment is reached through the callbacks object, so its bindRequest must be filled
		// in before this loader is started.
		String params = BeanTool.toURLEncoder(owner.owner.bindRequest, NetConfig.getDefaultEncoding()) ;
		String url = PersonalUrls.getUserObjectUrl() + params ;
		LogUtil.error(CarBindFragment.logTag, "url==============" + url);
		
		byte[] resultArr = http.doGet(url, null) ;
		String result = HttpTool.bytes2String(resultArr, NetConfig.getDefaultEncoding()) ;
		return result ;
	}
	
	//当http访问错误时执行
	@Override
	protected final void onHttpFailed(HttpTool.Error error , Exception e , int responseCode) {
		LogUtil.error(CarBindFragment.logTag, "onHttpFailed():error:" + error + ",responseCode:" + responseCode) ;
		ResponseErrorHandler.showHttpError(ui , error , responseCode) ;
	}

}
