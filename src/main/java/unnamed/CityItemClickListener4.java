/*
 * Tap handler for the downloading list. It drops a tap that comes within 500 ms of the last
 * accepted one and ignores taps while there is no network. Otherwise it passes the tapped city to
 * DownloadingFragment.handleItemClick and refreshes the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

final class CityItemClickListener4 implements AdapterView.OnItemClickListener {

	final DownloadingFragment fragment;
	CityItemClickListener4(DownloadingFragment downloadingFragment) {
		fragment = downloadingFragment;
	}

	@Override
	public final void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View view, int position, long id) {
		// lastClickTime lives on the fragment, so the debounce is shared. For example, a tap at
		// 1000 ms after one accepted at 800 ms is rejected, because 200 is not over 500.
		if (DateUtil.nowMillis() - fragment.lastClickTime > 500) {
			fragment.lastClickTime = DateUtil.nowMillis();
		} else {
			LogUtil.error(DownloadingFragment.TAG, "lastClickTime:" + fragment.lastClickTime + "  " + "currTime:" + DateUtil.nowMillis());
			return;
		}
		boolean makeNetworkAvailable = OfflineMapUI.isNetworkAvailable(fragment.context);
		if (!makeNetworkAvailable) {
			return;
		}
		// A position past the end of cityInfos, or a null list, is silently ignored.
		if (fragment.cityInfos != null && fragment.cityInfos.size() > position) {
			CityInfo cityInfo = (CityInfo) fragment.cityInfos.get(position);
			DownloadingFragment.handleItemClick(fragment, cityInfo);
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
