/*
 * Manages offline map downloads for the AMap SDK on a three-page screen: a city list, the cities
 * being downloaded, and the finished downloads. The SDK's storage folder is chosen before the
 * OfflineMapManager is built. Its onDownload callbacks update static shared state
 * (downloadingCities, currentCity, downloadingCityName) and then ask the attached
 * DownloadingFragment to refresh its list. A Timer runs a refresh task every 100 ms. The download
 * list and tab position go into the instance Bundle and are restored on recreation, with finished
 * cities dropped. onDestroy writes per-city progress strings to SharedPreferences and clears every
 * static collection.
 */
package com.caltemex.obdprj.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapManager.OfflineMapDownloadListener;
import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CityInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DataRefreshListener;
import unnamed.DownloadingFragment;
import unnamed.FirstTabClickListener;
import unnamed.HomePressReceiver;
import unnamed.LogUtil;
import unnamed.NewsCategory;
import unnamed.OfflineDownloadFinishFragment;
import unnamed.OfflineMapCloseListener;
import unnamed.OfflineMapFragment;
import unnamed.OfflineMapHandler;
import unnamed.OfflineMapPageChangeListener;
import unnamed.OfflineMapPagerAdapter;
import unnamed.OfflineMapRefreshTask;
import unnamed.PromptDialog;
import unnamed.SecondTabClickListener;
import unnamed.StorageHelper;
import unnamed.ThirdTabClickListener;
import unnamed.TitleBar;

public class OfflineMapUI extends AbsUI implements OfflineMapDownloadListener {

	private static final String TAG = OfflineMapUI.class.getSimpleName();
	protected TitleBar titleBar;
	protected Button provinceButton, downloadingButton, finishButton;
	public ImageView lineImageView;
	/**
	 * Dialogs in onDownload, startDownload and the no-network branch are shown only while this is
	 * false; onDestroy resets it to false.
	 */
	public static boolean visible = false;
	/** Set by HomePressReceiver when the screen goes to the background; DownloadingFragment clears it. */
	public static boolean needUpdateList = false;
	public TimerTask refreshTask;
	public Timer refreshTimer;

	public ViewPager viewPager;
	Context context = this;
	private ArrayList fragments;
	/**
	 * Static so the static helpers showDownloadError and isCityDownloaded can reach the same
	 * manager; set in onCreate and nulled in onDestroy.
	 */
	public static OfflineMapManager mapManager = null;

	/**
	 * Insertion-ordered, so "the first matching city" in the loops below means the earliest one
	 * added. Keys are city names: save, restore and onDownload all look entries up by
	 * getCityName().
	 */
	public static Map downloadingCities = new LinkedHashMap();

	public static Map cityListMap = new HashMap();
	/**
	 * Name of the city the last progress callback reported for currentCity; in case 0, a first
	 * callback for a new name only records it here.
	 */
	public static String downloadingCityName = "";
	public static CityInfo currentCity = null;
	int lineWidth, lineOffset;
	protected NewsCategory pageType = NewsCategory.News;
	/**
	 * selectedIndex and pendingIndex are the start and end x offsets passed to animateLine when
	 * the tab position is restored.
	 */
	public int selectedIndex;
	public int tabWidth;
	public int pendingIndex;
	public int currentPage = 0;
	/**
	 * Receives message 0x110 from the case 5 branch of onDownload.
	 */
	public  Handler uiHandler = new OfflineMapHandler(this);
	private OfflineMapPagerAdapter pagerAdapter;
	private DataRefreshListener downloadFragment;
	private String[] savedCityKeys;
	
	private final  BroadcastReceiver homePressReceiver = new HomePressReceiver(this);

	public static String getTag() {
		return TAG;
	}

	/**
	 * Static accessors that give other classes access to the private adapter and the registered
	 * refresh listener.
	 */
	public static OfflineMapPagerAdapter getPagerAdapter(OfflineMapUI offlineMapUI) {
		return offlineMapUI.pagerAdapter;
	}

