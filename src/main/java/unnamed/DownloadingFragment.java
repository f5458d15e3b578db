/*
 * Keeps the on-screen list of downloading cities in step with the shared
 * OfflineMapUI.downloadingCities map, and moves cities between status codes as the user taps,
 * deletes, or the network changes. cityInfos is rebuilt from that map in setUserVisibleHint and
 * updateListData. Taps reach handleItemClick and deletes reach removeTask; both end in
 * downloadCity, which sets OfflineMapUI.currentCity and calls mapManager.downloadByCityName. A
 * tapped city is queued with status 2 while another has status 0, 10 or 11, and startNextDownload
 * later starts the first status-2 city. The network receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;
import com.caltemex.obdprj.ui.OfflineMapUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists the cities queued or in progress for offline map download and drives the one active
 * download through OfflineMapUI.mapManager.
 */
public class DownloadingFragment extends BaseFragment implements DataRefreshListener {
	static final String TAG = DownloadingFragment.class.getSimpleName();
	
	private ListView listView;
	private TextView defaultInfoView;
	
	/**
	 * Built in initData. setUserVisibleHint and updateListData call it without a null check, so
	 * they rely on initData having run first.
	 */
	BaseAdapter adapter;
	
	/**
	 * Raw list of CityInfo given to the adapter. The code clears and refills this same list object
	 * and then notifies the adapter; it never assigns a new list.
	 */
	List cityInfos = new ArrayList();

	/**
	 * Time of the last accepted tap, written and read by CityItemClickListener4 for its 500 ms
	 * debounce.
	 */
	long lastClickTime = 0;
	
	/**
	 * Latest active network as read by setUserVisibleHint or NetworkChangeReceiver. It is null
	 * when there is no active network.
	 */
	NetworkInfo networkInfo;

	/**
	 * True between onStop and the next onResume. During that time, updateListData still rebuilds
	 * the data but leaves the views alone.
	 */
	private boolean paused = false;


