/*
 * Dispatches clicks on the navigation screen's controls by view id to static helpers on
 * NavigationFUI. It covers the add-point search box, the turn-info banner, the zoom buttons, the
 * route-info button and the locate button; any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NaviAddPointUI;
import com.caltemex.obdprj.ui.NavigationFUI;

public final class NavigationClickListener2 implements View.OnClickListener  {
	public NavigationClickListener2(NavigationFUI fui) {
		this.navigation = fui;
	}
	
	final NavigationFUI navigation;
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.et_navi_search_addpoint_input:
			// Add-point search needs a location fix: while needLocate is set it shows a
			// no-location prompt instead of opening NaviAddPointUI with the car position.
			if (!this.navigation.needLocate) {
				NaviAddPointUI.start(NavigationFUI.getActivity(this.navigation), NavigationFUI.carPoint);
			} else {
				NavigationFUI.showPromptFor(this.navigation, "无定位信息");
			}
			break;
			
		case R.id.guide_turn_info_top:
			// Tapping the turn banner asks for GPS only when it is off; otherwise it does nothing.
			if (!NavigationFUI.isGpsEnabledFor(this.navigation)) {
				NavigationFUI.requestGps(this.navigation);
			}
			break;
			
		case R.id.btn_zoom_in:
			NavigationFUI.zoomInMap(this.navigation);
			break;
			
		case R.id.btn_zoom_out:
			NavigationFUI.zoomOutMap(this.navigation);
			break;
			
		case R.id.btn_navi_route_info:
			// Flips the reroute-pending flag, then shows traffic info for the new value, e.g.
			// false becomes true and true is passed on.
			if (NavigationFUI.isReroutePending(this.navigation)) {
				NavigationFUI.setReroutePending(this.navigation, false);
				
			} else {
				NavigationFUI.setReroutePending(this.navigation, true);
			}
			NavigationFUI.showTrafficInfo(this.navigation, NavigationFUI.isReroutePending(this.navigation));
			break;
			
		case R.id.btn_navi_locate:
			// While navigating this toggles north-up and redraws the guidance; before that it
			// recenters the map on the car if a car position exists.
			if (this.navigation.naviStarted) {
				NavigationFUI.toggleNorthUp(this.navigation);
				NavigationFUI.updateNaviInfoFor(this.navigation, this.navigation.aMap, this.navigation.naviInfo);
			} else {
				if (NavigationFUI.carPoint != null) {
					MapHelper.setCenterLatLng(
						this.navigation.aMap,
						new LatLng(NavigationFUI.carPoint.getLatitude(), NavigationFUI.carPoint.getLongitude())
					);
				}
			}
			break;
		
		default:
			break;
		}
	}
	
}