	public static DataRefreshListener getDownloadFragment(OfflineMapUI offlineMapUI) {
		return offlineMapUI.downloadFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.error(TAG, "onCreate");
		setContentView(R.layout.ui_offline_map);
		String sdcardDir = null;
		
		// When external storage is not mounted, sdcardDir stays null and the SDK receives null as
		// its folder.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			StorageHelper storageHelper = new StorageHelper(this);
			File rootDir = new File(storageHelper.getAvailablePath());
			File appDir = new File(rootDir, "acmeapp");
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			File mapDir = new File(appDir, "mapdata");
			if (!mapDir.exists()) {
				mapDir.mkdir();
			}
			// The path must end with a separator because the SDK folder setting is a plain string
			// prefix.
			sdcardDir = mapDir.toString() + "" + "/";
		}
		
		
		
		
		MapsInitializer.sdcardDir = sdcardDir;		
		// The folder has to be assigned before the manager is built, and the manager exists before
		// super.onCreate runs, so code reached from it can already use mapManager.
		mapManager = new OfflineMapManager(this, this);

		super.onCreate(savedInstanceState);
		// Restores only when the static map is empty; if the process kept the map alive, the live
		// entries win over the Bundle copy.
		if (savedInstanceState != null && downloadingCities.isEmpty()) {
			LogUtil.error(TAG, "get savedInstanceState");
			Object carr = savedInstanceState.get("saveCityKey");
			if (carr != null) {
				savedCityKeys = (String[]) carr;
				if (savedCityKeys != null && savedCityKeys.length > 0) {
					// 示例：第一次下载“天津市”仍未完成，第二次下载“北京市”，第三次恢复页面，“北京”已下载完成，“天津”未下完
					List<OfflineMapCity> downloadedCitys = mapManager.getDownloadOfflineMapCityList();//已下载完成城市
					List<String> downloadedCityNames = new ArrayList<String>();
					if (downloadedCitys != null) {
						for (OfflineMapCity localCity : downloadedCitys) {
							downloadedCityNames.add(localCity.getCity());
						}
					}
					// Each key names a Serializable CityInfo stored by onSaveInstanceState; a city
					// the SDK already lists as downloaded is skipped, so only unfinished cities
					// come back.
					for (String key : savedCityKeys) {
						LogUtil.error(TAG, "key:" + key);
						CityInfo cityInfo = (CityInfo) savedInstanceState.getSerializable(key);
						String cityName = cityInfo.getCityName();
						if (downloadedCityNames.contains(cityName)) {
							LogUtil.error(TAG, " 恢复下载列表移除已完成城市 " + cityName);
							// downloadingCities中不再包括下载完成的数据，恢复的时候必须删除之前实例保户的下载完成项
							if (downloadingCities.containsKey(cityName)) {
								downloadingCities.remove(cityName);
							}

						} else {
							downloadingCities.put(key, cityInfo);
						}
					}
				}
			}

			currentPage = savedInstanceState.getInt("beforeItem");// 当前是第几页
			tabWidth = savedInstanceState.getInt("one");// 滚动板块距离
			LogUtil.error(TAG, "savedInstanceState ViewPager beforeItem:" + currentPage + " one:" + tabWidth);
			// Page 0 leaves both offsets at their default of 0. With tabWidth 359, page 2 animates
			// the line from 0 to 718.
			switch (currentPage) {
			case 0:
				break;
			case 1:
				selectedIndex = 0;
				pendingIndex = tabWidth;
				break;
			case 2:
				selectedIndex = 0;
				pendingIndex = tabWidth * 2;
				break;
			}
			LogUtil.error(TAG, "start:" + selectedIndex + "  end:" + pendingIndex);
			// Needs lineImageView already bound by initControl, since animateLine starts the
			// animation on it directly.
			animateLine(selectedIndex, pendingIndex);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		LogUtil.error(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);

		// Each CityInfo is stored under its own name, and the name list goes under "saveCityKey",
		// which onCreate reads first to find them.
		if (downloadingCities != null && downloadingCities.size() > 0) {
			savedCityKeys = new String[downloadingCities.size()];
			int i = 0;
			Iterator cityEntry = downloadingCities.entrySet().iterator();
			while (cityEntry.hasNext()) {
				Map.Entry city = (Map.Entry) cityEntry.next();
				CityInfo cityInfo = (CityInfo) city.getValue();
				outState.putSerializable(cityInfo.getCityName(), cityInfo);
				savedCityKeys[i] = cityInfo.getCityName();
				i++;
			}
			outState.putStringArray("saveCityKey", savedCityKeys);
		}

		// The keys "beforeItem" and "one" must match the ones onCreate reads back.
		outState.putInt("beforeItem", currentPage);
		outState.putInt("one", tabWidth);

	}

