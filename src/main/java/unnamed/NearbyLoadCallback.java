/*
 * On pull-to-refresh, empties the POI list and updates its adapter first, so old rows don't
 * remain, then starts a new location request.
 */
package unnamed;

import com.caltemex.obdprj.ui.NearbyListViewUI;

public final class NearbyLoadCallback implements PullListCallback {
	
	final NearbyListViewUI ui;

	public NearbyLoadCallback(NearbyListViewUI ui) {
		super();
		this.ui = ui;
	}

	@Override
	final public void onRefresh() {
		NearbyListViewUI.clearAndNotify(NearbyListViewUI.getAdapter(ui), NearbyListViewUI.getPoiList(ui));
		ui.startLocation3();
	}
}
