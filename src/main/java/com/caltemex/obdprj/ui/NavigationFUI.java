/*
 * Shows an AMap map, plans a route to a destination with TBT, draws it with camera markers, fills
 * the turn guidance panels and speaks prompts through TTS, while recording video through a 1x1
 * overlay surface with a static camera and recorder. initData restores the car position and sets
 * up TBT and TTS; onResume and onMapLoaded then either request a route directly or fetch a ready
 * one by routeIndex. Location fixes update carPoint and reach TBT through SetGPSInfor. Route, TBT
 * and recording state is static and is reached through static accessors. onStart opens the camera
 * and registers TTSBroadcast, and onPause, onStop and onDestroy release them.
 */
package com.caltemex.obdprj.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMap.OnMyLocationChangeListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.search.core.LatLonPoint;
import com.autonavi.cvc.lib.tts.TTS;
import com.autonavi.tbt.DGNaviInfo;
import com.autonavi.tbt.TBT;
import com.autonavi.tbt.navi.FrameForTBT;
import com.autonavi.tbt.navi.SetGPSInfor;
import com.tools.map.Poi;
import com.tools.sqlite.SQLiteObserver;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LastLocation;
import unnamed.AlertDialogBuilder;
import unnamed.RecordController;
import unnamed.MapHelper;
import unnamed.PrefsHelperHolder;
import unnamed.DateUtil;
import unnamed.LogUtil;
import unnamed.RecordState;
import unnamed.PromptDialog;
import unnamed.MapUtil;
import unnamed.VideoSettingDao;
import unnamed.ResourceConfig;
import unnamed.CityCoordinates;
import unnamed.BaseFragment;
import unnamed.NavigationHandler;
import unnamed.NaviDataObserver;
import unnamed.RouteTimeoutTask2;
import unnamed.NaviInfoHandler;
import unnamed.LocationSettingsListener2;
import unnamed.DialogDismissListener2;
import unnamed.RouteButtonListener;
import unnamed.RouteFetchTask2;
import unnamed.CameraCallback;
import unnamed.MoveCameraCallback;
import unnamed.NavigationClickListener2;

