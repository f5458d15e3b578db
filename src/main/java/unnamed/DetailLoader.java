/*
 * Loader that runs the owner UI's loadData off the main thread behind a wait indicator labelled
 * with the loading string, and turns HTTP failures into a retry prompt. It tells the UI when
 * loading starts, returns whatever loadData produces, and on failure passes the UI one message
 * through showError.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.app.AbsUI2;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskLoaderHttpWait;
import com.caltemex.obdprj.R;

final class DetailLoader extends AbsTaskLoaderHttpWait{
	
	final HttpLoaderCallbacks2 owner;

	DetailLoader(HttpLoaderCallbacks2 owner, FragmentActivity activity) {
		super(activity, R.string.loading);
		this.owner=owner;
	}

	@Override
	final public Object loadInBackground() {
		LogUtil.debug(AbsUI2.getLogTag(), "loadInBackground()");
		
		
		return owner.ui.loadData();
	}
	
	@Override
	final protected void onStartLoading() {
		LogUtil.debug(AbsUI2.getLogTag(), "onStartLoading()");
		// The UI is notified before the base class starts loading.
		owner.ui.onLoadStart();
		
		super.onStartLoading();
	}	
	
	@Override
	final protected void onHttpFailed(Error error, Exception cause, int responseCode) {
		// Stays null for error kinds not listed below, and null is then passed to
		// showError.
		String message=null;
		LogUtil.debug(AbsUI2.getLogTag(), "onHttpFailed():error:"+error+",responseCode:"+responseCode);
		// Only this case adds detail: a response code of 404 gives the header line, then "404 - "
		// plus the caption HttpStatusHelper returns for 404, then the retry line.
		if(error==Error.ResponseCodeError){
			HttpStatusHelper hm=new HttpStatusHelper(context);
			String scause=hm.getStatusCaption(responseCode);
			message=String.format("HTTP状态码错误\n%d - %s\n点击重试", responseCode, scause);
		}
		else if(error==Error.NotNetwork){
			message=String.format("无网络\n点击重试");
		}
		else if(error==Error.ConnectException){
			message=String.format("连接失败\n点击重试");
		}
		else if(error==Error.ConnectTimeoutException){
			message=String.format("连接超时\n点击重试");
		}
		else if(error==Error.IOException){
			message=String.format("连接失败\n点击重试");
		}
		else if(error==Error.InterruptedIOException){
			message=String.format("连接失败\n点击重试");
		}
		else if(error==Error.SocketException){
			message=String.format("获取失败\n点击重试");
		}
		else if(error==Error.SocketTimeoutException){
			message=String.format("获取超时\n点击重试");
		}
		else if(error==Error.OtherException){
			message=String.format("其它失败\n点击重试");
		}
		owner.ui.showError(message);
	}
}