	@Override
	protected void initControl() {
		
		titleBar = new TitleBar();

		viewPager = (ViewPager) findViewById(R.id.viewpager_news);
		provinceButton = (Button) findViewById(R.id.button_Province);
		downloadingButton = (Button) findViewById(R.id.button_Downloading);
		finishButton = (Button) findViewById(R.id.button_Download_finish);
		lineImageView = (ImageView) findViewById(R.id.imageview_line);
	}

	@Override
	protected void initControlEvent() {
		provinceButton.setOnClickListener(new FirstTabClickListener(this));
		downloadingButton.setOnClickListener(new SecondTabClickListener(this));
		finishButton.setOnClickListener(new ThirdTabClickListener(this));
		viewPager.setOnPageChangeListener(new OfflineMapPageChangeListener(this));
	}

	@Override
	protected void initMember() {
		super.setSlideFinishEnabled(false);
		LogUtil.error(TAG, "initMember()");
		super.addFUI(R.id.titleBar, titleBar);
		
		// First run after 10 ms, then every 100 ms until onDestroy cancels the timer.
		refreshTimer = new Timer();
		refreshTask = new OfflineMapRefreshTask(this);
		
		refreshTimer.schedule(refreshTask, 10, 100);
		// List order sets page indexes: 0 is the city list, 1 the downloading page, 2 the finished
		// page. onDownload and the restore logic compare against these numbers.
		fragments = new ArrayList();
		OfflineMapFragment dataSource = new OfflineMapFragment();
		DownloadingFragment downloadingPage = new DownloadingFragment();
		OfflineDownloadFinishFragment finishPage = new OfflineDownloadFinishFragment();

		fragments.add(dataSource);
		fragments.add(downloadingPage);
		fragments.add(finishPage);
		pagerAdapter = new OfflineMapPagerAdapter(this, getSupportFragmentManager(), fragments);
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(pagerAdapter);
		// This broadcast is sent when system dialogs close, for example when Home is pressed; the
		// receiver is unregistered in onDestroy.
		IntentFilter localIntentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		registerReceiver(this.homePressReceiver, localIntentFilter);
	}

	@Override
	protected void onResume() {
		LogUtil.error(TAG, "onResume");
		super.onResume();

	}

	/**
	 * Slides the indicator horizontally from x=f to x=f1 over 200 ms; setFillAfter keeps it at f1
	 * once the animation ends.
	 */
	public final void animateLine(float f, float f1) {
		TranslateAnimation translateanimation = new TranslateAnimation(f, f1, 0.0F, 0.0F);
		translateanimation.setFillAfter(true);
		translateanimation.setDuration(200L);
		lineImageView.startAnimation(translateanimation);

	}

	@Override
	public void onAttachedToWindow() {
		LogUtil.error(TAG, "onAttachedToWindow()");
		titleBar.setTitle("地图下载");
		super.setViewVisibility(titleBar.getBackButton(), true);
		titleBar.getBackButton().setBackgroundResource(R.drawable.tools_btn_back_selector);
		titleBar.getBackButton().setOnClickListener(new OfflineMapCloseListener(this));
		super.onAttachedToWindow();
	}

