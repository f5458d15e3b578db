/*
 * Lists points of interest near the device for a keyword passed in the starting intent. initMember
 * reads the keyword, wires a PoiSearchAdapter to the shared poiList and starts locating. When an
 * AMapLocation fix arrives, the coordinates are stored, locating is stopped, and a
 * NearbyPoiSearchTask is run with the keyword. Static getters expose private state (list, adapter,
 * coordinates, radius, handler) to helper classes such as the task, the handler and the refresh
 * callback. loadPoiPages flattens paged search results into poiList, which the adapter then
 * displays once notified.
 */
package com.caltemex.obdprj.ui;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.poisearch.PoiItem;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.tools.app.AbsUI;
import com.tools.widget.RTPullListView;
import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LastLocation;
import unnamed.LogUtil;
import unnamed.MapHelper;
import unnamed.NearbyBackClickListener;
import unnamed.NearbyHandler;
import unnamed.NearbyLoadCallback;
import unnamed.NearbyPoiSearchTask;
import unnamed.NetworkAsyncTask;
import unnamed.PoiSearchAdapter;
import unnamed.TitleBar;

/**
 * 附近信息列表界面
 */
public class NearbyListViewUI extends AbsUI implements AMapLocationListener {
	private static final String TAG = NearbyListViewUI.class.getSimpleName();

	private LastLocation locationHelper;


	/**
	 * One list instance for the screen's lifetime; the adapter holds this same object, so
	 * loadPoiPages and clearAndNotify change what it shows.
	 */
	private List poiList = new ArrayList();

	private String poiName = null;

	TitleBar titleBarFragment;

	private PoiSearchAdapter adapter;

	private RTPullListView listView;

	/**
	 * Stays 0 until the first AMapLocation fix is received.
	 */
	private double latitude = 0;

	private double longitude = 0;

	/**
	 * Only read through getSearchRadius; nothing in this class changes it.
	 */
	private int searchRadius = 5000;

	private NetworkAsyncTask searchTask;
	
	/**
	 * Created when the field is initialised, so getHandler returns it even before onCreate.
	 */
	private Handler handler = new NearbyHandler(this);
	
	public static String getTag() {
		return TAG;
	}

	public static RTPullListView getListView(NearbyListViewUI mgr) {
		return mgr.listView;
	}

	public static List getPoiList(NearbyListViewUI mgr) {
		return mgr.poiList;
	}

	public static PoiSearchAdapter getAdapter(NearbyListViewUI mgr) {
		return mgr.adapter;
	}

	public static double getLatitude(NearbyListViewUI mgr) {
		return mgr.latitude;
	}

	public static double getLongitude(NearbyListViewUI mgr) {
		return mgr.longitude;
	}

