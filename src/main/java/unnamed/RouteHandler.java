/*
 * Handles route-search results posted by RouteRunnable on the thread that built the fragment. For
 * code 2002 it takes the first route from the fragment's routeList, clears the map and draws that
 * route through a new RouteOverlay; for code 2004 it shows an error prompt. Codes 2000 and 2001
 * are accepted but do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.amap.api.search.route.Route;
import com.caltemex.obdprj.R;

final class RouteHandler extends Handler {

    final CarLocationFragment owner;
    RouteHandler(CarLocationFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000: // route search start
                break;
            case 2001: // route search cancel
                break;
            case 2002: // route search result
                LogUtil.error(CarLocationFragment.TAG, "msg.what == Constants.ROUTE_SEARCH_RESULT");
                // routeList was written by RouteRunnable on its own thread before it sent this
                // message.
                if (owner.routeList != null && owner.routeList.size() > 0) {
                    LogUtil.error(CarLocationFragment.TAG, "routeResult size:" + owner.routeList.size());
                    owner.route = (Route) owner.routeList.get(0);
                    if (owner.aMap != null) {
                        // Clearing the map removes the car marker too, so the next poll adds it again.
                        owner.aMap.clear();
                        // The marker reference is dropped so that CarLocationTask2 builds a new
                        // marker rather than moving a removed one.
                        owner.carMarker = null;
                    }
                    if (owner.route != null) {
                        
                        // 从路线中中绘制节点信息
                        owner.routeOverlay = new RouteOverlay(owner.context, owner.aMap, owner.route);
                        // 添加到地图
                        owner.routeOverlay.removeFromMap();
                        // The overlay is stored on the fragment so that refreshMap can remove it
                        // later.
                        owner.routeOverlay.addToMap();
                    }
                }
                break;
            case 2004: // route search error
                // The error text that RouteRunnable places in msg.obj is not shown; the prompt
                // text is fixed.
                PromptDialog.getInstance(owner.activity)
                        .show(R.drawable.tools_prompt_error, "获取路径失败！请重试");
                break;
        }
    }
}
