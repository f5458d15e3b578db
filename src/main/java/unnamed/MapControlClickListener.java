/*
 * Routes taps on the map screen's controls to NaviMapUI by view id: paging, zooming, toggling the
 * traffic display and starting location; ids not listed are ignored.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.R;

final class MapControlClickListener implements View.OnClickListener{
	
	final NaviMapUI ui;

	MapControlClickListener(NaviMapUI ui){
		super();
		this.ui=ui;
	}

	@Override
	public final void onClick(View arg0) {
		switch(arg0.getId()){
		case R.id.imageview_prev:
			ui.prevPage();
			break;
		case R.id.imageview_next:
			ui.nextPage();
			break;
		case R.id.btn_zoom_in:
			// Zoom and traffic actions go through static helpers that take the UI as an argument.
			NaviMapUI.zoomIn(ui);
			break;
		case R.id.btn_zoom_out:
			NaviMapUI.zoomOut(ui);
			break;
		case R.id.btn_navi_route_info:
			// Flips the refresh flag first so showTrafficInfo() receives the new state, not the old one.
			if (ui.isRefreshing)
				ui.isRefreshing = false;	
			else
				ui.isRefreshing = true;	
			NaviMapUI.showTrafficInfo(ui, ui.isRefreshing);
			break;
			case R.id.btn_navi_locate:
				ui.startLocation4();			
				break;	
		}
	}
}
