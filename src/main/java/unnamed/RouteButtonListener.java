/*
 * Click listener for the route button on the navigation screen: if a route is ready, it clears the
 * ready flag and removes the route info window; otherwise it starts route calculation to the
 * stored destination.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.caltemex.obdprj.ui.NavigationFUI;

/**
 * 删除 路线 事件监听
 *
 */
public final class RouteButtonListener implements View.OnClickListener {

    final NavigationFUI navigationUI;

    public RouteButtonListener(NavigationFUI fui) {
        navigationUI = fui;
    }

    @Override
    public final void onClick(View view) {
        // The button toggles on the static isRouteReady flag; when the flag is false and no
        // destination is stored, the click does nothing.
        if (NavigationFUI.isRouteReady) {
            NavigationFUI.isRouteReady = false;//删除路线
            // Clearing the flag comes before the GPS-state refresh, so the screen redraws its
            // state with no route ready.
            navigationUI.refreshGpsState();

            NavigationFUI.getInfoWindowLayout(navigationUI).removeAllViews();
            NavigationFUI.getInfoWindowLayout(navigationUI).destroyDrawingCache();
            NavigationFUI.getEndMarker(navigationUI).hideInfoWindow();
        } else {
            if (NavigationFUI.getDestPoint() != null) {
                // The stored LatLonPoint is converted to a map LatLng before it is handed to
                // calculateRoute.
                navigationUI.calculateRoute(new LatLng(NavigationFUI.getDestPoint().getLatitude(), NavigationFUI.getDestPoint().getLongitude()));
            }
        }
    }
}