	@Override
	protected void onDestroy() {
		LogUtil.error(TAG, "OfflineMapUI界面的onDestroy");
		
		if (mapManager != null) {
			currentCity = null;
			mapManager.stop();
			// The preferences are wiped first, so only cities written by the loop below survive
			// this instance.
			SharedPreferences cityPreferences = getSharedPreferences("preCityPrefs", MODE_PRIVATE);
			cityPreferences.edit().clear().commit();
			if (downloadingCities != null) {

				Iterator cityEntry = downloadingCities.entrySet().iterator();
				while (cityEntry.hasNext()) {
					Map.Entry city = (Map.Entry) cityEntry.next();
					CityInfo cityInfo = (CityInfo) city.getValue();
					String cityName = cityInfo.getCityName();
					String value = "";
					// Each value is "statusCode,label,cityCode,percent". A city that has a status
					// name and is not in status 2 gets a code-5 pause label with its percentage.
					// Every other city is stored as code 2 waiting at 0%. A city in status 1 stops
					// the loop before its own value is written, so it and all later cities are
					// left out.
					if (cityInfo.getStatus() != 2 && !(cityInfo.getStatusName()==null) && !cityInfo.getStatusName().equals("")) {
						value = "" + "5," + ("暂停下载..." + cityInfo.getCompleteCode() + "%") + "," + cityInfo.getCityCode() + "," + cityInfo.getCompleteCode();
						if (cityInfo.getStatus() == 1) {
							break;
						}
					} else {// 等待中的城市
						value = "" + "2,等待中..." + "," + cityInfo.getCityCode() + "," + 0;
					}
					cityPreferences.edit().putString(cityName, value).commit();
				}
			}
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (homePressReceiver != null) {
			try {
				// Unregistering throws if the receiver was never registered, which happens when
				// initMember did not run; the failure is only logged.
				unregisterReceiver(homePressReceiver);
			} catch (Exception e2) {
				LogUtil.error(TAG, "unregisterReceiver homePressReceiver failure :" + e2.getCause());
			}
		}

		
		// The maps are static, so they must be cleared here or a new instance would see stale
		// entries and skip the Bundle restore.
		if (downloadingCities != null) {
			downloadingCities.clear();
		}
		if (cityListMap != null) cityListMap.clear();
		if (fragments!=null) fragments.clear();
		if (mapManager!= null)
		mapManager = null;
		visible = false;
		super.onDestroy();
	}

	public final void initLineOffset() {
		lineWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line_news).getWidth();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// For example, a width of 1080 px and a 200 px line give (360 - 200) / 3 = 53 px of
		// margin, so tabWidth = 53 * 3 + 200 = 359 px, about one tab width.
		lineOffset = (displaymetrics.widthPixels / 3 - lineWidth) / 3;
		Matrix matrix = new Matrix();
		matrix.postTranslate(lineOffset, 0.0F);
		lineImageView.setImageMatrix(matrix);
		tabWidth = lineOffset * 3 + lineWidth;
	}

