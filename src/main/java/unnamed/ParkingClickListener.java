package unnamed;

import android.view.View;

// 停车场点击
final class ParkingClickListener implements View.OnClickListener {
	
	ParkingClickListener(NaviMapUI host) {
		this.host = host;
	}
	
	final NaviMapUI host;
	
	@Override
	public final void onClick(View v) {
		// Switches to map mode and disables the button until the search ends or is cancelled.
		this.host.isPoiMode = true;
		this.host.viewMode = 0;
		this.host.conditionView.setVisibility(View.GONE);
		NaviMapUI.setButtonEnabled(this.host.buttonPark, false);
		this.host.filterText = "停车场";
		this.host.requestPoi(this.host.filterText);
	}
}
