/*
 * Background task that reads every route held by the static NavigationFUI.tbt object and builds
 * one RouteBean and one PolylineOptions per route in the owning fragment. doInBackground selects
 * each route ID in turn and reads its length, time, the road names of its first five segments, and
 * the coordinates of all its segments. routes and lineOptionsList grow together, so index i names
 * the same route in both. onPostExecute draws each option set as a polyline, fills the rows
 * according to the route count, highlights route 0 the same way OtherRouteClickListener does, and
 * finally clears the fragment's loading flag.
 */
package unnamed;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tools.map.RouteBean;
import com.tools.net.http.HttpTool;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NavigationFUI;

import java.util.ArrayList;
import java.util.List;

/** 获取所有导航路线，用于展示绘制 */
final class RouteFetchTask extends AbsTaskHttpWait {

    /** 构造器 */
    RouteFetchTask(OtherRouteFragment fragment, FragmentActivity activity) {
        // The wait dialog shows the route_loading string.
        super(activity, R.string.route_loading);
        this.owner = fragment;
    }

    /** 后台访问http要做的事情 */
    @Override
    protected final Object doInBackground(Object... params) {
        // When tbt is null nothing is built, and onPostExecute only logs and resets loading.
        if (NavigationFUI.tbt != null) {
            LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag + "showRoutes");
            if (owner.polylines == null) {
                owner.polylines = new ArrayList();
            }

            if (owner.routes == null) {
                owner.routes = new ArrayList();
            }

            if (owner.lineOptionsList == null) {
                owner.lineOptionsList = new ArrayList<PolylineOptions>();
            }
            // All three lists are cleared so that a repeated run does not append to an earlier
            // result.
            owner.lineOptionsList.clear();
            owner.routes.clear();
            owner.polylines.clear();
            int routeIDs[] = NavigationFUI.tbt.getAllRouteID();
            if (routeIDs != null && routeIDs.length > 0) {
                for (int routeID : routeIDs) {
                    // The point buffer is recreated here because the end of a previous run sets it
                    // to null.
                    if (owner.routePoints == null) {
                        owner.routePoints = new ArrayList<LatLng>();
                    }

                    // Cleared for each route so that each PolylineOptions receives only that
                    // route's points.
                    owner.routePoints.clear();
                    // Every tbt query below runs after this selection, handling one route at a
                    // time.
                    NavigationFUI.tbt.selectRoute(routeID); // 选择要显示的那条路

                    // 获取数据
                    RouteBean routeBean = new RouteBean("", "", 0, 0, null);
                    int length = NavigationFUI.tbt.getRouteLength();
                    int time = NavigationFUI.tbt.getRouteTime();

                    routeBean.setDistance(length);
                    routeBean.setTime(time);
                    StringBuffer passPoint = new StringBuffer();
                    int segNum = NavigationFUI.tbt.getSegNum();
                    for (int segIndex = 0; segIndex < segNum; segIndex++) {
                        // 只取前5段的道路名
                        if (segIndex < 5) {
                            String name = NavigationFUI.tbt.getLinkRoadName(segIndex, 1);
                            if (name != null && !passPoint.toString().contains(name)) {
                                passPoint.append(name + ",");
                            }
                        }

                        // 添加其他点给owner.routePoints
                        owner.segCoords = NavigationFUI.tbt.getSegCoor(segIndex);
                        OtherRouteFragment.addPoints(owner.segCoords, owner.routePoints);
                        owner.segCoords = null;
                    }
                    routeBean.setPassPointName(passPoint.toString());
                    owner.routes.add(routeBean);

                    // 每条路线单独保存进行展示
                    PolylineOptions oPolylineOptions = new PolylineOptions();
                    oPolylineOptions.addAll(owner.routePoints);

                    // Added in the same iteration as the RouteBean, which keeps the two lists
                    // aligned by index.
                    owner.lineOptionsList.add(oPolylineOptions);
                }
            }

            // Dropped after the loop; onDestroy and the next run both handle the null.
            if (owner.routePoints != null) {
                owner.routePoints.clear();
                owner.routePoints = null;
            }
        }