	/**
	 * Created with the fragment, registered for connectivity broadcasts in onCreate and
	 * unregistered in onDestroy, so the two calls must stay paired.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	
	public DownloadingFragment() {
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogUtil.error(TAG, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		
		if (networkReceiver != null) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			activity.registerReceiver(networkReceiver, intentFilter);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Downloads resume here only when the fragment is restored from saved state and no city is
		// current. Each city with status 0, 10 or 11 is restarted, and every non-null entry is
		// listed.
		if (savedInstanceState != null) {
			LogUtil.error(TAG, "savedInstanceState != null");
			if (!OfflineMapUI.downloadingCities.isEmpty() && OfflineMapUI.currentCity == null) {
				for (Map.Entry<String, CityInfo> cityInfoEntry : (Set<Map.Entry<String, CityInfo>>) OfflineMapUI.downloadingCities.entrySet()) {
					String cityName = cityInfoEntry.getKey();
					LogUtil.error(TAG, "onCreateView downloadingList.add cityName:" + cityName);
					CityInfo cityInfo = cityInfoEntry.getValue();
					if (cityInfo != null) {
						int status = cityInfo.getStatus();
						if (status == 0 || status == 10 || status == 11) {
							downloadCity(cityName, cityInfo);
						}
						cityInfos.add(cityInfo);
					}
				}
			}
		}
		// The child views are looked up later in initViews through activity.findViewById, not on
		// this inflated view.
		return inflater.inflate(R.layout.offlined_downloading_view, container, false);
	}
	
	@Override
	protected final void initViews() {
		listView = (ListView) activity.findViewById(R.id.downloading_list);
		defaultInfoView = (TextView) activity.findViewById(R.id.downloading_default_info);
	}


	@Override
	protected final void bindListeners() {
		listView.setOnItemClickListener(new CityItemClickListener4(this));
		listView.setOnItemLongClickListener(new CityItemLongClickListener2(this));
	}


	@Override
	protected final void initData() {
		adapter = new OfflineDownloadingAdapter(context, cityInfos);
		listView.setAdapter(adapter);
		// Shows the empty-state text when there is nothing to list. Hiding it again is left to
		// setUserVisibleHint and updateListData.
		if (cityInfos == null || cityInfos.size() == 0) {
			defaultInfoView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onResume() {
		LogUtil.error(TAG, "onResume");
		paused = false;
		// needUpdateList is a shared flag. The list is rebuilt once and the flag cleared, so later
		// resumes skip the rebuild.
		if (OfflineMapUI.needUpdateList) {
			updateListData();
			OfflineMapUI.needUpdateList = false;
		}
		super.onResume();
	}
	
	@Override
	public void onStop() {
		LogUtil.error(TAG, "onStop");
		paused = true;
		super.onStop();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		LogUtil.error(TAG, "setUserVisibleHint");
		super.setUserVisibleHint(isVisibleToUser);
		// On becoming visible, it refreshes networkInfo and rebuilds cityInfos from
		// downloadingCities. Unlike updateListData, it starts no download here.
		if (isVisibleToUser) {
			ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();
			if (cityInfos != null) {
				cityInfos.clear();
			}
			if (!OfflineMapUI.downloadingCities.isEmpty()) {
				for (Map.Entry<String, CityInfo> cityInfoEntry : (Set<Map.Entry<String, CityInfo>>) OfflineMapUI.downloadingCities.entrySet()) {
					CityInfo cityInfo = cityInfoEntry.getValue();
					cityInfos.add(cityInfo);
				}
			}
			adapter.notifyDataSetChanged();
			if (cityInfos == null || cityInfos.size() == 0) {
				defaultInfoView.setVisibility(View.VISIBLE);
			} else {
				defaultInfoView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Static entry used by CityItemClickListener4. It first looks for any listed city with status
	 * 0, 10 or 11, then branches on the tapped city's status. Status 5, 3 or 2 is queued as 2 if
	 * such a city was found, and started otherwise. Status 10 or 11 is removed and followed by the
	 * next queued city if already downloaded; otherwise a prompt is shown. Any other status except
	 * 1 goes to pauseDownload. For example, tapping a status-5 city while another sits at 0 sets
	 * it to 2; with none busy, it goes straight to downloadCity.
	 */
	static void handleItemClick(DownloadingFragment downloadingFragment, CityInfo cityInfo) {
		if (cityInfo != null) {
			boolean makeNoDownTaskStart = false;
			List cityInfos = downloadingFragment.cityInfos;
			int size = cityInfos.size();
			for(int i=0; i < size; i++){
				CityInfo temp = (CityInfo) cityInfos.get(i);
				if (temp.getStatus() == 11 ||
				   temp.getStatus() == 10 ||
				   temp.getStatus() == 0) {
					makeNoDownTaskStart = true;
					break;
				}
			}
			int currentStatus = cityInfo.getStatus();
			if (currentStatus == 5 || currentStatus == 3 || currentStatus == 2) { 
				if (makeNoDownTaskStart) {
					cityInfo.setStatusName("等待中...");
					cityInfo.setStatus(2);
				} else {
					downloadingFragment.downloadCity(cityInfo.getCityName(), cityInfo);
				}
			} else if (currentStatus == 10 || currentStatus == 11) { 
				// A true result from the map manager means the city is complete, so it is dropped
				// from both the shared map and the list before the next waiting city starts.
				boolean success = OfflineMapUI.isCityDownloaded(OfflineMapUI.mapManager, cityInfo);
				if (success) {
					if (OfflineMapUI.downloadingCities.containsKey(cityInfo.getCityName())) {
						OfflineMapUI.downloadingCities.remove(cityInfo.getCityName());
					}
					if (downloadingFragment.cityInfos != null && downloadingFragment.cityInfos.contains(cityInfo)) {
						downloadingFragment.cityInfos.remove(cityInfo);
					}
					downloadingFragment.startNextDownload(downloadingFragment.cityInfos);
				} else {
					PromptDialog.getInstance(downloadingFragment.context).show(R.drawable.tools_prompt_warning, "下载任务启动中  " + cityInfo.getCityName());
				}
			} else if (currentStatus != 1) { 
				downloadingFragment.pauseDownload(cityInfo);
				LogUtil.error(DownloadingFragment.TAG, "---- " + cityInfo.getCityName() + "currentStatus:" + currentStatus);
			}
		}
	}

