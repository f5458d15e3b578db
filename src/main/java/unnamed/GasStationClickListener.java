/*
 * Starts a map-mode gas station search around the map center, hiding the region filter bar.
 */
package unnamed;

import android.view.View;

// 加油站点击
final class GasStationClickListener implements View.OnClickListener {
	
	GasStationClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;

	@Override
	public final void onClick(View v) {
		this.host.isPoiMode = true;
		this.host.viewMode = 0;
		this.host.conditionView.setVisibility(View.GONE);
		// The button stays off until re-enabled; PoiSearchTask2 does so when it finishes or is
		// cancelled.
		NaviMapUI.setButtonEnabled(this.host.buttonGasStation, false);
		this.host.filterText = "加油站";
		this.host.requestPoi(this.host.filterText);
	}

}
