/*
 * Loader that sends the password-change request built by UpdatePasswordClickListener and returns
 * the decoded response text for PasswordLoaderCallbacks. HTTP failures are reported through
 * onHttpFailed instead.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskLoaderHttpWait;

final class PasswordLoader extends AbsTaskLoaderHttpWait {

	// ==============================Fields===========================================
	final PasswordLoaderCallbacks owner ;

	// ==============================Constructors=====================================
	PasswordLoader(PasswordLoaderCallbacks owner, FragmentActivity activity) {
		super(activity);
		this.owner = owner ;
	}

	// ==============================Methods==========================================
	@Override
	public final Object loadInBackground() {
		// 请求参数含新密码，只记录地址
		LogUtil.info(UpdatePasswordFragment.TAG, "url==============" + PersonalUrls.getUserHandlerUrl());
		
		// The full URL comes from the fragment's requestUrl, which the click listener sets just
		// before initLoader, so this loader must only be started after that field is set.
		byte[] resultArr = http.doGet(owner.owner.requestUrl, null) ;
		String result = HttpTool.bytes2String(resultArr, NetConfig.getDefaultEncoding()) ;
		return result ;
	}
	
	//当http访问错误时执行
	@Override
	protected final void onHttpFailed(HttpTool.Error error , Exception e , int responseCode) {
		LogUtil.error(UpdatePasswordFragment.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode) ;
		ResponseErrorHandler.showHttpError(ui , error , responseCode) ;
	}

}