	/**
	 * Called from the delete dialog for statuses other than 2, 10 and 11. It clears currentCity
	 * and stops the map manager before removing the city. Then it restarts a remaining city that
	 * still has status 0 if there is one, or else starts the first status-2 city.
	 */
	public final void removeTask(CityInfo cityInfo) {
		String cityName = cityInfo.getCityName();
		// A name equal to "" only shows a prompt. Any other name, null included, goes through
		// removal.
		if (!"".equals(cityName)) {
			OfflineMapUI.currentCity = null;
			OfflineMapUI.mapManager.stop();
			if (cityInfos.contains(cityInfo)) {
				cityInfos.remove(cityInfo);
			}
			if (OfflineMapUI.downloadingCities.containsKey(cityName)) {
				OfflineMapUI.downloadingCities.remove(cityName);
			}
			PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, "删除下载任务  " + cityName);
			boolean scheduleNext = false;
			// A city still at status 0 after stop() takes priority over the waiting ones, and only
			// the first such city is restarted.
			for(Object entry:cityInfos){
				CityInfo temp = (CityInfo) entry;
				if (temp.getStatus() == 0) {
					String cName = temp.getCityName();
					downloadCity(cName, temp);
					scheduleNext = true;
					break;
				}
			}
			if (!scheduleNext) {
				startNextDownload(cityInfos);
			}
			adapter.notifyDataSetChanged();
		} else {
			PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, "城市名为空");
		}
	}
	
	/**
	 * Starts only the first status-2 city in list order and returns. A null list, or one with no
	 * status-2 city, does nothing.
	 */
	private void startNextDownload(List cityInfos) {
		if (cityInfos != null) {
			for(Object entry:cityInfos){
				CityInfo temp = (CityInfo) entry;
				if (temp.getStatus() == 2) {
					String cName = temp.getCityName();
					downloadCity(cName, temp);
					return;
				}
			}
		}
	}
	
	/**
	 * Shared start path for taps, deletes, restores and network changes; a null cityName does
	 * nothing. With no network, it only shows a prompt and leaves the status as it was. Otherwise,
	 * a given CityInfo is marked 11 with a progress label and made currentCity before the call. A
	 * true return from downloadByCityName moves it to 0. A false return stops the manager and
	 * keeps the city as currentCity, creating a status-11 placeholder when none was passed.
	 */
	public final void downloadCity(String cityName, CityInfo excitedCityInfo) {
		if (cityName != null) {
			if (!OfflineMapUI.isNetworkAvailable(context)) {
				PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, "网络未连通，请检查网络！");
				return;
			} else {
				if (excitedCityInfo != null) {
					int completeCode = excitedCityInfo.getCompleteCode();
					// A stored completeCode of 100 is shown as 0%, so 100 gives 0% and 37 gives
					// 37%.
					excitedCityInfo.setStatusName("正在下载..." + (completeCode == 100 ? 0 : completeCode) + "%");
					excitedCityInfo.setStatus(11);
					OfflineMapUI.currentCity = excitedCityInfo;
				}
				LogUtil.error(TAG, "downloadMap " + cityName);
				try {
					boolean start = OfflineMapUI.mapManager.downloadByCityName(cityName);
					if (start) {
						LogUtil.error(TAG, " amapManager.downloadByCityName OK " + cityName);
						if (excitedCityInfo != null) {
							excitedCityInfo.setStatus(0);
						}
					} else {
						LogUtil.error(TAG, " amapManager.downloadByCityName fail " + cityName);
						// The placeholder only becomes currentCity; it is added neither to
						// cityInfos nor to downloadingCities.
						if (excitedCityInfo == null) {
							excitedCityInfo = new CityInfo();
							excitedCityInfo.setCityName(cityName);
							excitedCityInfo.setStatus(11);
						}
						OfflineMapUI.currentCity = excitedCityInfo;
						OfflineMapUI.mapManager.stop();
					}
				} catch (AMapException aMapException) {
					aMapException.printStackTrace();
					OfflineMapUI.showDownloadError(context, aMapException);
				}
			}
		}
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDestroy() {

		if (networkReceiver != null) {
			activity.unregisterReceiver(networkReceiver);
		}
		
		super.onDestroy();
	}
	
	
	/**
	 * Clears currentCity first. For status 0, it promotes the first status-2 city to 11 and makes
	 * it currentCity without calling downloadCity for it. Then it stops the manager and marks the
	 * tapped city 5 with a paused label. For status 5, 2 or 3, it marks the city 11 and starts it
	 * again.
	 */
	private void pauseDownload(CityInfo cityInfo) {
		if (cityInfo != null) {
			OfflineMapUI.currentCity = null;
			int status = cityInfo.getStatus();
			String cityName = cityInfo.getCityName();
			if (status == 0) {
				
				for(Object entry:cityInfos){
					CityInfo temp = (CityInfo) entry;
					if (temp.getStatus() == 2) {
						int completeCode = temp.getCompleteCode();
						temp.setStatusName("正在下载..." + (completeCode == 100 ? 0 : completeCode) + "%");
						temp.setStatus(11);
						OfflineMapUI.currentCity = temp;
						break;
					}
				}
				OfflineMapUI.mapManager.stop();
				cityInfo.setStatusName("暂停下载..." + cityInfo.getCompleteCode() + "%");
				cityInfo.setStatus(5);
			} else if (status == 5 || status == 2 || status == 3) {
				cityInfo.setStatusName("正在下载..." + cityInfo.getCompleteCode() + "%");
				cityInfo.setStatus(11);
				adapter.notifyDataSetChanged();
				// downloadCity gets null as the info here, so a successful start does not move
				// this item to 0; it stays at 11.
				downloadCity(cityName, null);
			}
		}
	}
	

	@Override
	public final void updateListData() {
		LogUtil.error(TAG, " updateListData");
		if (cityInfos != null) {
			cityInfos.clear();
		}
		// The lock only excludes other code that also synchronizes on this same map object.
		synchronized (OfflineMapUI.downloadingCities) {
			if (!OfflineMapUI.downloadingCities.isEmpty()) {
				for (Map.Entry<String, CityInfo> cityInfoEntry : (Set<Map.Entry<String, CityInfo>>) OfflineMapUI.downloadingCities.entrySet()) {
					CityInfo cityInfo = cityInfoEntry.getValue();
					String cName = cityInfo.getCityName();
					// Every status-10 entry gets its own downloadCity call, so two such entries
					// mean two start requests in one pass, and currentCity ends as the last one.
					if (cityInfo.getStatus() == 10) {
						LogUtil.error(TAG, "start to download " + cName);
						cityInfo.setStatusName("正在下载..." + cityInfo.getCompleteCode() + "%");
						downloadCity(cName, cityInfo);
					}
					cityInfos.add(cityInfo);
				}
			}
		}
		if (!paused) {
			LogUtil.error(TAG, new StringBuilder(String.valueOf(TAG)).append("updateListData listAdapter.notifyDataSetChanged ").toString());
			adapter.notifyDataSetChanged();
			if (cityInfos == null || cityInfos.size() == 0) {
				defaultInfoView.setVisibility(View.VISIBLE);
			} else {
				defaultInfoView.setVisibility(View.GONE);
			}
		}
	}
	
}