	@Override
	public void onDownload(int status, int completeCode, String cityName) {
		LogUtil.error(TAG, TAG + " ondownload cityName" + cityName + "  status  " + status + " completeCode " + completeCode);
		String statusName = "";
		switch (status) {
		case 4:// 下载成功
			statusName = "下载成功";

			// A finished city leaves the list; the next city whose label does not contain the
			// pause text is then set to status 10 and marked as waiting. cityName is reassigned
			// only for the log line.
			if (downloadingCities != null) {
				downloadingCities.remove(cityName);
			}
			if (viewPager != null && viewPager.getCurrentItem() == 1 && !visible && mapManager != null) {
				PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, cityName + " " + "下载完成");
			}
			if (downloadingCities != null && !downloadingCities.isEmpty()) {
				Iterator cityEntry = downloadingCities.entrySet().iterator();
				// 取第一个未暂停的城市，设为等待下载
				while (cityEntry.hasNext()) {
					Map.Entry city = (Map.Entry) cityEntry.next();
					CityInfo cityInfo = (CityInfo) city.getValue();
					if (cityInfo != null && !cityInfo.getStatusName().contains("暂停下载")) {
						statusName = "正在等待下载";
						cityInfo.setStatusName(statusName);
						cityInfo.setStatus(10);
						cityName = cityInfo.getCityName();
						LogUtil.error(TAG, TAG + " cityInfo.getCityName:" + cityName);
						break;
					}
				}
			}
			break;
		case 0:// 下载
			// Progress for any city other than currentCity is ignored without a refresh.
			if (currentCity != null && currentCity.getCityName().equals(cityName)) {
				if (!downloadingCityName.equals(cityName)) {
					LogUtil.error(TAG, " onDowningCityName is change");
					downloadingCityName = cityName;
					return;
				}

				// At 100% the SDK starts unpacking, so the label switches to the unzip text and
				// downloadingCityName is not touched.
				if (completeCode == 100) {
					statusName = "正在解压...";
				} else {
					downloadingCityName = cityName;
					statusName = "正在下载..." + completeCode + "%";
				}
				if (downloadingCities != null) {
					CityInfo temCityInfo = (CityInfo) downloadingCities.get(cityName);
					if (temCityInfo != null) {
						// An unchanged percentage returns early, which skips updateListData for
						// repeated callbacks.
						if (temCityInfo.getCompleteCode() == completeCode) {

							return;// 百分比没有变化
						}
						temCityInfo.setCompleteCode(completeCode);
						temCityInfo.setStatusName(statusName);
						temCityInfo.setStatus(status);
					}
				}
				// A refresh is skipped unless page 1 is showing. Example: callbacks at 37, 37 and
				// 38 while on page 1 refresh twice, because the repeated 37 returns earlier.
				if (viewPager != null && viewPager.getCurrentItem() != 1) {
					return;// 不是下载页面
				}
			} else {
				return;// 城市与当前城市不符一律返回
			}
			break;
		case 1:// 解压
			// Updates percentage, label and status in place; this branch does not check
			// currentCity.
			statusName = "正在解压...";
			if (downloadingCities != null) {
				CityInfo cityInfo = (CityInfo) downloadingCities.get(cityName);
				if (cityInfo != null) {
					cityInfo.setCompleteCode(completeCode);
					cityInfo.setStatusName("正在解压...");
					cityInfo.setStatus(status);
				}
			}
			break;
		case 3:// 暂停
			LogUtil.error(TAG, TAG + " pause");
			break;
		case 2:// 等待

			statusName = "正在等待..";

			break;
		case -1:// 错误
			statusName = "下载错误";
			break;

		case 5:
			// Marks every city as paused except currentCity and cities in status 2, writing its
			// saved percentage into the label, then posts 0x110 to uiHandler.
			if (downloadingCities != null && !downloadingCities.isEmpty()) {

				Iterator cityEntry = downloadingCities.entrySet().iterator();
				// 除当前下载城市外，其余城市设为暂停
				while (cityEntry.hasNext()) {
					Map.Entry city = (Map.Entry) cityEntry.next();
					CityInfo cityInfo = (CityInfo) city.getValue();
					if (cityInfo != null && cityInfo.getStatus() != 2) {
						if (currentCity != null) {
							if (currentCity.getCityName().equals(cityInfo.getCityName())) {
								continue;// 当前下载的城市不暂停
							}
						}
						cityInfo.setStatusName("暂停下载..." + cityInfo.getCompleteCode() + "%");
						cityInfo.setStatus(5);
					}
				}
			}
			if (downloadingCities != null && currentCity != null) {
				uiHandler.sendEmptyMessage(0x110);
			}
			break;
		default:
			break;
		}

		LogUtil.error(TAG, "ondownload cityName" + cityName + "  statusName  " + statusName);

		if (downloadFragment != null){
			downloadFragment.updateListData();
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		LogUtil.error(TAG, "onAttachFragment:" + fragment.getClass());
		// Exact class match, so a subclass of DownloadingFragment would not be registered; the
		// cast fails unless the fragment implements DataRefreshListener, and that failure is only
		// logged.
		if (DownloadingFragment.class.equals(fragment.getClass())) {
			try {

				LogUtil.error(TAG, "onAttachFragment: OK " + DownloadingFragment.class);

				downloadFragment = (DataRefreshListener) fragment;

			} catch (Exception e) {

				LogUtil.error(TAG, "exception：" + e.getMessage());
			}
		}
		super.onAttachFragment(fragment);
	}

