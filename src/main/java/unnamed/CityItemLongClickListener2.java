/*
 * Long-press handler for the downloading list. When the network is available and the item's status
 * is not 1, it shows a confirm dialog. Its positive button runs DeleteConfirmListener2 and its
 * negative button CancelDialogListener3.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

final class CityItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
	
	final DownloadingFragment fragment;

	CityItemLongClickListener2(DownloadingFragment downloadingFragment) {
		fragment = downloadingFragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		if (OfflineMapUI.isNetworkAvailable(fragment.context)) {
			// position must be a valid index into fragment.cityInfos, since no bounds or null
			// check is made here, unlike in the tap handler.
			CityInfo cityInfo = (CityInfo) fragment.cityInfos.get(position);
			LogUtil.error(DownloadingFragment.TAG, "OnItemLongClick OfflineMapStatus-->" + cityInfo.getStatus());
			if (cityInfo.getStatus() != 1) {
				final String cityName = cityInfo.getCityName();
				AlertDialogBuilder builder = new AlertDialogBuilder(fragment.activity);
				builder.setTitle("提示");
				builder.setMessage("你确定删除此项吗？");
				builder.setPositiveButton("确定", new DeleteConfirmListener2(this, cityInfo, cityName))
						.setNegativeButton("取消", new CancelDialogListener3(this)).create().show();
			}
		}
		// Returning false reports the long press to the AdapterView as not consumed.
		return false;
	}
}
