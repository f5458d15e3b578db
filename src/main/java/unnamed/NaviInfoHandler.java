/*
 * Main-thread message handler that takes comma-separated text from msg.obj and writes it into the
 * navigation screen's static destination and route state. Code 69906 sets the destination and
 * starts direct navigation. Code 69907 also records which route was chosen and marks a route as
 * ready to plan.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.amap.api.search.core.LatLonPoint;
import com.caltemex.obdprj.ui.NavigationFUI;

public final class NaviInfoHandler extends Handler {

    /**
     * 导航UI引用。
     */
    final NavigationFUI navigationUI;

    /**
     * 创建导航信息处理器。
     *
     * @param ui 导航UI引用。
     */
    public NaviInfoHandler(NavigationFUI ui) {
        navigationUI = ui;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 69906:
            {
                // msg.obj must be non-null; its text is expected as "lat,lon", so "31.2,121.5"
                // gives latitude 31.2 and longitude 121.5, and any fields after the second are
                // ignored.
                String[] destPoint = msg.obj.toString().split(",");

                // split never returns null. Input with fewer than two fields is ignored.
                if (destPoint != null && destPoint.length > 1) {
                    LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " naviHandler " + destPoint[0] + "," + destPoint[1]);

                    // The shared destination point is created lazily the first time, then updated
                    // in place, so later readers always see the same object.
                    if (NavigationFUI.getDestPoint() == null) {
                        NavigationFUI.setDestPoint(new LatLonPoint(0, 0));
                    }
                    // A non-numeric field makes Double.parseDouble throw NumberFormatException,
                    // and this handler does not catch it.
                    NavigationFUI.getDestPoint().setLatitude(Double.parseDouble(destPoint[0]));
                    NavigationFUI.getDestPoint().setLongitude(Double.parseDouble(destPoint[1]));

                    NavigationFUI.setDirectNavi();
                }
                break;
            }
            case 69907:
            {
                // Text is expected as "index,lat,lon"; for example "1,31.2,121.5" sets routeIndex
                // to 1 and the destination to 31.2, 121.5.
                String[] destPoint = msg.obj.toString().split(",");
                // The index, lat and lon fields must all be present.
                if (destPoint != null && destPoint.length > 2) {
                    String strIdx = destPoint[0];
                    // An empty index field skips the whole update, including the destination, and
                    // a non-integer index makes Integer.parseInt throw.
                    if (strIdx != null && !strIdx.equals("")) {
                        NavigationFUI.routeIndex = Integer.parseInt(strIdx);
                        LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " get route choice order " + NavigationFUI.routeIndex);

                        if (NavigationFUI.getDestPoint() == null) {
                            NavigationFUI.setDestPoint(new LatLonPoint(0, 0));
                        }
                        NavigationFUI.getDestPoint().setLatitude(Double.parseDouble(destPoint[1]));
                        NavigationFUI.getDestPoint().setLongitude(Double.parseDouble(destPoint[2]));

                        // Only this flag is set here; route planning itself is left to whatever
                        // reads isRouteReady, such as the route button listener.
                        NavigationFUI.isRouteReady = true;// 可以规划路径
                    }
                }
                break;
            }

            default:
                break;
        }
        // The base handler runs after every code, including unknown ones, which fall through the
        // switch unchanged.
        super.handleMessage(msg);
    }
}
