/*
 * Asks GoNowDialog in the background to request a route from its startPoint to the coordinates of
 * its poi. When done, it arms the dialog's timeout task on the dialog's handler. HTTP failures are
 * logged and shown through ResponseErrorHandler.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.amap.api.search.core.LatLonPoint;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;

/** 请求路径数据 */
final class RouteRequestTask extends AbsTaskHttpWait {

    /** 构造器 */
    RouteRequestTask(GoNowDialog dialog, FragmentActivity activity) {
        super(activity);
        this.owner = dialog;
    }

    /** 后台访问http要做的事情 */
    @Override
    protected final Object doInBackground(Object... params) {
        LogUtil.error(GoNowDialog.TAG, "doInBackground()");
        // Both points are required; otherwise no request is made and only a log line is written.
        if (owner.startPoint != null && owner.poi != null) {
            LatLonPoint end = new LatLonPoint(owner.poi.getPoint().getLatitude(),
                    owner.poi.getPoint().getLongitude());
            GoNowDialog.requestRoute(owner, owner.startPoint, end);
        } else {
            LogUtil.error(GoNowDialog.TAG, GoNowDialog.TAG + " startPoint or poiBean null");
        }
        return null;
    }

    /** 后台访问http完成后要做的事情 */
    @Override
    protected final void onPostExecute(Object result) {
        String text = (String) result;
        LogUtil.error(GoNowDialog.TAG, "onPostExecute():result:" + text);
        if (owner.handler != null && owner.timeoutTask != null) {
            // The timeout runs 10000 ms, or 10 seconds, after the task finishes; it is skipped if
            // the dialog has no handler or no timeout task.
            owner.handler.postDelayed(owner.timeoutTask, 10000); // 设置超时计时
        }
    }

    /** 后台访问http开始前要做的事情 */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    /** 网络请求发生错误时回调 */
    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception e, int responseCode) {
        LogUtil.error(GoNowDialog.TAG, "onHttpFailed():error:" + error + ",responseCode:" + responseCode);
        ResponseErrorHandler.showHttpError(ui, error, responseCode);
    }

    private final GoNowDialog owner;
}
