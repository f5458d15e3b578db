/*
 * Reacts to connectivity broadcasts on behalf of DownloadingFragment and refreshes the fragment's
 * networkInfo on each one. On loss, it stops the map manager and remembers the first status-0 city
 * as pending. When a network is back, it restarts that pending city. If none is pending and the
 * network type differs from the last one seen, it restarts the first status-0 city instead.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

final class NetworkChangeReceiver extends BroadcastReceiver {
	
	final DownloadingFragment fragment;
	NetworkChangeReceiver(DownloadingFragment downloadingFragment) {
		fragment = downloadingFragment;
	}

	/**
	 * City name saved on disconnect and cleared once its restart is requested; null means there is
	 * nothing to resume.
	 */
	private String   pendingCityName = null;
	/**
	 * Type seen on the previous connected broadcast, -1 before any. It is compared with the
	 * current type to spot a switch, for example from Wi-Fi to mobile.
	 */
	private int      lastNetworkType = -1;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectivityManager = (ConnectivityManager) fragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			fragment.networkInfo = connectivityManager.getActiveNetworkInfo();
			if (fragment.networkInfo == null || !fragment.networkInfo.isAvailable()) {
				if (!OfflineMapUI.needUpdateList) {
					PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, "网络未连通，请检查网络！");
				}
				OfflineMapUI.mapManager.stop();
				
				for(Object item:fragment.cityInfos){
					CityInfo temp = (CityInfo) item;
					// Only the label changes here; the status stays 0.
					if (temp.getStatus() == 0) {
						LogUtil.error(DownloadingFragment.TAG, " 网络断开 暂停下载" + temp.getCityName());
						pendingCityName = temp.getCityName();
						temp.setStatusName("未连通");
						break;
					}
				}
				return;
				
			} 
			
			LogUtil.error(DownloadingFragment.TAG, "当前网络名称：" + fragment.networkInfo.getTypeName() + " type:" + fragment.networkInfo.getType());
			if (pendingCityName != null) {
				LogUtil.error(DownloadingFragment.TAG, "网络重新连接 继续下载：" + pendingCityName);
				// With null info, downloadCity leaves the item's status and label unchanged.
				fragment.downloadCity(pendingCityName, null);
				pendingCityName = null;
				PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, "网络已连通，恢复下载！");
			} else if (lastNetworkType != fragment.networkInfo.getType()){
				LogUtil.error(DownloadingFragment.TAG, " 网络状态变化 ");
				for(Object item:fragment.cityInfos){
					CityInfo temp = (CityInfo) item;
					if (temp.getStatus() == 0) {
						LogUtil.error(DownloadingFragment.TAG, " 网络切换 重新下载" + temp.getCityName());
						fragment.downloadCity(temp.getCityName(), null);
						break;
					}
				}
			}
			// Recorded on every connected broadcast, including after a resume, so the next
			// comparison uses the current type.
			lastNetworkType = fragment.networkInfo.getType();
		}
	} 
}
