/*
 * Handles taps on the route-choice screen. Each of the three route rows sets the fragment's
 * selectedIndex to 0, 1 or 2, shows that route's pass-point names, repaints the polylines so the
 * chosen one is green and the rest use the off-route color, and moves the selected border to the
 * matching row. The go button passes the chosen index and the destination either to
 * NavigationFUI's handler as a message or, when that handler is null, to
 * NavigationUI.startWithPoi. It then closes this activity and the navigation screens. All state is
 * read and written directly on the owning OtherRouteFragment, whose routes and polylines lists are
 * filled by RouteFetchTask. If those lists are still null or empty, a row tap only records the
 * index.
 */
package unnamed;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.amap.api.maps.model.Polyline;
import com.tools.map.RouteBean;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NavigationFUI;
import com.caltemex.obdprj.ui.NavigationUI;

/** 选择路线界面按钮点击监听 */
final class OtherRouteClickListener implements View.OnClickListener {

    /** 构造器 */
    OtherRouteClickListener(OtherRouteFragment fragment) {
        // The fragment is the only shared state; every branch below mutates its package-private
        // fields in place.
        this.owner = fragment;
    }

    /** 回调函数 */
    @Override
    public final void onClick(View v) {
        // Ids other than the four handled here fall through and nothing happens.
        switch (v.getId()) {
            case R.id.route_one:
                // The index is stored before any list check, so the go button sees the latest row
                // even if no routes have loaded yet.
                owner.selectedIndex = 0;
                int index = owner.selectedIndex;
                // With routes null or empty, the text, colors and borders are left as they were.
                if (owner.routes != null && !owner.routes.isEmpty()) {

                    // setSelectedRouteDetail
                    if (index < owner.routes.size()) {
                        // A null name leaves the previous route's text in place rather than
                        // blanking it.
                        String name = ((RouteBean) owner.routes.get(index)).getPassPointName();
                        if (name != null) {
                            owner.routeDetail.setText(name);
                        }
                    }

                    // 设置线路颜色
                    if (owner.polylines != null && !owner.polylines.isEmpty()) {
                        int count = owner.polylines.size();
                        LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                                + " polylineList size " + count);
                        // The cap of 3 matches the three rows. For example, 5 polylines give p =
                        // 3, and 2 polylines give p = 2.
                        int p = 3;
                        if (count <= p) {// 如果小于3条路
                            p = count;
                        }
                        for (int i = 0; i < p; i++) {
                            // Every other drawn line is reset to the off-route color, so at most
                            // one line stays green after the tap.
                            if (i != index) {
                                ((Polyline) owner.polylines.get(i)).setColor(owner.getResources()
                                        .getColor(R.color.off_route_color));
                                LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                                        + " route Blue have points"
                                        + ((Polyline) (owner.polylines.get(i))).getPoints().size());
                            }
                        }

                        // The selected line is highlighted only if it exists within the cap. For
                        // example, with 2 polylines and index 2, both lines end up off-route
                        // colored and none turns green.
                        if (index < p) {
                            ((Polyline) owner.polylines.get(index)).setColor(Color.GREEN);
                            ((Polyline) owner.polylines.get(index)).setVisible(true);

                            LogUtil.error(OtherRouteFragment.tag,
                                    OtherRouteFragment.tag + " route  Green have points "
                                            + ((Polyline) (owner.polylines.get(index))).getPoints()
                                            .size());
                        }
                    }
                    // 设置边框
                    if (index == 0) {
                        // Exactly one row gets the selected drawable; passing null to
                        // setBackgroundDrawable clears the other two.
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
                break;
            case R.id.route_two:
                // Same steps as the first row, with index 1.
                owner.selectedIndex = 1;
                index = owner.selectedIndex;
                if (owner.routes != null && !owner.routes.isEmpty()) {

                    // setSelectedRouteDetail
                    if (index < owner.routes.size()) {
                        String name = ((RouteBean) owner.routes.get(index)).getPassPointName();
                        if (name != null) {
                            owner.routeDetail.setText(name);
                        }
                    }

                    // 设置线路颜色
                    if (owner.polylines != null && !owner.polylines.isEmpty()) {
                        int count = owner.polylines.size();
                        LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                                + " polylineList size " + count);
                        int p = 3;
                        if (count <= p) {// 如果小于3条路
                            p = count;
                        }
                        for (int i = 0; i < p; i++) {
                            if (i != index) {
                                ((Polyline) owner.polylines.get(i)).setColor(owner.getResources()
                                        .getColor(R.color.off_route_color));
                                LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                                        + " route Blue have points"
                                        + ((Polyline) (owner.polylines.get(i))).getPoints().size());
                            }
                        }

                        // With only one polyline, p is 1, so index 1 gets no green line.
                        if (index < p) {
                            ((Polyline) owner.polylines.get(index)).setColor(Color.GREEN);
                            ((Polyline) owner.polylines.get(index)).setVisible(true);

                            LogUtil.error(OtherRouteFragment.tag,
                                    OtherRouteFragment.tag + " route  Green have points "
                                            + ((Polyline) (owner.polylines.get(index))).getPoints()
                                            .size());
                        }
                    }
                    // 设置边框
                    if (index == 0) {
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
                break;
            case R.id.route_three:
                // Same steps as the first row, with index 2; the final else branch of the border
                // block applies.
                owner.selectedIndex = 2;
                index = owner.selectedIndex;
                if (owner.routes != null && !owner.routes.isEmpty()) {

                    // setSelectedRouteDetail
                    if (index < owner.routes.size()) {
                        String name = ((RouteBean) owner.routes.get(index)).getPassPointName();
                        if (name != null) {
                            owner.routeDetail.setText(name);
                        }
                    }

                    // 设置线路颜色
                    if (owner.polylines != null && !owner.polylines.isEmpty()) {
                        int count = owner.polylines.size();
                        LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                                + " polylineList size " + count);
                        int p = 3;
                        if (count <= p) {// 如果小于3条路
                            p = count;
                        }
                        for (int i = 0; i < p; i++) {
                            if (i != index) {
                                ((Polyline) owner.polylines.get(i)).setColor(owner.getResources()
                                        .getColor(R.color.off_route_color));
                                LogUtil.error(OtherRouteFragment.tag, OtherRouteFragment.tag
                                        + " route Blue have points"
                                        + ((Polyline) (owner.polylines.get(i))).getPoints().size());
                            }
                        }

                        if (index < p) {
                            ((Polyline) owner.polylines.get(index)).setColor(Color.GREEN);
                            ((Polyline) owner.polylines.get(index)).setVisible(true);

                            LogUtil.error(OtherRouteFragment.tag,
                                    OtherRouteFragment.tag + " route  Green have points "
                                            + ((Polyline) (owner.polylines.get(index))).getPoints()
                                            .size());
                        }
                    }
                    // 设置边框
                    if (index == 0) {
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
                break;
            case R.id.route_go:
                // A non-null static handler selects the message path; otherwise navigation is
                // started directly with the POI.
                if (NavigationFUI.naviHandler != null) {
                    Message msg = new Message();
                    msg.what = 69907;
                    // The payload is "index,latitude,longitude"; for example, index 1 with a point
                    // at 39.9, 116.4 gives "1,39.9,116.4". poi must be non-null here.
                    String location = owner.selectedIndex + ","
                            + owner.poi.getPoint().getLatitude() + ","
                            + owner.poi.getPoint().getLongitude();
                    LogUtil.error(OtherRouteFragment.tag,
                            OtherRouteFragment.tag + " 路线选择 " + location);
                    msg.obj = location;
                    // History is saved before the message is sent, and only in this branch.
                    MapUtil.saveNaviHistory(owner.poi);
                    NavigationFUI.naviHandler.sendMessage(msg);
                    // This activity is finished first, then every screen tracked in
                    // NavigationUI.uiStack when that stack exists.
                    owner.activity.finish();
                    if (NavigationUI.uiStack != null) {
                        NavigationUI.finishAll();
                    }
                } else {
                    // In this path the chosen route travels as the POI's id string; for example,
                    // selectedIndex 2 becomes "2".
                    owner.poi.setId("" + owner.selectedIndex);
                    NavigationUI.startWithPoi(owner.activity, owner.poi, true);
                    owner.activity.finish();
                    if (NavigationUI.uiStack != null) {
                        NavigationUI.finishAll();
                    }
                }

                break;
        }
    }

    private final OtherRouteFragment owner;
}