/** Fragment for navigation. */
public class NavigationFUI extends BaseFragment implements SurfaceHolder.Callback, AMapLocationListener, InfoWindowAdapter,
		OnCameraChangeListener, OnInfoWindowClickListener, OnMapClickListener, OnMapLoadedListener, OnMapLongClickListener,
		OnMarkerClickListener, OnMyLocationChangeListener, LocationSource
{
	/**
	 * Used as the log tag here and handed out through getLogTag so TTSBroadcast logs under the
	 * same tag.
	 */
	private static final String TAG = NavigationFUI.class.getSimpleName();

	/** Whether the route has been calculated(or fetched). */
	public static boolean isRouteReady = false;
	/**
	 * Static, so it outlives a fragment instance. It is set by setDirectNavi or by onMapLoaded
	 * when a route must be requested from TBT through calculateRoute, as opposed to fetched
	 * through startRouteTask, and stopNavigation clears it again.
	 */
	private static boolean isDirectNavi = false;

	/** Index of the route to navigate. */
	public static int routeIndex = 0;
	/** Whether the navigation system is initialized. */
	public static boolean naviInitialized = false;

	/**
	 * Created as a NaviInfoHandler in initData and replaced on every initData. onDestroy drops its
	 * queued messages and nulls it, so code posting to it must expect null after a destroy.
	 */
	public static Handler naviHandler = null;
	/**
	 * A new receiver is built and registered in each onStart and unregistered in onStop, so those
	 * two calls must stay paired.
	 */
	NavigationFUI$TTSBroadcast ttsReceiver;

	/** destination */
	public Poi poi;
	/**
	 * Stays null until onResume finds the map fragment's map ready. The zoom and car-marker
	 * helpers check it before use.
	 */
	public AMap aMap = null;
	/** TBT used for navigation. */
	public static TBT tbt;
	/**
	 * The frame that TBT was initialised with. initData points it at this fragment and onDestroy
	 * detaches it with setNaviFui(null).
	 */
	public static FrameForTBT frameTbt;
	/**
	 * Latest guidance snapshot, read by setGuideVisible and onCameraChange to place and rotate the
	 * car. It is not assigned anywhere in this class.
	 */
	public DGNaviInfo naviInfo;
	/** Current position of the car. */
	public static LatLonPoint carPoint;
	/** Destination point of the route. */
	private static LatLonPoint destPoint;
	/** Whether a destination has been set. */
	public boolean hasDestination = false;
	/**
	 * Only read and written through the static setReroutePending and isReroutePending accessors.
	 */
	private boolean reroutePending = false;

	/** Whether the navigation is started. */
	public boolean naviStarted = false;
	/** Whether the map should be centered on the next location fix. */
	public boolean needLocate = true;
	/** Whether current status is GPS-fixed(AMapLocation provider = 'gps'). */
	private boolean gpsFixed = false;
	/**
	 * When true, updateNaviInfo turns the camera to the car's direction and rotate gestures are
	 * off. When false, the map keeps its bearing and onCameraChange rotates the car marker
	 * instead. toggleNorthUp flips it.
	 */
	private boolean northUp = false;

	/**
	 * Registered in initData on the system setting location_providers_allowed with a
	 * NaviDataObserver, and unregistered in onDestroy.
	 */
	SQLiteObserver dbObserver = null;
	SQLiteObserver.IObserverListener dbListener = null;

	/**
	 * Holds the TTS.init result so onResume can turn speech back on after onStop or onDestroy
	 * forced ttsEnabled to false.
	 */
	private boolean ttsReady = false;
	/** Whether TTS playback is enabled. */
	public boolean ttsEnabled = false;
	/** Whether display traffic data on the map. */
	private boolean trafficEnabled = false;

	/** Stores all points for route line. */
	private List routePoints;
	/** Points of route segment.  */
	private double[] segCoords;
	/** The poly line of route. */
	private Polyline routeLine;

	/**
	 * Holder of the 1x1 recording surface built in onStart. It is passed to RecordController and
	 * refreshed by the SurfaceHolder callbacks.
	 */
	SurfaceHolder surfaceHolder = null;

	private LinearLayout rootLayout;

	private ImageButton locateButton;

	private SupportMapFragment mapFragment;

	private RelativeLayout turnInfoTop;
	private RelativeLayout turnInfoBottom;
	private ImageView turnIcon;
	private TextView segRestDistView;
	private TextView roadNameView;
	private TextView restTimeView;
	private TextView restDistView;

	private EditText searchInput;

	private ImageButton routeInfoButton;
	private ImageButton zoomOutButton;
	private ImageButton zoomInButton;

	private LinearLayout searchTopView;

	/** The start point of the route. */
	private Marker startMarker;
	/** The end(destination) point of the route. */
	private Marker endMarker;
	/** Marker for the car. */
	private Marker carMarker;
	/** Markers of all camera points. */
	private List cameraMarkers;

	/** Bearing of the map camera. */
	private float cameraBearing = 0;

	/**
	 * Receives the numeric message codes posted by sendHandlerMessage and runs the routeTimeout
	 * runnable. onDestroy clears its queue and nulls it together with routeTimeout.
	 */
	private Handler handler = new NavigationHandler(this);
	/** Route request timeout. */
	Runnable routeTimeout = new RouteTimeoutTask2(this);

	/** Custom info window views of markers. */
	private LinearLayout infoWindowLayout;
	private TextView infoTitleView; // 标题
	private Button infoArrowButton;

	/**
	 * The latest route fetch started by startRouteTask; onDestroy cancels it.
	 */
	protected AbsTaskHttpWait httpTask;

	/**
	 * Set in onCreateView; the init steps log their elapsed time from it.
	 */
	long startTime;

	/**
	 * Set by activate and cleared by stopLocation3. onLocationChanged(AMapLocation) skips its
	 * processing while this is null, and it is never invoked in this class.
	 */
	protected LocationSource.OnLocationChangedListener locationListener;
	protected LocationManagerProxy locationManager;

	/**
	 * Forwards each fix to tbt. onLocationChanged recreates it if a fix arrives before initData
	 * has set it.
	 */
	private SetGPSInfor gpsInfor;
	/**
	 * Speed cameras of the selected route as returned by tbt.getAllCamera; onDestroy nulls it.
	 */
	private com.autonavi.tbt.Camera[] cameras;

	/**
	 * The chronometer, the window manager and the container of the recording surface are built in
	 * onStart and removed again in onStop.
	 */
	Chronometer chronometer;
	WindowManager windowManager;
	LinearLayout surfaceContainer;

	/**
	 * These static accessors let other classes, such as TTSBroadcast and the listener classes
	 * given this fragment, read and change private state of one fragment instance.
	 */
	public static FragmentActivity getActivity(NavigationFUI fui) {
		return fui.activity;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static LinearLayout getInfoWindowLayout(NavigationFUI fui) {
		return fui.infoWindowLayout;
	}

	public static Marker getStartMarker(NavigationFUI fui) {
		return fui.startMarker;
	}

	public static Marker getEndMarker(NavigationFUI fui) {
		return fui.endMarker;
	}

	public static List<LatLng> getRoutePoints(NavigationFUI fui) {
		return fui.routePoints;
	}

	/**
	 * Nulls the list rather than clearing it; drawRoute builds a new one on its next call.
	 */
	public static void clearRoutePoints(NavigationFUI fui) {
		fui.routePoints = null;
	}

	public static void setRouteLine(NavigationFUI fui, Polyline routeLine) {
		fui.routeLine = routeLine;
	}

	public static Polyline getRouteLine(NavigationFUI fui) {
		return fui.routeLine;
	}

	public static void setDestPoint(LatLonPoint point) {
		destPoint = point;
	}

	public static LatLonPoint getDestPoint() {
		return destPoint;
	}

	public static void setDirectNavi() {
		isDirectNavi = true;
	}

	public static void setReroutePending(NavigationFUI fui, boolean pending) {
		fui.reroutePending = pending;
	}

	public static boolean isReroutePending(NavigationFUI fui) {
		return fui.reroutePending;
	}

	public static void setTrafficEnabled(NavigationFUI fui, boolean enabled) {
		fui.trafficEnabled = enabled;
	}

	public static boolean isTrafficEnabled(NavigationFUI fui) {
		return fui.trafficEnabled;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		// Starts the clock that the later init steps use for their timing logs.
		startTime = DateUtil.nowMillis();
		return inflater.inflate(R.layout.ui_navigation, container, false);
	}

	@Override
	protected final void initViews() {
		// Only created here. initData adds it into R.id.navi_map and onResume asks it for the map.
		mapFragment = SupportMapFragment.newInstance();

		rootLayout = (LinearLayout) activity.findViewById(R.id.navi_root);
		locateButton = (ImageButton) activity.findViewById(R.id.btn_navi_locate);
		turnInfoTop = (RelativeLayout) activity.findViewById(R.id.guide_turn_info_top);
		turnInfoBottom = (RelativeLayout) activity.findViewById(R.id.guide_turn_info_bottom);

		turnIcon = (ImageView) activity.findViewById(R.id.img_guide_turn);

		segRestDistView = (TextView) activity.findViewById(R.id.txt_seg_rest_dist);
		roadNameView = (TextView) activity.findViewById(R.id.txt_current_road_name);
		restTimeView = (TextView) activity.findViewById(R.id.txt_rest_time); // 剩余时间
		restDistView = (TextView) activity.findViewById(R.id.txt_rest_dist);

		searchInput = (EditText) activity.findViewById(R.id.et_navi_search_addpoint_input);

		routeInfoButton = (ImageButton) activity.findViewById(R.id.btn_navi_route_info);
		zoomOutButton = (ImageButton) activity.findViewById(R.id.btn_zoom_out);
		zoomInButton = (ImageButton) activity.findViewById(R.id.btn_zoom_in);

		searchTopView = (LinearLayout) activity.findViewById(R.id.ll_navi_search_top_view);
	}

	@Override
	protected final void bindListeners() {
		// One listener instance serves all six clickable views.
		NavigationClickListener2 m_routeOnClickListener = new NavigationClickListener2(this);

		locateButton.setOnClickListener(m_routeOnClickListener);
		turnInfoTop.setOnClickListener(m_routeOnClickListener);

		searchInput.setOnClickListener(m_routeOnClickListener);

		routeInfoButton.setOnClickListener(m_routeOnClickListener);

		zoomOutButton.setOnClickListener(m_routeOnClickListener);
		zoomInButton.setOnClickListener(m_routeOnClickListener);

		LogUtil.error(TAG, TAG + " navi initControlEvent over time " + (DateUtil.nowMillis() - startTime));
	}

	@Override
	protected final void initData() {
		Intent intent = activity.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// The destination Poi may come from the launching intent. onMapLoaded turns it
				// into destPoint and starts routing, and initAMap4 hides the search bar when it is
				// set.
				poi = (Poi) bundle.getParcelable("key_poi");
			}
		}
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.navi_map, mapFragment);
		fragmentTransaction.commit();

		LogUtil.error(TAG, TAG + " navi \tfragmentTransaction.add(R.id.navi_map, map) over time "
				+ (DateUtil.nowMillis() - startTime));

		// coordinate
		carPoint = new LatLonPoint(0, 0);
		// Prefers the last known fix. Otherwise it falls back to the position onDestroy saved in
		// preferences, or to beijingCenter when nothing was saved. The saved values are strings
		// and are parsed with Double.parseDouble.
		AMapLocation location = LastLocation.getLastLocation();
		if (location != null) {
			carPoint.setLatitude(location.getLatitude());
			carPoint.setLongitude(location.getLongitude());
		} else {
			carPoint.setLatitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString(
					"current_gps_lat_2", "" + CityCoordinates.beijingCenter.latitude)));
			carPoint.setLongitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString(
					"current_gps_lng_2", "" + CityCoordinates.beijingCenter.longitude)));
		}

		// TBT and its frame are static, so later fragment instances reuse them; initTbt creates
		// only the ones that are null.
		if (tbt == null || frameTbt == null) {
			initTbt(activity);
		}
		frameTbt.setNaviFui(this);
		// Coordinates go in longitude first, the same x,y order in which drawRoute reads segment
		// coordinates back.
		tbt.setCarLocation(1, carPoint.getLongitude(), carPoint.getLatitude());
		LogUtil.error(TAG, TAG + " navi TBT init over time " + (DateUtil.nowMillis() - startTime));

		gpsInfor = new SetGPSInfor(tbt);
		TTS.initIsResV4(activity, ResourceConfig.getResourceFileName(), ResourceConfig.getResourceFileNameCopy());
		// Speech is enabled only if TTS.init succeeds, and ttsReady keeps that result for
		// onResume.
		ttsReady = ttsEnabled = TTS.init();
		LogUtil.error(TAG, TAG + " navi TTS init over time " + (DateUtil.nowMillis() - startTime)
				+ " TTStatus " + ttsEnabled);

		// Starts with the guidance panels hidden: updateGuide(false, ...) hides the top panel, and
		// the bottom one is hidden just below.
		updateGuide(false, "", "");
		if (turnInfoBottom != null) {
			turnInfoBottom.setVisibility(View.GONE);
		}
		updateTrafficButton(false);

		LogUtil.error(TAG, TAG + " navi initWidgetDisplay over time " + (DateUtil.nowMillis() - startTime));

		// onReRouteResult ignores results until this is true, and onDestroy resets it.
		naviInitialized = true;
		if (!isGpsEnabled()) {
			final AlertDialogBuilder alert = new AlertDialogBuilder(activity);
			alert.setTitle("GPS状态");
			alert.setMessage("GPS没打开,请打开");
			alert.setPositiveButton("确定", new LocationSettingsListener2(this)).setNegativeButton("取消",
					new DialogDismissListener2(this)).create().show();

		}

		// Replacing the static handler means that only the newest fragment receives navigation
		// info messages.
		naviHandler = new NaviInfoHandler(this);
		dbObserver = new SQLiteObserver(context);
		dbListener = new NaviDataObserver(this);
		dbObserver.registerSystem("location_providers_allowed", dbListener);

		LogUtil.error(TAG, TAG + " navi init over time " + (DateUtil.nowMillis() - startTime));

	}

	/** starts recording audio and video. */
	public final void startRecording() {
		// Does nothing unless navigation recording is on in the video settings and no recording is
		// running. Without a camera it only warns. With the camera still open it records only when
		// both mCamera and recorder exist, and it tells the drive record screen only if recording
		// starts. If the camera was closed it warns and calls releaseCamera, which does nothing
		// when mCamera is already null.
		if (VideoSettingDao.getVideoSetInfo().isRecordNavigationing() && !RecordState.isRecording) {
			if (!RecordController.hasCamera(activity)) {
				PromptDialog prompt = new PromptDialog(context);
				prompt.setIcon(R.drawable.tools_prompt);
				prompt.setStatusIcon(R.drawable.tools_prompt_warning);
				prompt.setMessage("摄像头不可用！");
				prompt.show();
				return;
			}
			if (!RecordState.isCameraClosed()) {
				LogUtil.info(TAG, "mCamera-->" + mCamera);
				if (mCamera != null && recorder != null) {
					boolean getResult = recorder.startRecording();
					if (getResult) {
						sendRecordBroadcast(activity, true);
					}
				}
			}
			else {
				PromptDialog prompt = new PromptDialog(context);
				prompt.setIcon(R.drawable.tools_prompt);
				prompt.setStatusIcon(R.drawable.tools_prompt_warning);
				prompt.setMessage("摄像头关闭，请稍后重新录制");
				prompt.show();
				releaseCamera();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.error(TAG, "record onStart()");

		Context mFirstContext = this.activity;
		LogUtil.info(TAG, "prepare ui -------->>>>" + mFirstContext);
		// Builds an off-layout recording surface. A SurfaceView and a chronometer sit in a
		// container that is added straight to the window manager as a 1x1 window that takes no
		// focus or touches, so the recorder gets a surface without taking layout space or user
		// input.
		surfaceContainer = new LinearLayout(mFirstContext);
		WindowManager.LayoutParams linearLayoutLp = new WindowManager.LayoutParams();
		linearLayoutLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		linearLayoutLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		SurfaceView surfaceView = new SurfaceView(mFirstContext);
		chronometer = new Chronometer(mFirstContext);

		surfaceContainer.setLayoutParams(linearLayoutLp);
		surfaceContainer.addView(surfaceView);
		surfaceContainer.addView(chronometer);

		windowManager = (WindowManager) mFirstContext.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		lp.width = 1;
		lp.height = 1;
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		windowManager.addView(surfaceContainer, lp);

		// openCamera yields null when Camera.open throws. startRecording checks mCamera before it
		// uses the recorder.
		mCamera = openCamera();
		RecordState.setCameraClosed(false);
		recorder = new RecordController(mFirstContext, surfaceHolder, chronometer, mCamera);
		// A fresh receiver every start; onStop unregisters this same instance.
		ttsReceiver = new NavigationFUI$TTSBroadcast(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.caltemex.obdprj.ui.MediaRecorderUI");
		this.activity.registerReceiver(ttsReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error(TAG, "record onResume()");
		// aMap is fetched only once. If getMap is still null here, it stays null until a later
		// resume.
		if (aMap == null) {
			if (mapFragment.getMap() == null) {
				LogUtil.error(TAG, "map.getMap() == null");
			}
			else {
				aMap = mapFragment.getMap();
				// map is available
				handler.sendEmptyMessage(257);
				LogUtil.error(TAG, "map.getMap() != null");
			}
		}
		LogUtil.error(TAG, TAG + " onResume");
		// Route setup runs only before navigation starts. A direct-navigation destination gets a
		// new TBT request through calculateRoute. A ready route is fetched by routeIndex, but only
		// when no Poi was passed, because onMapLoaded handles the Poi case. Both branches can run
		// in one call when both flags are set.
		if (!naviStarted) {
			if (isDirectNavi) {
				LogUtil.error(TAG, TAG + " onResume isDirectNavi");
				hideView(searchTopView);
				if (destPoint != null) {
					hasDestination = true;
					LatLng destLatLng = new LatLng(destPoint.getLatitude(), destPoint.getLongitude());
					calculateRoute(destLatLng);
				}
			}
			if (isRouteReady) {
				LogUtil.error(TAG, TAG + " onResume isRouteReady");
				hideView(searchTopView);
				if (poi == null && destPoint != null) {
					hasDestination = true;
					LatLng destLatLng = new LatLng(destPoint.getLatitude(), destPoint.getLongitude());
					setRouteMarkers(destLatLng);
					startRouteTask(routeIndex);
				}
			}
		}
		// Restores speech that onStop switched off.
		ttsEnabled = ttsReady;
	}

	/**
	 * Turning it off resets the camera bearing to 0. Turning it on resets the car marker's angle
	 * to 0, because updateNaviInfo then rotates the camera instead. Rotate gestures are allowed
	 * only while northUp is false.
	 */
	public static void toggleNorthUp(NavigationFUI fui) {
		if (fui.northUp) {
			fui.northUp = false;
			if (fui.aMap != null) {
				fui.aMap.moveCamera(CameraUpdateFactory.changeBearing(0));
			}
		} else {
			fui.northUp = true;
			if (fui.carMarker != null) {
				fui.carMarker.setRotateAngle(0);
			}
		}
		boolean enableGesturesRotate = !fui.northUp;
		if (fui.aMap != null) {
			fui.aMap.getUiSettings().setRotateGesturesEnabled(enableGesturesRotate);
		}
	}

	/**
	 * Centres the map on carPoint at the default zoom and sends all map events to this fragment.
	 * setLocationSource(this) together with setMyLocationEnabled(true) makes the map call
	 * activate, which starts location updates.
	 */
	public final void initAMap4() {
		LogUtil.error(TAG, "initAMap()");
		MapHelper.setCenterPoint2(aMap, carPoint, MapHelper.defaultZoom);

		if (aMap != null) {
			aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
			aMap.setOnMarkerClickListener(this);// 对amap添加点击marker事件监听器
			aMap.setOnInfoWindowClickListener(this);// 对amap添加点击infoWindow事件监听器
			aMap.setInfoWindowAdapter(this);// 设置custom InfoWindow样式
			aMap.setOnMapLongClickListener(this); // 对amap添加长按监听器
			aMap.setOnMyLocationChangeListener(this);
			aMap.setOnMapLoadedListener(this);
			aMap.setOnCameraChangeListener(this);
		}
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);

		UiSettings uiSettings = aMap.getUiSettings();
		if (uiSettings.isCompassEnabled()) {
			uiSettings.setCompassEnabled(true);
		}
		uiSettings.setMyLocationButtonEnabled(false);
		if (uiSettings.isScaleControlsEnabled()) {
			uiSettings.setScaleControlsEnabled(true);
		}
		uiSettings.setZoomControlsEnabled(false);
		// The search bar is hidden when a destination Poi was passed in and shown otherwise.
		if (poi != null) {
			hideView(searchTopView);
		} else {
			showView(searchTopView);
		}
	}

	private static void showView(View fl) {
		if (fl != null) {
			fl.setVisibility(View.VISIBLE);
		}
	}

	private static void hideView(View fl) {
		if (fl != null) {
			fl.setVisibility(View.GONE);
		}
	}

	public static void showPromptFor(NavigationFUI fui, String msg) {
		fui.showPrompt(msg);
	}

	/**
	 * Null messages are ignored; the dialog uses the same warning icons as the other prompts here.
	 */
	private void showPrompt(String msg) {
		if (msg != null) {
			PromptDialog prompt = new PromptDialog(context);
			prompt.setIcon(R.drawable.tools_prompt);
			prompt.setStatusIcon(R.drawable.tools_prompt_warning);
			prompt.setMessage(msg);
			prompt.show();
		}
	}

	/**
	 * The button is made visible in every case; only its background switches between the
	 * traffic-on and traffic-off selectors.
	 */
	private void updateTrafficButton(boolean open) {
		routeInfoButton.setVisibility(View.VISIBLE);
		if (open) {
			routeInfoButton.setBackgroundResource(R.drawable.btn_tmcopen_selector);
		} else {
			routeInfoButton.setBackgroundResource(R.drawable.btn_tmclose_selector);
		}
	}

	/**
	 * Keeps the map's traffic layer and the button image in step. The trafficEnabled flag is
	 * stored separately through setTrafficEnabled.
	 */
	public static void showTrafficInfo(NavigationFUI fui, boolean enabled) {
		LogUtil.error(TAG, TAG + " showTrafficInfo");
		fui.aMap.setTrafficEnabled(enabled);
		fui.updateTrafficButton(enabled);
	}

	public static void zoomOutMap(NavigationFUI fui) {
		if (fui.aMap != null) {
			CameraUpdate zoomOut = CameraUpdateFactory.zoomOut();
			fui.aMap.moveCamera(zoomOut);
		}
	}

	public static void zoomInMap(NavigationFUI fui) {
		if (fui.aMap != null) {
			CameraUpdate zoomIn = CameraUpdateFactory.zoomIn();
			fui.aMap.moveCamera(zoomIn);
		}
	}

	/**
	 * Asks for updates from the "lbs" provider with a 1000 ms minimum interval and a 1 m minimum
	 * distance, delivered to onLocationChanged(AMapLocation). It also sets needLocate so the next
	 * fix recentres the map.
	 */
	private void startLocation2() {
		LogUtil.error(TAG, "startLocation()");
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
		}
		locationManager.requestLocationUpdates("lbs", 1000L, 1.0F, this);
		needLocate = true;
	}

	/**
	 * Clearing locationListener first makes onLocationChanged skip any fix that still arrives.
	 */
	private void stopLocation3() {
		LogUtil.error(TAG, "stopLocation()");
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	public static Handler getHandler(NavigationFUI fui) {
		return fui.handler;
	}

	/**
	 * Adds the car marker once; clearRouteOverlays nulls it so the next call adds it again. The
	 * map's own location dot is given a transparent icon and circle so that only this marker shows
	 * the car.
	 */
	public static void addCarMarker(NavigationFUI fui) {
		if (fui.carMarker == null && carPoint != null && fui.aMap != null) {
			fui.carMarker = fui.aMap.addMarker(new MarkerOptions()
					.position(new LatLng(carPoint.getLatitude(), carPoint.getLongitude()))
					.icon(BitmapDescriptorFactory.fromAsset("my_car.png")));

			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.bg_transparent));
			myLocationStyle.radiusFillColor(android.graphics.Color.TRANSPARENT);// 设置圆形的填充颜色
			myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT); // 设置圆形的边框颜色
			fui.aMap.setMyLocationStyle(myLocationStyle);
		}
	}

	/**
	 * msg is a result code held as a string. "1" speaks the success prompt, fetches route
	 * routeIndex and then resets routeIndex to 0. Any other code speaks the failure prompt and
	 * shows a matching error text, with a generic route-error text for codes not listed. Results
	 * are dropped while naviInitialized is false.
	 */
	public static void onReRouteResult(NavigationFUI fui, String msg) {
		if (naviInitialized) {
			if (msg.equals("1")) {
				fui.playTts(fui.getResources().getString(R.string.reRoute_success));
				fui.startRouteTask(routeIndex);
				routeIndex = 0;
			} else {
				fui.playTts(fui.getResources().getString(R.string.reRoute_fail));
				if (msg.equals("2")) {
					fui.showPrompt("网络超时");
				} else if (msg.equals("3")) {
					fui.showPrompt("起点错误");
				} else if (msg.equals("4")) {
					fui.showPrompt("请求协议非法");
				} else if (msg.equals("6")) {
					fui.showPrompt("终点错误");
				} else if (msg.equals("10")) {
					fui.showPrompt("起点找不到道路");
				} else if (msg.equals("11")) {
					fui.showPrompt("终点找不到道路");
				} else if (msg.equals("12")) {
					fui.showPrompt("途经点找不到道路");
				} else {
					fui.showPrompt("路线计算错误");
				}
			}
		}
	}

	/**
	 * Rebuilds the route data from TBT. It removes the old camera markers and route line, collects
	 * every segment's points into routePoints and draws the cameras. It adds no polyline itself;
	 * routeLine is only set through setRouteLine.
	 */
	public static void drawRoute(NavigationFUI fui, int routeID) {
		long start = DateUtil.nowMillis();

		if (fui.cameraMarkers == null) {
			fui.cameraMarkers = new ArrayList<Marker>();
		}
		removeMarkers(fui.cameraMarkers);
		if (fui.routePoints == null) {
			fui.routePoints = new ArrayList();
		}
		if (fui.routeLine != null) {
			fui.routeLine.remove();
		}
		fui.routePoints.clear();

		int[] routeIDs = tbt.getAllRouteID();
		if (routeIDs != null && routeIDs.length > 0) {
			int index = 0;
			// A routeID past the end falls back to the first route: for example, routeID 3 with
			// two routes selects routeIDs[0].
			if (routeID >= routeIDs.length) {
				index = 0;
			} else {
				index = routeID;
			}
			tbt.selectRoute(routeIDs[index]);
			int segNumbers = tbt.getSegNum();
			for (int j = 0; j < segNumbers; j++) {
				fui.segCoords = tbt.getSegCoor(j);
				if (fui.segCoords != null && fui.segCoords.length > 0) {
					// Segment coordinates are flat x,y pairs, longitude first. A 6-element array
					// gives 3 points, and an odd trailing value is dropped by the integer
					// division.
					int size = fui.segCoords.length / 2;
					for (int i = 0; i < size; i++) {
						double x = fui.segCoords[i * 2];
						double y = fui.segCoords[i * 2 + 1];
						LatLng latlng = new LatLng(y, x);
						fui.routePoints.add(latlng);
					}
				}
				fui.segCoords = null;
			}

			fui.cameras = tbt.getAllCamera();
			fui.drawCameras(fui.cameras);
		}
		LogUtil.error(TAG, TAG + " setRoute time " + (DateUtil.nowMillis() - start));
	}

	/**
	 * Type 0 and type 1 cameras get different icons, both titled with their speed limit, and other
	 * types are skipped. cameraMarkers must be non-null, which drawRoute ensures. Both descriptors
	 * are recycled once all markers have been added.
	 */
	private void drawCameras(com.autonavi.tbt.Camera[] cameras) {
		if (cameras != null && cameraMarkers != null) {
			BitmapDescriptor camera = BitmapDescriptorFactory.fromAsset("icon_velocimetry_camera.png");
			BitmapDescriptor other = BitmapDescriptorFactory.fromAsset("icon_other_camera.png");
			for (com.autonavi.tbt.Camera item : cameras) {
				Marker marker = null;
				if (item.m_CameraType == 0) {
					marker = aMap.addMarker(new MarkerOptions()
							.position(new LatLng(item.m_Latitude, item.m_Longitude))
							.title("限速 " + item.m_CameraSpeed).icon(camera));
					cameraMarkers.add(marker);
				} else if (item.m_CameraType == 1) {
					marker = aMap.addMarker(new MarkerOptions()
							.position(new LatLng(item.m_Latitude, item.m_Longitude))
							.title("限速 " + item.m_CameraSpeed).icon(other));
					cameraMarkers.add(marker);
				} else {
					continue;
				}
			}
			camera.recycle();
			other.recycle();
		}
	}

	/**
	 * Removes and destroys each marker, then empties the list so it can be refilled. A null or
	 * empty list is left alone.
	 */
	private static void removeMarkers(List markers) {
		if (markers != null && !markers.isEmpty()) {
			Iterator markerIterator = markers.iterator();
			while (markerIterator.hasNext()) {
				Marker marker = (Marker) markerIterator.next();
				marker.remove();
				marker.destroy();
			}
			markers.clear();
		}
	}

	/**
	 * Posts a status message, matches the guidance panels to naviStarted, and then reports that
	 * GPS is off or, if it is on but has no fix, that there is no fix yet. With a fix, no further
	 * message is sent.
	 */
	public final void refreshGpsState() {
		sendHandlerMessage("", 69908);
		setGuideVisible(naviStarted);
		if (!isGpsEnabled()) {
			// GPS disabled
			sendHandlerMessage("", 69913);
		} else {
			if (!gpsFixed) {
				// no GPS fix yet
				sendHandlerMessage("", 69914);
			}
		}
	}

	public static void setGuideInfo(NavigationFUI fui, boolean arrived, String restDist, String byRoad) {
		fui.updateGuide(arrived, restDist, byRoad);
	}

	/**
	 * With arrived true it shows the top panel with the GPS icon. Otherwise it sets the default
	 * turn icon and hides the panel. Both branches write restDist and byRoad, and the string
	 * concatenation shows a null as the text "null".
	 */
	private void updateGuide(boolean arrived, String restDist, String byRoad) {
		if (turnInfoTop != null) {
			if (arrived) {
				if (turnInfoTop.getVisibility() == View.GONE) {
					turnInfoTop.setVisibility(View.VISIBLE);
				}
				turnIcon.setBackgroundResource(R.drawable.icon_navi_gps);
				segRestDistView.setText(restDist + "");
				roadNameView.setText("" + byRoad);
			} else {
				turnIcon.setBackgroundResource(R.drawable.icon_100001);
				segRestDistView.setText(restDist + "");
				roadNameView.setText("" + byRoad);
				turnInfoTop.setVisibility(View.GONE);
			}
		}
	}

	public static void hideGuideInfo(NavigationFUI fui) {
		fui.setGuideVisible(false);
	}

	/**
	 * Showing the panels also refreshes them from the last naviInfo, which does nothing while
	 * naviInfo or aMap is null.
	 */
	private void setGuideVisible(boolean visible) {
		if (visible) {
			showView(turnInfoTop);
			showView(turnInfoBottom);
			updateNaviInfo(aMap, naviInfo);
		} else {
			hideView(turnInfoTop);
			hideView(turnInfoBottom);
		}
	}

	public static void updateNaviInfoFor(NavigationFUI fui, AMap aMap, DGNaviInfo info) {
		fui.updateNaviInfo(aMap, info);
	}

	/**
	 * Follows the car. With northUp set, the camera turns to the car direction in an 800 ms
	 * animation; otherwise it only pans over 1500 ms. The turn icon, segment distance and road
	 * name change only while GPS is on and fixed, but the remaining time and distance refresh on
	 * every call.
	 */
	private void updateNaviInfo(AMap aMap, DGNaviInfo naviinfo) {
		if (aMap != null && naviinfo != null) {
			LatLng moveCarLabel = new LatLng(naviinfo.m_Latitude, naviinfo.m_Longitude);
			if (northUp) {
				float rotateAngle = naviinfo.m_CarDirection;
				if (aMap != null) {
					aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
							moveCarLabel, aMap.getCameraPosition().zoom, aMap.getCameraPosition().tilt,
							rotateAngle)), 800L, new CameraCallback(this));
				}
			} else {
				if (aMap != null) {
					aMap.animateCamera(CameraUpdateFactory.changeLatLng(moveCarLabel), 1500L,
							new MoveCameraCallback(this));
				}
			}

			if (isGpsEnabled() && gpsFixed) {
				int icon = naviinfo.m_Icon; //图标
				LogUtil.error(TAG, TAG + " 方向图标 " + icon);
				// map the turn icon index to its drawable
				int resId = R.drawable.icon_100000;
				// Indexes 1 to 16 pick icon_100001 to icon_100016; any other index keeps the
				// icon_100000 default.
				switch (icon) {
					case 1:
						resId = R.drawable.icon_100001;
						break;
					case 2:
						resId = R.drawable.icon_100002;
						break;
					case 3:
						resId = R.drawable.icon_100003;
						break;
					case 4:
						resId = R.drawable.icon_100004;
						break;
					case 5:
						resId = R.drawable.icon_100005;
						break;
					case 6:
						resId = R.drawable.icon_100006;
						break;
					case 7:
						resId = R.drawable.icon_100007;
						break;
					case 8:
						resId = R.drawable.icon_100008;
						break;
					case 9:
						resId = R.drawable.icon_100009;
						break;
					case 10:
						resId = R.drawable.icon_100010;
						break;
					case 11:
						resId = R.drawable.icon_100011;
						break;
					case 12:
						resId = R.drawable.icon_100012;
						break;
					case 13:
						resId = R.drawable.icon_100013;
						break;
					case 14:
						resId = R.drawable.icon_100014;
						break;
					case 15:
						resId = R.drawable.icon_100015;
						break;
					case 16:
						resId = R.drawable.icon_100016;
						break;
				}
				turnIcon.setBackgroundResource(resId);
				segRestDistView.setText(MapUtil.formatDistance(naviinfo.m_SegRemainDis) + "");

				roadNameView.setText(naviinfo.m_CurRoadName);
			}
			restTimeView.setText(MapUtil.formatDuration(naviinfo.m_RouteRemainTime) + "");
			restDistView.setText(MapUtil.formatDistance(naviinfo.m_RouteRemainDis) + "");
		}
	}

	public static void playTtsFor(NavigationFUI fui, String info) {
		fui.playTts(info);
	}

	/**
	 * Speaks only while navigation runs and info is non-null. Text is played only when frameTbt
	 * reports play state 0. In state 1, or when frameTbt is null, it is dropped rather than
	 * queued, and ttsEnabled can still mute it.
	 */
	private void playTts(String info) {
		if (!naviStarted || info == null) {
			return;
		}
		LogUtil.error(TAG, TAG + " handler " + info);

		if (frameTbt != null && frameTbt.getPlayState() == 0) {
			LogUtil.error(TAG, TAG + " 播报空闲状态 ");
			if (ttsEnabled) {
				TTS.start();
				TTS.play(info, ResourceConfig.getResourceTimeout());
			}
		} else if (frameTbt != null && frameTbt.getPlayState() == 1) {
			LogUtil.error(TAG, TAG + " 处于播报状态 ");
		}
	}

	/**
	 * Also resets the static route flags, so a later resume does not start routing again. The
	 * guidance panels are hidden before TBT is told to stop.
	 */
	public final void stopNavigation() {
		naviStarted = false;

		isDirectNavi = false;
		isRouteReady = false;
		hasDestination = false;
		poi = null;
		setGuideVisible(naviStarted);

		if (tbt != null) {
			tbt.stopNavi();
		}

		LogUtil.error(TAG, TAG + " stopNavigation");
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only logs; routing and recording use the AMapLocation overload below.
		if (location != null) {
			LogUtil.error(TAG, "onLocationChanged(Location)->location:" + location.getLatitude());
		}
	}

	@Override
	public void onProviderDisabled(String arg0) {
		LogUtil.error(TAG, TAG + " onProviderDisabled " + arg0);
	}

	@Override
	public void onProviderEnabled(String arg0) {
		LogUtil.error(TAG, TAG + " onProviderEnabled " + arg0);
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		LogUtil.error(TAG, TAG + " onStatusChanged " + arg0);
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		LogUtil.info(TAG, "---aLocation--->>>" + aLocation);

		// Fixes are processed only while the map's location source is active. The first fix from
		// the "gps" provider sets gpsFixed and refreshes the guidance panels, and nothing in this
		// class sets gpsFixed back to false.
		if (locationListener != null && aLocation != null) {
			MapUtil.location = aLocation;
			if (aLocation.getProvider().equals("gps")) {
				if (!gpsFixed) {
					gpsFixed = true;
					updateGuide(false, "", "");
					setGuideVisible(naviStarted);
				}
			}
			if (gpsInfor == null) {
				gpsInfor = new SetGPSInfor(tbt);
			}
			// Each fix goes to TBT so that guidance follows the car.
			gpsInfor.setGPSWork(aLocation);
			LogUtil.error(TAG, "onLocationChanged(AMapLocation)->location:纬度" + aLocation.getLatitude()
					+ ",经度" + aLocation.getLongitude() + "精度" + aLocation.getAccuracy() + ",方向" + aLocation.getBearing()
					+ "服务提供者" + aLocation.getProvider() + ",速度" + aLocation.getSpeed() + "时间" + aLocation.getTime()
					+ ",城市" + aLocation.getCity() + ",District" + aLocation.getDistrict()
					+ ",海拔" + aLocation.getAltitude() + ",extras "
					+ (aLocation.getExtras() != null ? aLocation.getExtras().describeContents() : "null"));
			if (carPoint != null) {
				carPoint.setLatitude(aLocation.getLatitude());
				carPoint.setLongitude(aLocation.getLongitude());
			}
			// Only the first fix after startLocation2 recentres the map, because needLocate is
			// cleared here.
			if (needLocate) {
				needLocate = false;
				if (carPoint != null) {
					MapHelper.setCenterLatLng(aMap, new LatLng(carPoint.getLatitude(), carPoint.getLongitude()));
				}
			}

			LogUtil.info(TAG, "VideoRecorder.isRecording--->>>" + RecordState.isRecording);
			// When no recording is running, the method returns before the fix reaches
			// RecordController. A null fix or an inactive source goes straight to setLocation.
			if (!RecordState.isRecording) {
				return;
			}
		}
		RecordController.setLocation(aLocation);
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		LogUtil.error(TAG, "activate()");
		locationListener = listener;
		startLocation2();
	}

	@Override
	public void deactivate() {
		LogUtil.error(TAG, "deactivate()");
		stopLocation3();
	}

	@Override
	public View getInfoContents(Marker marker) {
		LogUtil.error(TAG, TAG + " getInfoContents " + marker.getTitle());
		LogUtil.error(TAG, TAG + " getInfoContents " + marker.getPosition().toString());
		final FragmentActivity activity = this.activity;
		String infoTitle = marker.getTitle();
		infoWindowLayout = new LinearLayout(activity);
		infoWindowLayout.setOrientation(LinearLayout.VERTICAL);
		infoWindowLayout.setBackgroundResource(R.drawable.tools_custom_info_bubble);

		LinearLayout infoWindowSubLayout = new LinearLayout(activity);
		infoWindowSubLayout.setOrientation(LinearLayout.HORIZONTAL);
		infoWindowSubLayout.setGravity(2);

		infoTitleView = new TextView(activity);
		infoTitleView.setTextColor(Color.BLACK);
		infoTitleView.setPadding(3, 0, 3, 3);
		infoTitleView.setText(infoTitle);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		infoWindowSubLayout.addView(infoTitleView, lp1);

		ImageView lineInfoImage = new ImageView(activity);
		lineInfoImage.setBackgroundResource(R.drawable.bg_map_travel_info_line_vertical);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		infoWindowSubLayout.addView(lineInfoImage, lp2);

		infoArrowButton = new Button(activity);
		infoArrowButton.setPadding(3, 0, 0, 3);
		infoArrowButton.setBackgroundResource(R.drawable.icon_addressdetails_arrow_right);
		infoArrowButton.setOnClickListener(new RouteButtonListener(this));
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		infoWindowSubLayout.addView(infoArrowButton, lp3);

		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		infoWindowLayout.addView(infoWindowSubLayout, lp4);
		return infoWindowLayout;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		LogUtil.error(TAG, TAG + " getInfoWindow " + marker.getTitle());
		LogUtil.error(TAG, TAG + " getInfoWindow " + marker.getPosition().toString());
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		LogUtil.error(TAG, TAG + " onInfoWindowClick " + marker.getTitle());
		if (marker.equals(endMarker)) {
			LogUtil.error(TAG, TAG + " onInfoWindowClick " + marker.getTitle() + " marker is endMarker");
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		LogUtil.error(TAG, TAG + " onMarkerClick " + marker.getTitle());
		return true;
	}

	@Override
	public void onPause() {
		LogUtil.error(TAG, "record onPause");
		if (RecordState.isRecording) {
			sendRecordBroadcast(activity, false);

			boolean stopResult = stopRecorder();
			if (stopResult) {
				releaseCamera();
			}
		}
		else {
			releaseCamera();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		// Reverses onStart: speech goes off, the overlay window is removed and the receiver is
		// unregistered. The window is removed only when both references are set, and both are then
		// nulled so it is not removed a second time.
		LogUtil.error(TAG, "record onStop");
		TTS.stop();
		ttsEnabled = false;
		LogUtil.info(TAG, "onStop manager-->" + windowManager + " linearLayout-->" + surfaceContainer);
		if (windowManager != null && surfaceContainer != null) {
			windowManager.removeView(surfaceContainer);
			surfaceContainer.removeAllViews();
			surfaceContainer = null;
			windowManager = null;
		}
		activity.unregisterReceiver(ttsReceiver);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		LogUtil.error(TAG, "record onDestroyView()");
		super.onDestroyView();
	}

	@SuppressWarnings("deprecation")
	@Override
	// pause ==> stop ==> destroy
	public void onDestroy() {
		LogUtil.error(TAG, TAG + "record onDestroy");

		// Teardown order: stop the settings observer and navigation, save carPoint, drop the route
		// data and queued handler work, detach TBT and the map listeners, then clear overlays and
		// cancel the fetch task.
		long destroyBegin = DateUtil.nowMillis();
		if (dbObserver != null && dbListener != null) {
			dbObserver.unregister(dbListener);
		}
		stopNavigation();
		TTS.stop();
		ttsEnabled = false;

		// Saved as strings under the same keys that initData reads back when no last location is
		// known.
		if (carPoint != null) {
			PrefsHelperHolder.getInstance().putString("current_gps_lat_2",
					Double.toString(carPoint.getLatitude()));
			PrefsHelperHolder.getInstance().putString("current_gps_lng_2",
					Double.toString(carPoint.getLongitude()));
		}

		if (routePoints != null) {
			// clear route points
			routePoints.clear();
			routePoints = null;
		}

		// Also empties NavigationUI's shared uiStack.
		if (NavigationUI.uiStack != null) {
			NavigationUI.uiStack.clear();
		}

		// The handler and the timeout are nulled together, and calculateRoute checks handler for
		// null before it posts the timeout.
		if (handler != null && routeTimeout != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
			routeTimeout = null;
		}
		if (naviHandler != null) {
			naviHandler.removeCallbacksAndMessages(null);
			naviHandler = null;
		}

		cameras = null;
		segCoords = null;
		if (frameTbt != null) {
			frameTbt.setNaviFui(null);
		}
		if (searchInput != null) {
			searchInput.clearFocus();
		}
		if (cameraMarkers != null) {
			removeMarkers(cameraMarkers);
			cameraMarkers = null;
		}

		naviInitialized = false;
		stopLocation3();
		if (aMap != null) {
			aMap.setOnMapClickListener(null);
			aMap.setOnMarkerClickListener(null);
			aMap.setOnInfoWindowClickListener(null);
			aMap.setInfoWindowAdapter(null);
			aMap.setOnMapLongClickListener(null);
			aMap.setOnMyLocationChangeListener(null);
			aMap.setOnMapLoadedListener(null);
			aMap.setOnCameraChangeListener(null);
		}
		clearRouteOverlays();

		if (httpTask != null) {
			httpTask.cancel();
		}
		super.onDestroy();
		MapUtil.recycleView(rootLayout);
		rootLayout = null;
		long destroyEnd = DateUtil.nowMillis();
		// Divides by 1000, so the log shows whole seconds: 1500 ms logs as 1.
		LogUtil.error(TAG, TAG + " destroy time " + (destroyEnd - destroyBegin) / 1000L);
	}

	/**
	 * The int parameter becomes the message's what code and msg becomes its obj. The handler must
	 * still be non-null, that is, not yet destroyed.
	 */
	public final void sendHandlerMessage(String msg, int navi_no_gps_location) {
		Message m = new Message();
		m.what = navi_no_gps_location;
		m.obj = msg;
		handler.sendMessage(m);
	}

	/**
	 * Acts only when GPS is off: it shows a toast and opens the system location settings with
	 * request code 4098. onActivityResult only logs the return.
	 */
	public static void requestGps(NavigationFUI fui) {
		if (!fui.isGpsEnabled()) {
			fui.showToast("请开启GPS");
			Intent menuIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			fui.startActivityForResult(menuIntent, 4098);
		}
	}

	public static boolean isGpsEnabledFor(NavigationFUI fui) {
		return fui.isGpsEnabled();
	}

	/** checks whether the GPS provider is enabled. */
	private boolean isGpsEnabled() {
		// Checks whether the platform's "gps" provider is enabled, not whether it has a fix;
		// gpsFixed tracks the fix.
		LocationManager gpsManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		return gpsManager.isProviderEnabled("gps");
	}

	@Override
	public void onMapLongClick(LatLng point) {
		LogUtil.error(TAG, TAG + " onMapLongClick " + point.latitude + "," + point.longitude);
	}

	/**
	 * Works only before navigation starts. It places the start and end markers, then asks TBT for
	 * a route between them, with each point given as longitude then latitude. No request is made
	 * unless TBT, its frame and both markers exist. A 10-second routeTimeout is posted after the
	 * request.
	 */
	public final void calculateRoute(LatLng end) {
		if (!naviStarted) {
			setRouteMarkers(end);
			Marker startMarker = NavigationFUI.getStartMarker(this);
			Marker endMarker = NavigationFUI.getEndMarker(this);
			if (frameTbt != null && tbt != null && startMarker != null && endMarker != null) {
				frameTbt.setOnRouteListener(null);
				double[] start = new double[] { startMarker.getPosition().longitude, startMarker.getPosition().latitude };
				double[] endPoint = new double[] { endMarker.getPosition().longitude, endMarker.getPosition().latitude };
				tbt.requestRouteWithStart(7, 4, 1, start, 1, endPoint, 0, null);
				if (handler != null) {
					handler.postDelayed(routeTimeout, 10000);
				}
			}
		}
	}

	/**
	 * Clears every overlay, including the car marker, then overwrites the static destPoint and
	 * adds a start marker at carPoint and an end marker at the destination. A null end leaves
	 * everything unchanged.
	 */
	private void setRouteMarkers(LatLng end) {
		if (end != null) {
			clearRouteOverlays();
			destPoint = new LatLonPoint(end.latitude, end.longitude);
			startMarker = aMap.addMarker(new MarkerOptions()
					.position(new LatLng(carPoint.getLatitude(), carPoint.getLongitude())).title("起点")
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.icon_starting))));
			endMarker = aMap.addMarker(new MarkerOptions()
					.position(new LatLng(destPoint.getLatitude(), destPoint.getLongitude()))
					.title("终点").icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.nav_route_result_end_point))));
		}
	}

	/**
	 * aMap.clear removes all overlays, so camera markers leave the map too, even though
	 * cameraMarkers still holds them.
	 */
	private void clearRouteOverlays() {
		if (carMarker != null) {
			carMarker.destroy();
			carMarker = null;
		}
		if (startMarker != null) {
			startMarker.destroy();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.destroy();
			endMarker = null;
		}
		if (routeLine != null) {
			routeLine.remove();
			routeLine = null;
		}
		if (aMap != null) {
			aMap.clear();
		}
	}

	@Override
	public void onMapClick(LatLng point) {
		LogUtil.error(TAG, TAG + " onMapClick " + point.toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.error(TAG, TAG + " onActivityResult ");
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resets the guidance panel. With GPS on, it restarts location updates and, during navigation,
	 * shows the panels if fixed or reports no fix. With GPS off, it reports that only during
	 * navigation.
	 */
	public static void restartLocation2(NavigationFUI fui) {
		fui.updateGuide(false, "", "");
		if (fui.isGpsEnabled()) {
			LogUtil.error(TAG, TAG + " onActivityResult  gpsOpen");
			LogUtil.error(TAG, "restartLocation()");
			if (fui.locationManager != null) {
				fui.locationManager.removeUpdates(fui);
			}
			fui.startLocation2();
			if (fui.naviStarted) {
				if (fui.gpsFixed) {
					fui.setGuideVisible(fui.naviStarted);
				} else {
					// no GPS fix yet
					fui.sendHandlerMessage("", 69914);
				}
			}
		} else {
			if (fui.naviStarted) {
				// GPS disabled
				fui.sendHandlerMessage("", 69913);
			}
		}
	}

	/**
	 * Creates TBT and its frame only if they are missing, then initialises TBT with a config
	 * folder on external storage and the device id from TelephonyManager. A zero result counts as
	 * failure and is only printed; the user parameters are set only on success.
	 */
	public static void initTbt(Context context) {
		LogUtil.error(TAG, TAG + " initTABT");
		if (tbt == null) {
			tbt = new TBT();
		}
		if (frameTbt == null) {
			frameTbt = new FrameForTBT(tbt);
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		int succeed = tbt.init(
				frameTbt,
				Environment.getExternalStorageDirectory().getPath() + "/config",
				"YOUR_TBT_USER_ID",
				"0",
				tm.getDeviceId());
		if (succeed == 0) {
			System.out.println("TBT初始化失败");
		} else {
			System.out.println("TBT初始化成功");
			tbt.setParam("userid", "YOUR_TBT_USER_ID");
			tbt.setParam("userpwd", "YOUR_TBT_PASSWORD");
		}
	}

	/**
	 * The disable argument, which callers fill with routeIndex, is handed to RouteFetchTask2.
	 */
	private void startRouteTask(int disable) {
		httpTask = new RouteFetchTask2(this, activity, disable);
		if (httpTask != null) {
			httpTask.execute(new String[0]);
		}
	}

	public static void reroute() {
		// Does nothing before initTbt has created tbt.
		if (tbt != null) {
			tbt.reroute(-1);
		}
	}

	@Override
	public void onMyLocationChange(Location location) {
		LogUtil.error(TAG, TAG + " onMyLocationChange location");
	}

	@Override
	public void onMapLoaded() {
		LogUtil.error(TAG, TAG + " onMapLoaded time " + (DateUtil.nowMillis() - startTime));
		MapHelper.setCenterPoint2(aMap, carPoint, 17.0F);
		if (poi != null) {
			hasDestination = true;
			if (destPoint == null) {
				destPoint = new LatLonPoint(0, 0);
			}
			destPoint.setLatitude(poi.getPoint().getLatitude());
			destPoint.setLongitude(poi.getPoint().getLongitude());
			if (isRouteReady) {
				if (poi.getId() != null && !poi.getId().equals("")) {
					LogUtil.error(TAG, TAG + " route order " + poi.getId());
					routeIndex = Integer.parseInt(poi.getId());
				}
				setRouteMarkers(new LatLng(destPoint.getLatitude(), destPoint.getLongitude()));
				startRouteTask(routeIndex);
			} else {
				isDirectNavi = true;
				LogUtil.error(TAG, TAG + " Nearby poi  isDirectNavi ");
				calculateRoute(new LatLng(destPoint.getLatitude(), destPoint.getLongitude()));
			}
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		if (position != null) {
			LogUtil.error(TAG, TAG + " onCameraChange " + position.toString());
			cameraBearing = position.bearing;
			if (naviInfo != null) {
				LatLng moveCarLabel = new LatLng(naviInfo.m_Latitude, naviInfo.m_Longitude);
				LogUtil.error(TAG, "cameraposition:" + position.target + ",moveCarLabel:" + moveCarLabel);
				if (!northUp) {
					Marker mMarker = carMarker;
					float carAngle = 360 - naviInfo.m_CarDirection;
					if (mMarker != null) {
						mMarker.setRotateAngle(carAngle + cameraBearing);
					}
				}
				Marker mMarker2 = carMarker;
				if (mMarker2 != null) {
					mMarker2.setPosition(moveCarLabel);
				}
			}
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		LogUtil.error(TAG, TAG + " onCameraChangeFinish ");
	}

	/**
	 * Tells the drive record screen whether recording is on, through the SetDriveRecordUI action
	 * with the extras index=2 and record.
	 */
	public static void sendRecordBroadcast(Context context, boolean record) {
		Intent intent = new Intent();
		intent.setAction("com.caltemex.obdprj.ui.SetDriveRecordUI");
		intent.putExtra("index", 2);
		intent.putExtra("record", record);
		context.sendBroadcast(intent);
		
	}

	/**
	 * Static so that TTSBroadcast and stopRecorder can reach it; onStart replaces it.
	 */
	static RecordController recorder;

	/**
	 * The camera opened in onStart; null after releaseCamera or when opening failed.
	 */
	private static Camera mCamera;

	/**
	 * Returns null instead of throwing when Camera.open fails.
	 */
	private static Camera openCamera() {
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCamera;
	}

	/** Stops the recorder; returns whether a recorder was present. */
	public static boolean stopRecorder() {
		// Callers release the camera only when this returns true.
		boolean hasRecorder = false;
		if (recorder != null) {
			recorder.stopRecording();
			hasRecorder = true;
		}
		return hasRecorder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		LogUtil.info(TAG, "record surfaceChanged");
		// The surface callbacks only track the current holder.
		surfaceHolder = holder;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.info(TAG, "record surfaceCreated");
		surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The surface goes away when onStop removes the overlay window, and the camera is released
		// with it.
		LogUtil.info(TAG, "record surfaceDestroyed");
		releaseCamera();
	}

	/**
	 * The closed flag is set only when a camera was really released; onStart clears it again after
	 * opening.
	 */
	public static void releaseCamera() {
		if (mCamera != null) {
			mCamera.release();// 释放资源
			mCamera = null;
			RecordState.setCameraClosed(true);
			LogUtil.info(TAG, "---releaseCamera---");
		}
	}
}
