/*
 * Opens the go-now dialog from the map center to the POI stored as the clicked view's tag.
 */
package unnamed;

import android.view.View;

import com.tools.map.Poi;

final class NaviGoNowClickListener implements View.OnClickListener {
	
	NaviGoNowClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void onClick(View v) {
		if (null != v) {
			Poi endPoi = (Poi) v.getTag(); //目的地;
			// Nothing happens if the view carries no Poi tag or the map center is not yet known.
			if (null != endPoi && null != this.host.centerPoint) {
				GoNowDialog.newInstance(this.host.centerPoint, endPoi).show(this.host.activity.getSupportFragmentManager(), "NaviGoNowDialogFUI");
			}
		}
	}

}
