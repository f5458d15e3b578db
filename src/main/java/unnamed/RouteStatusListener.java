/*
 * Forwards each route-request status code to the dialog as a decimal string; for example, status 1
 * becomes "1".
 */
package unnamed;

import com.autonavi.tbt.navi.FrameForTBT;

final class RouteStatusListener implements FrameForTBT.ReqRouteListener {
    RouteStatusListener(GoNowDialog dialog) {
        this.owner = dialog;
    }

    /**
     * 说明：请求路径状态回调
     */
    @Override
    public final void onRouteStatusListener(int status) {
        owner.postStatus(status + "");
    }

    private final GoNowDialog owner;
}