	public static int getSearchRadius(NearbyListViewUI mgr) {
		return mgr.searchRadius;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setNoTitle();
		setContentView(R.layout.ui_nearby_listview);

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initControl() {
		// //////////////////////////////////
		// 标题栏控件
		titleBarFragment = new TitleBar();
		listView = (RTPullListView) findViewById(R.id.pullListView);
	}

	@Override
	protected void initControlEvent() {
		listView.setOnRefreshListener(new NearbyLoadCallback(this));
	}

	@Override
	protected void initMember() {
		// 给指定 View id 设置内容
		super.addFUI(R.id.titleBar_nearBy, titleBarFragment);

		// 获取传递过来的数据。。
		// 获取 Bundle 数据
		Bundle bundle = NearbyListViewUI.this.getIntent().getExtras();
		// 获取其中的指定数据
		if (bundle != null) {
			// The key is the string "1", built as 1 + "", and a sender has to put the keyword
			// under that exact key. poiName stays null when there are no extras.
			poiName = bundle.getString(1 + "");
			LogUtil.error(TAG, "extras poiName:" + poiName);
		}
		// The locals are read through the static getters and refer to the same list view and list
		// as the fields.
		RTPullListView listView = NearbyListViewUI.getListView(this);
		List poiList = NearbyListViewUI.getPoiList(this);
		PoiSearchAdapter poiAdapter = new PoiSearchAdapter(getApplicationContext(), poiList);
		adapter = poiAdapter;
        listView.setAdapterAndRefreshTime(adapter);

		// The list is put into its refresh state before locating starts, and the search that
		// follows a fix fills it.
		listView.clickToRefresh2();
		startLocation3();
	}

	/**
	 * Clears first, then notifies, so the list view redraws with no rows.
	 */
	public static void clearAndNotify(final BaseAdapter adapter,
			final List poiList) {
		poiList.clear();
		adapter.notifyDataSetChanged();
	}

	public static void notifyAdapter(final BaseAdapter adapter) {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Pages run from 1 to pageCount inclusive. A page that throws AMapException is skipped and the
	 * next page is tried; null pages and null items are also skipped. Example: pageCount 2, page 1
	 * holds 10 items and page 2 is null, so the method returns 10. It returns 0 when either
	 * argument is null.
	 */
	public static int loadPoiPages(List poiList, PoiPagedResult poiResult) {
		if (poiList != null && poiResult != null) {
			// 先根据 pageCount 同步 PoiItem 到 poiList 中
			poiList.clear();
			int cpagecount = poiResult.getPageCount();
			LogUtil.error(TAG, "PoiPagedResult page count:" + cpagecount);

			// 循环外面 page
			for (int n = 1; n <= cpagecount; n++) {
				LogUtil.error(TAG, "n:" + n);
				try {
					// 获得 第 n 页
					List itemList = poiResult.getPage(n);

					if (itemList != null) {
						// 循环里面 item
						int itemCount = itemList.size();
						LogUtil.error(TAG, "PoiPagedResult item count:"
								+ itemCount);
						for (int i = 0; i < itemCount; i++) {
							LogUtil.error(TAG, "i:" + i);
							PoiItem item = (PoiItem) itemList.get(i);
							if (item != null) {
								poiList.add(MapHelper.asPoiItem(item));
							}
						}
					} else {
						LogUtil.error(TAG, "item == null____n:" + n);
					}

				} catch (AMapException e) {
					e.printStackTrace();
				}
			}
		}

		return poiList != null && poiResult != null ? poiList.size() : 0;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// 定位
	// /////////////////////////////////////////////////////////////////////////////////////////



	public final void startLocation3() {

		// The helper has to be stored here, because the AMapLocation callback and onDestroy both
		// use it.
		locationHelper = LastLocation.getInstance();

		// Location is started only when no last location is cached; otherwise the cached fix is
		// handed to onLocationChanged, which starts the nearby search.
		if (LastLocation.getLastLocation() == null) {

			locationHelper.init(ui);

			locationHelper.startLocation();

		} else {
			onLocationChanged(LastLocation.getLastLocation());
		}
		LogUtil.error(TAG, "startLocation()");

		// The toast is shown on both branches, including when a cached location is used.
		showToast("开始定位...");
	}

	@Override
	public void onLocationChanged(Location location) {

		if (location != null) {

			LogUtil.error(TAG, "onLocationChanged(a)->location:"
					+ location.getLatitude());

			LogUtil.error(TAG, "onLocationChanged(a)->location:"
					+ location.getLongitude());
		}

	}

	@Override
	public void onProviderDisabled(String provider) {

		LogUtil.error(TAG, "onProviderDisabled()->provider:" + provider);

	}

	@Override
	public void onProviderEnabled(String provider) {

		LogUtil.error(TAG, "onProviderEnabled()->provider:" + provider);

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

		LogUtil.error(TAG, "onStatusChanged()->provider:" + provider
				+ ",status:" + status);

	}

	@Override
	public void onLocationChanged(final AMapLocation location) {

		if (location != null) {

			LogUtil.error(TAG, "onLocationChanged(b)->location:"
					+ location.getLatitude());

			LogUtil.error(TAG, "onLocationChanged(b)->location:"
					+ location.getLongitude());

			if (locationHelper != null) {

				locationHelper.stopLocation();

			}

			LogUtil.error(TAG, "stopLocation()");

			showToast("停止定位...");

			showToast("得到定位数据。");

			MapHelper.logLocation(location);
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			String poiName = this.poiName;
			LogUtil.error(TAG, "request:poiName:" + poiName);
			if (!isEmptyString(poiName)) {
				// A new task is made for each fix and replaces the previous reference.
				searchTask = new NearbyPoiSearchTask(this, this, poiName);
				searchTask.execute("");
			}
		}
	}

	public static Handler getHandler(NearbyListViewUI mgr) {

		return mgr.handler;

	}
	@Override
	public void onAttachedToWindow() {
		// Without a keyword the title is left unchanged.
		if (poiName != null) {
			titleBarFragment.setTitle(poiName);
		}
		super.onAttachedToWindow();
		titleBarFragment.getBackButton().setBackgroundResource(
				R.drawable.tools_btn_back_selector);

		titleBarFragment.getBackButton().setOnClickListener(
				new NearbyBackClickListener(this));// 标题栏返回按钮监听

	}

	@Override
	protected void onDestroy() {
		// The helper exists only after startLocation3 has run, hence the null check.
		if (locationHelper != null) {
			locationHelper.destroyLocation();
		}
		LogUtil.error(TAG, "destoryLocation()");
		showToast("结束定位...");
		super.onDestroy();
	}
}
