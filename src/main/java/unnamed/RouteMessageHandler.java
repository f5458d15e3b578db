package unnamed;

import android.os.Handler;
import android.os.Message;

/** 处理路径请求消息 */
final class RouteMessageHandler extends Handler {

    /** 构造器 */
    RouteMessageHandler(GoNowDialog dialog) {
        super();
        this.owner = dialog;
    }

    /** handler 消息处理 */
    @Override
    public final void handleMessage(Message msg) {
        // Only message 69905 is acted on; its obj must be a String, since it is cast directly and
        // passed to handleRouteResult.
        switch (msg.what) {
            case 69905:
                LogUtil.error(GoNowDialog.TAG, GoNowDialog.TAG + " handler requestRouteInfo");
                // The flag is set before the request so a timeout task that fires meanwhile sees a
                // request in flight.
                owner.requesting = true;
                String status = (String) msg.obj;
                GoNowDialog.handleRouteResult(owner, status);
                break;
            default:
                break;
        }
    }

    private final GoNowDialog owner;
}
