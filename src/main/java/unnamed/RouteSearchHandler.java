/*
 * Handler for route search messages on the car map screen. It ignores codes 2000 and 2001. On 2002
 * it draws the first route in the screen's result list as an overlay. On 2004 it shows the message
 * text as a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.amap.api.search.route.Route;
import com.caltemex.obdprj.ui.tmp.CarFgmtUI;

/**
 * 路径规划的Handler对象。
 */
public final class RouteSearchHandler extends Handler {
    final CarFgmtUI ui;

    public RouteSearchHandler(CarFgmtUI ui) {
        this.ui = ui;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 2000 && msg.what != 2001) {
            if (msg.what == 2002) {
                LogUtil.error(CarFgmtUI.getTag(), "msg.what == Constants.ROUTE_SEARCH_RESULT");

                if (CarFgmtUI.getLocationList(ui) != null && CarFgmtUI.getLocationList(ui).size() > 0) {
                    LogUtil.error(CarFgmtUI.getTag(), "routeResult size:" + CarFgmtUI.getLocationList(ui).size());

                    // The element is cast to Route and stored on the screen before drawing, so the
                    // screen keeps a reference to the route being shown.
                    CarFgmtUI.setRoute(ui, (Route) CarFgmtUI.getLocationList(ui).get(0));// 获取路径规划结果

                    if (CarFgmtUI.getRoute(ui) != null) {// 路径规划成功

                        // The overlay is built from the stored route and also stored on the
                        // screen, then added to the map.
                        CarFgmtUI.setRouteResult(ui, new RouteOverlay(CarFgmtUI.context, ui.map, CarFgmtUI.getRoute(ui)));
                        CarFgmtUI.getRouteResult(ui).addToMap();

                    }

                }
            } else if (msg.what == 2004) {// 路径规划出错，显示错误信息
                ui.showToast((String) msg.obj);
            }
        }

    }
}