	/**
	 * A null city does nothing. Without a network, the prompt and the "not connected" label are
	 * applied only while visible is false. A city already in status 0 is not started again.
	 */
	public final void startDownload(CityInfo cityInfo) {
		if (cityInfo != null) {
			if (!isNetworkAvailable(context)) {

				if (!visible) {
					PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, "网络未连通，请检查网络！");
				
					cityInfo.setStatusName("未连通");
				}
			} else {
				try {
					int status = cityInfo.getStatus();
					LogUtil.error(TAG, "start to download " + cityInfo.getCityName() + " status:" + status);
					if (status != 0) {

						// If the SDK refuses to start, the city is checked against its downloaded
						// list. If it is already there, it is removed, announced, currentCity is
						// cleared, and the first city in status 2 is moved to status 10.
						boolean result = mapManager.downloadByCityName(cityInfo.getCityName());
						if (!result) {
							LogUtil.error(TAG, "下载任务启动失败");
							String fileName = cityInfo.getCityName();
							List<OfflineMapCity> offlineMapCitys = mapManager.getDownloadOfflineMapCityList();
							boolean isDownCity = false;
							for (OfflineMapCity localCity : offlineMapCitys) {
								if (localCity.getCity().equals(fileName)) {
									if (downloadingCities.containsKey(fileName)) {
										downloadingCities.remove(fileName);
									}
									isDownCity = true;
									break;
								}

							}
							if (isDownCity) {
								if (!visible) {
									PromptDialog.getInstance(context).show(R.drawable.tools_prompt_warning, fileName + " " + "下载完成");
								}
								currentCity = null;
								Iterator cityEntry = downloadingCities.entrySet().iterator();
								while (cityEntry.hasNext()) {
									Map.Entry city = (Map.Entry) cityEntry.next();
									CityInfo entrycity = (CityInfo) city.getValue();
									if (entrycity.getStatus() == 2) {
										entrycity.setStatus(10);
										break;
									}
								}
							}
							return;
						} else {
							LogUtil.error(TAG, "下载任务启动成功");
							// Status 0 marks the city as started, so a second call for it becomes
							// a no-op.
							cityInfo.setStatus(0);
						}
					}

				} catch (AMapException e) {
					e.printStackTrace();
					showDownloadError(context, e);
				}
			}

		}
	}

	/**
	 * A null exception or a null or empty message shows nothing. The IO message is replaced with a
	 * storage-error text, and the socket-timeout message returns without a prompt or a stop. Every
	 * other message is shown unchanged, after which the manager is stopped and currentCity is
	 * cleared.
	 */
	public static void showDownloadError(Context ctx, AMapException e) {
		if (e != null) {
			String msg = e.getErrorMessage();
			if (msg != null && !msg.equals("")) {
				if ("http连接失败 - ConnectionException".equals(msg) || "key鉴权失败".equals(msg) || "无效的参数 - IllegalArgumentException".equals(msg)) {
					// 显示原始错误信息
				} else if ("IO 操作异常 - IOException".equals(msg)) {
					msg = "存储出错";
				} else if ("空指针异常 - NullPointException".equals(msg) || "协议解析错误 - ProtocolException".equals(msg)) {
					// 显示原始错误信息
				} else if ("socket 连接超时 - SocketTimeoutException".equals(msg)) {
					return;
				} else if ("socket 连接异常 - SocketException".equals(msg) || "未知主机 - UnKnowHostException".equals(msg)
						|| "服务器连接失败 - UnknownServiceException".equals(msg) || "未知的错误".equals(msg)) {
					// 显示原始错误信息
				} else if ("url异常 - MalformedURLException".equals(msg)) {
					// 显示原始错误信息
				}

				PromptDialog.getInstance(ctx).show(R.drawable.tools_prompt_warning, msg);

				if (mapManager != null) {
					currentCity = null;
					mapManager.stop();

				}
			}
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Both a missing active network and one reported as unavailable return false.
		return network != null && network.isAvailable();
	}

	/**
	 * Returns false for a null manager or city; otherwise it scans the SDK's downloaded list for
	 * an exact city-name match and logs each entry it visits.
	 */
	public static boolean isCityDownloaded(OfflineMapManager manager, CityInfo info) {
		if (manager == null || info == null) return false;
		List<OfflineMapCity> downloadedCitys = manager.getDownloadOfflineMapCityList();

		String cityFileName = info.getCityName();
		boolean isDownloaded = false;
		for (OfflineMapCity localCity : downloadedCitys) {
			LogUtil.error(TAG, "已下载 " + localCity.getCity());
			if (cityFileName.equals(localCity.getCity())) {
				isDownloaded = true;
				break;
			}
		}
		return isDownloaded;
	}
}
