/*
 * Asynchronous task that plans a route in the background and then draws it on the navigation map
 * as a green polyline. onPreExecute shows a non-closable progress text and marks navigation as
 * started, but only when the screen has a destination. doInBackground asks the screen to compute
 * the route points. onPostExecute moves the start marker, signals recording, draws the line, frees
 * the points and refreshes the GPS state. The destination flag is cleared after every run.
 */
package unnamed;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.tools.net.http.HttpTool.Error;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * 请求路线规划的任务。
 *
 */
public final class RouteFetchTask2 extends AbsTaskHttpWait {

    /**
     * 路线规划模式。
     */
    private final int mode;

    final NavigationFUI navigationUI;

    /**
     * 创建请求路线规划的任务。
     *
     * @param fui      UI引用。
     * @param activity 上下文关联的Activity。
     * @param routeMode 路线规划模式。
     */
    public RouteFetchTask2(NavigationFUI fui, FragmentActivity activity, int routeMode) {
        super(activity);
        navigationUI = fui;
        mode = routeMode;
    }

    @Override
    protected final void onPreExecute() {
        // Without a destination, neither the progress text nor the base pre-execute step runs and
        // naviStarted stays unchanged.
        if (navigationUI.hasDestination) {
            this.dialogCloseable = false;
            // The text is chosen before naviStarted is set: a first run shows the navigation
            // loading text, while a run during active navigation shows the reroute loading text.
            if (navigationUI.naviStarted) {
                this.showText = this.ui.getResources().getString(R.string.reRoute_loading);
            } else {
                this.showText = this.ui.getResources().getString(R.string.navi_loading);
            }
            navigationUI.naviStarted = true;
            super.onPreExecute();
        }
    }

    @Override
    protected final Object doInBackground(Object... voids) {
        if (NavigationFUI.tbt != null) {
            // mode is passed straight to drawRoute; when tbt is null no points are computed and
            // onPostExecute finds none.
            NavigationFUI.drawRoute(navigationUI, mode);
        }
        // The result is always null, so json in onPostExecute is null as well.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String json = (String) result;

        // Drawing happens only when the screen has produced at least one route point; an empty or
        // null list skips straight to the base post-execute step.
        if (NavigationFUI.getRoutePoints(navigationUI) != null && NavigationFUI.getRoutePoints(navigationUI).size() > 0) {
            if (NavigationFUI.getRoutePoints(navigationUI).get(0) != null && NavigationFUI.getStartMarker(navigationUI) != null) {
                // The start marker is moved onto the first route point so it sits on the drawn
                // line.
                NavigationFUI.getStartMarker(navigationUI).setPosition(new LatLng(NavigationFUI.getRoutePoints(navigationUI).get(0).latitude, NavigationFUI.getRoutePoints(navigationUI).get(0).longitude));
            }

            Message msg = Message.obtain();
            // what 69915 is the code that NavigationHandler maps to startRecording.
            msg.what = 69915;
            NavigationFUI.getHandler(navigationUI).sendMessage(msg);
            // The route choice index is reset to 0 for each new route.
            NavigationFUI.routeIndex = 0;

            LogUtil.error(NavigationFUI.getLogTag(), NavigationFUI.getLogTag() + " get points " + NavigationFUI.getRoutePoints(navigationUI).size());

            // The line is 12 wide with z-index 30, so it is drawn above map layers that have a
            // lower z-index.
            NavigationFUI.setRouteLine(navigationUI, navigationUI.aMap.addPolyline(new PolylineOptions().addAll(NavigationFUI.getRoutePoints(navigationUI))
                    .color(Color.GREEN).width(12)));
            NavigationFUI.getRouteLine(navigationUI).setZIndex(30);

            // The points are cleared once the polyline exists, so the next run starts from an
            // empty list.
            NavigationFUI.getRoutePoints(navigationUI).clear();
            // 释放资源
            NavigationFUI.clearRoutePoints(navigationUI);

            navigationUI.refreshGpsState();
        }

        super.onPostExecute(json);
        // hasDestination is reset even when onPreExecute skipped its work, so each new route
        // request must set it again.
        navigationUI.hasDestination = false;
    }

    @Override
    protected final void onHttpFailed(Error err, Exception ex, int statusCode) {
    }
}
