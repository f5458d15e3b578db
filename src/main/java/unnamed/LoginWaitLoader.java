/*
 * Loader that runs a fragment host's data fetch behind a wait view; the host is reached through
 * the owner passed in. On start it has the host reset its members. In the background it returns
 * the host's getData result. On an HTTP failure it turns the error kind into a retry prompt for
 * the host's wait text.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskLoaderHttpWait;
import com.caltemex.obdprj.R;

final class LoginWaitLoader extends AbsTaskLoaderHttpWait {
  LoginWaitLoader(HttpLoaderCallbacks i0, FragmentActivity i1) {
    super(i1, R.string.loading);
    this.owner = i0;
  }
  
  final HttpLoaderCallbacks owner;
  
  @Override
  public final Object loadInBackground() {
    LogUtil.debug(BaseFragment2.TAG, "loadInBackground()");
    return this.owner.host.getData();
  }
  
  @Override
  protected final void onStartLoading() {
    LogUtil.debug(BaseFragment2.TAG, "onStartLoading()");
    // initMember runs before the base class's onStartLoading.
    this.owner.host.initMember();
    super.onStartLoading();
  }
  
  @Override
  protected final void onHttpFailed(Error i0, Exception i1, int i2) {
    String waitText = null;
    LogUtil.debug(BaseFragment2.TAG, (new StringBuilder("onHttpFailed():error:")).append(i0).append(",responseCode:").append(i2).toString());
    if (i0 == Error.ResponseCodeError) {
      // For a response-code error, the text shows the code and its status caption on one line,
      // followed by a retry line; for example, code 404 appears as "404 - " plus its caption.
      waitText = (new HttpStatusHelper(super.context)).getStatusCaption(i2);
      waitText = String.format("HTTP状态码错误\n%d - %s\n点击重试", Integer.valueOf(i2), waitText);
    } else if (i0 == Error.NotNetwork) {
      waitText = String.format("无网络\n点击重试");
    } else if (i0 == Error.ConnectException) {
      waitText = String.format("连接失败\n点击重试");
    } else if (i0 == Error.ConnectTimeoutException) {
      waitText = String.format("连接超时\n点击重试");
    } else if (i0 == Error.IOException) {
      waitText = String.format("连接失败\n点击重试");
    } else if (i0 == Error.InterruptedIOException) {
      waitText = String.format("连接失败\n点击重试");
    } else if (i0 == Error.SocketException) {
      waitText = String.format("获取失败\n点击重试");
    } else if (i0 == Error.SocketTimeoutException) {
      waitText = String.format("获取超时\n点击重试");
    } else if (i0 == Error.OtherException) {
      waitText = String.format("其它失败\n点击重试");
    } 
    // An error kind not listed above leaves waitText null, and that null is still passed to
    // setWaitText.
    this.owner.host.setWaitText(waitText);
  }
}
