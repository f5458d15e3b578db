/*
 * Background POI search around the nearby screen's current latitude and longitude, limited to its
 * search radius and matched against the given keyword. Result pages are flattened into loadedPois
 * off the main thread, then appended to the screen's POI list in onPostExecute, after which
 * message 5 tells NearbyHandler to refresh the adapter and finish the pull-to-refresh.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.caltemex.obdprj.ui.NearbyListViewUI;

public final class NearbyPoiSearchTask extends NetworkAsyncTask{
	
	final NearbyListViewUI ui;
	private final String keyword;
	@SuppressWarnings("rawtypes")
	private final ArrayList loadedPois = new ArrayList();
	
	public NearbyPoiSearchTask(NearbyListViewUI ui, Context appContext, String keyword) {
		super(appContext);
		this.ui=ui;
		this.keyword = keyword;
	}
	@Override
	protected final Object doInBackground(Object... params) {

		LogUtil.error(NearbyListViewUI.getTag(), "doInBackground");
		
		PoiPagedResult poiPageResult = MapHelper.searchPoi(context, this.keyword, 
				new LatLonPoint(NearbyListViewUI.getLatitude(ui),  NearbyListViewUI.getLongitude(ui)),
				NearbyListViewUI.getSearchRadius(ui));
		
		// Pages are collected into a task-local list here and moved into the UI's POI list on the
		// main thread in onPostExecute; the returned count is only logged.
		int count = NearbyListViewUI.loadPoiPages(loadedPois, poiPageResult);
		
		LogUtil.error(NearbyListViewUI.getTag(), "createPullListData count:" + count);
		return count;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		Integer count = (Integer) result;
		// Appending before sending message 5 ensures the handler's adapter refresh sees the new
		// entries.
		NearbyListViewUI.getPoiList(ui).addAll(loadedPois);
		NearbyListViewUI.getHandler(ui).sendEmptyMessage(5);

		super.onPostExecute(count);
	}
}
