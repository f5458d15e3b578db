/*
 * Background loader that hands all real work to its host's callback. loadData runs in
 * loadInBackground, and onLoadStart fires when loading starts. Any HTTP failure is turned into a
 * retry prompt text that is passed to onLoadFailed. The loading string resource goes to the base
 * waiting loader in the constructor.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.tools.app.AbsUI2Tmp;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskLoaderHttpWait;
import com.caltemex.obdprj.R;

final class HttpLoadTask extends AbsTaskLoaderHttpWait
{
    final LoadingHost host;

    HttpLoadTask(LoadingHost host0, FragmentActivity activity)
    {
        super(activity, R.string.loading);
        host = host0;
    }

    @Override
    public final Object loadInBackground()
    {
        LogUtil.info(AbsUI2Tmp.getTag(), "loadInBackground()");
        return host.callback.loadData();
    }

    @Override
    protected final void onStartLoading()
    {
        LogUtil.info(AbsUI2Tmp.getTag(), "onStartLoading()");
        // The host is notified before the base class's own start handling runs.
        host.callback.onLoadStart();
        super.onStartLoading();
    }

    @Override
    protected final void onHttpFailed(Error error, Exception exception,
        int responseCode)
    {
        LogUtil.info(AbsUI2Tmp.getTag(), "onHttpFailed()" + ":" + "error:" + error
            + ",responseCode:" + responseCode);

        // Each failure kind maps to a short Chinese message whose last line asks the user to tap
        // to retry, and several kinds share the same "connection failed" text. For a bad response
        // code, the code and the caption from HttpStatusHelper are embedded; for example, 404
        // becomes the "bad status code" line, then "404 - " followed by that caption. An error
        // kind not listed leaves msg null, and null is still passed to onLoadFailed.
        String msg = null;
        if (error == Error.ResponseCodeError)
        {
            String statusMsg = (new HttpStatusHelper(context))
                .getStatusCaption(responseCode);
            msg = String.format(
                "HTTP状态码不正确\n%d - %s\n点击重试",
                responseCode, statusMsg);
        }
        else if (error == Error.NotNetwork)
        {
            msg = String.format("无网络\n点击重试");
        }
        else if (error == Error.ConnectException)
        {
            msg = String.format("连接失败\n点击重试");
        }
        else if (error == Error.ConnectTimeoutException)
        {
            msg = String.format("连接超时\n点击重试");
        }
        else if (error == Error.IOException)
        {
            msg = String.format("连接失败\n点击重试");
        }
        else if (error == Error.InterruptedIOException)
        {
            msg = String.format("连接失败\n点击重试");
        }
        else if (error == Error.SocketException)
        {
            msg = String.format("获取失败\n点击重试");
        }
        else if (error == Error.SocketTimeoutException)
        {
            msg = String.format("获取超时\n点击重试");
        }
        else if (error == Error.OtherException)
        {
            msg = String.format("其它失败\n点击重试");
        }

        host.callback.onLoadFailed(msg);
    }
}