        // The result is always null, so onPostExecute receives null text.
        return null;
    }

    /** 后台访问http完成后要做的事情 */
    @Override
    protected final void onPostExecute(Object result) {
        String text = (String) result;
        // Drawing uses owner.map, which is set before initMap starts this task.
        if (owner.lineOptionsList != null && !owner.lineOptionsList.isEmpty()) {
            LogUtil.error(OtherRouteFragment.tag,
                    OtherRouteFragment.tag + " lineOptionsList "
                            + owner.lineOptionsList.size());
            if (owner.polylines != null) {
                for (PolylineOptions options : (List<PolylineOptions>) owner.lineOptionsList) {
                    // Each polyline starts visible, in the off-route color, 12 wide and at z-index
                    // 20; route 0 is recolored green below.
                    Polyline p = owner.map.addPolyline(options);
                    p.setVisible(true);
                    p.setColor(ui.getResources().getColor(R.color.off_route_color));
                    p.setWidth(12);
                    p.setZIndex(20);
                    owner.polylines.add(p);
                }
            }
            // The option objects are discarded once drawn.
            owner.lineOptionsList.clear();
            owner.lineOptionsList = null;
        }

        if (owner.polylines != null && !owner.polylines.isEmpty()) {
            int count = owner.polylines.size();
            LogUtil.error(OtherRouteFragment.tag,
                    OtherRouteFragment.tag + " polylineList " + count);
            if (count > 0) {
                if (owner.routes != null && !owner.routes.isEmpty()) {
                    // One route fills row one and two routes fill rows one and two; three or more
                    // fill all three rows, and any routes beyond the third get no row.
                    switch (owner.routes.size()) {
                        case 1:
                            owner.routeOneTime.setText(MapUtil.formatDuration(
                                    ((RouteBean) owner.routes.get(0)).getTime()) + "");
                            owner.routeOneDistance.setText(MapUtil.formatDistance(
                                    ((RouteBean) owner.routes.get(0)).getDistance())
                                    + "");
                            owner.routeOneLayout.setVisibility(View.VISIBLE);

                            break;
                        case 2:
                            owner.routeOneTime.setText(MapUtil.formatDuration(
                                    ((RouteBean) owner.routes.get(0)).getTime()) + "");
                            owner.routeOneDistance.setText(MapUtil.formatDistance(
                                    ((RouteBean) owner.routes.get(0)).getDistance())
                                    + "");

                            owner.routeTwoTime.setText(MapUtil.formatDuration(
                                    ((RouteBean) owner.routes.get(1)).getTime()) + "");
                            owner.routeTwoDistance.setText(MapUtil.formatDistance(
                                    ((RouteBean) owner.routes.get(1)).getDistance())
                                    + "");
                            owner.routeOneLayout.setVisibility(View.VISIBLE);
                            owner.routeTwoLayout.setVisibility(View.VISIBLE);

                            break;
                        default:

                            owner.routeOneTime.setText(MapUtil.formatDuration(
                                    ((RouteBean) owner.routes.get(0)).getTime()) + "");
                            owner.routeOneDistance.setText(MapUtil.formatDistance(
                                    ((RouteBean) owner.routes.get(0)).getDistance())
                                    + "");

                            owner.routeTwoTime.setText(MapUtil.formatDuration(
                                    ((RouteBean) owner.routes.get(1)).getTime()) + "");
                            owner.routeTwoDistance.setText(MapUtil.formatDistance(
                                    ((RouteBean) owner.routes.get(1)).getDistance())
                                    + "");

                            owner.routeThreeTime.setText(MapUtil.formatDuration(
                                    ((RouteBean) owner.routes.get(2)).getTime()) + "");
                            owner.routeThreeDistance.setText(MapUtil.formatDistance(
                                    ((RouteBean) owner.routes.get(2)).getDistance())
                                    + "");
                            owner.routeOneLayout.setVisibility(View.VISIBLE);
                            owner.routeTwoLayout.setVisibility(View.VISIBLE);
                            owner.routeThreeLayout.setVisibility(View.VISIBLE);

                            break;

                    }
                }
                // setSelectedRouteDetail
                int index = 0;
                if (owner.routes != null && !owner.routes.isEmpty()) {
                    if (index < owner.routes.size()) {
                        String name = ((RouteBean) owner.routes.get(index)).getPassPointName();
                        if (name != null) {
                            owner.routeDetail.setText(name);
                        }
                    }

                    // 设置线路颜色
                    if (owner.polylines != null && !owner.polylines.isEmpty()) {
                        count = owner.polylines.size();
                        LogUtil.error(OtherRouteFragment.tag,
                                OtherRouteFragment.tag + " polylineList size "
                                        + count);
                        // The cap of 3 matches the three rows; for example, 4 polylines are capped
                        // at 3, while 2 stay at 2.
                        int p = 3;
                        if (count <= p) {// 如果小于3条路
                            p = count;
                        }
                        for (int i = 0; i < p; i++) {
                            if (i != index) {
                                ((Polyline) owner.polylines.get(i)).setColor(owner
                                        .getResources().getColor(R.color.off_route_color));
                                LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                                        + " route Blue have points"
                                        + ((Polyline) (owner.polylines.get(i))).getPoints()
                                        .size());
                            }
                        }

                        if (index < p) {
                            ((Polyline) owner.polylines.get(index)).setColor(Color.GREEN);
                            ((Polyline) owner.polylines.get(index)).setVisible(true);

                            LogUtil.error(OtherRouteFragment.tag,
                                    OtherRouteFragment.tag + " route  Green have points "
                                            + ((Polyline) (owner.polylines.get(index)))
                                            .getPoints().size());
                        }
                    }
                    // 设置边框
                    if (index == 0) {
                        // Because index is 0 here, row one gets the selected border and the other
                        // two rows are cleared.
                        owner.routeOneLayout.setBackgroundResource(R.drawable.route_selected);
                        owner.routeTwoLayout.setBackgroundDrawable(null);
                        owner.routeThreeLayout.setBackgroundDrawable(null);
                    } else if (index == 1) {
                        owner.routeOneLayout.setBackgroundDrawable(null);
                        owner.routeTwoLayout.setBackgroundResource(R.drawable.route_selected);
                        owner.routeThreeLayout.setBackgroundDrawable(null);
                    } else {
                        owner.routeOneLayout.setBackgroundDrawable(null);
                        owner.routeTwoLayout.setBackgroundDrawable(null);
                        owner.routeThreeLayout.setBackgroundResource(R.drawable.route_selected);
                    }
                }
            }
        }
        LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                + " getRoutes task over time " + (DateUtil.nowMillis() - owner.startTime));
        super.onPostExecute(text);
        // loading is cleared only after the base post-execute handling has run.
        owner.loading = false;
    }

    /** 后台访问http开始前要做的事情 */
    @Override
    protected final void onPreExecute() {
        // The wait dialog is shown only when initMap has set loading, and it cannot be dismissed
        // by the user.
        if (owner.loading) {
            dialogCloseable = false;
            super.onPreExecute();
        }
    }

    /**
     * HTTP failures are ignored by this task.
     */
    @Override
    protected final void onHttpFailed(HttpTool.Error error, Exception ex, int responseCode) {
    }

    private final OtherRouteFragment owner;
}
