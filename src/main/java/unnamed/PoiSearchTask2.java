/*
 * Searches the map provider for POIs matching a keyword, such as gas station or parking, around
 * the host's map center within its search radius. The matches are collected into host.allPois in
 * the background and the page count is stored on the host, then onPostExecute re-enables both
 * search buttons and shows the list.
 */
package unnamed;

import android.app.Activity;

import com.amap.api.search.poisearch.PoiPagedResult;

// POI搜索异步任务-> 地图模式加载加油站和停车场
final class PoiSearchTask2 extends BaseActivityTask {
	
	PoiSearchTask2(NaviMapUI host, Activity activity, String keyword) {
		super(activity);
		this.host = host;
		this.keyword = keyword;
	}
	
	final NaviMapUI host;
	
	private final String keyword;
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		LogUtil.error(NaviMapUI.TAG, "doInBackground");
		PoiPagedResult result = MapHelper.searchPoi(this.context, this.keyword, this.host.centerPoint, this.host.searchRadius);
		int nCount = NaviMapUI.collectPoiItems(this.host.allPois, result);
			
		// 每页10条
		this.host.pageCount = (nCount + 10 - 1) / 10;
		LogUtil.error(NaviMapUI.TAG, "createPullListData count:" + nCount + "分页总数" + this.host.pageCount);
		return nCount;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Integer nCount = (Integer) result;
		LogUtil.error(NaviMapUI.TAG, "sendEmptyMessage === load new info...");
		if (!this.host.buttonPark.isEnabled()) {
			NaviMapUI.setButtonEnabled(this.host.buttonPark, true);
		}
		if (!this.host.buttonGasStation.isEnabled()) {
			NaviMapUI.setButtonEnabled(this.host.buttonGasStation, true);
		}
		
		// Restores the bottom menu to the visibility last set by the slide gesture.
		this.host.toggleBottomMenu(this.host.menuVisible);

		// With one page or none, the next-page control is disabled.
		if (this.host.pageCount <= 1) {
			this.host.setNextEnabled(false);
		}
		this.host.showPage(this.host.poiListView, this.host.allPois);
		super.onPostExecute(nCount);
	}
	
	@Override
	protected final void onPreExecute() {
		this.host.resetSearch(); // 重置搜索状态
		super.onPreExecute();
	}
	
	@Override
	public final void onCancel() {
		super.onCancel();
		if (!this.host.buttonPark.isEnabled()) {
			NaviMapUI.setButtonEnabled(this.host.buttonPark, true);
		}
		if (!this.host.buttonGasStation.isEnabled()) {
			NaviMapUI.setButtonEnabled(this.host.buttonGasStation, true);
		}
	}
}
