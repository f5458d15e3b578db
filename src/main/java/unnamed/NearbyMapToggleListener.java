/*
 * Switches the nearby body fragment between list and map mode, choosing the opposite of the mode
 * the static NaviMapUI.isMapMode flag reports.
 */
package unnamed;

import android.view.View;

import com.caltemex.obdprj.ui.NearbyUI;

public final class NearbyMapToggleListener implements View.OnClickListener{
	
	final NearbyUI ui;

	public NearbyMapToggleListener(NearbyUI ui) {
		super();
		this.ui=ui;
	}

	@Override
	final public void onClick(View arg0) {
		if(NaviMapUI.isMapMode){
			ui.bodyFragment.showListMode();
		}else{
			ui.bodyFragment.showMapMode();
		}
	}
}
