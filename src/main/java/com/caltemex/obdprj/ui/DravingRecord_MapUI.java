/*
 * Shows the vehicle's recorded route between two times on an AMap map and can replay it point by
 * point at a pace the user can change. onCreate reads the starttime and endtime extras, adds a
 * SupportMapFragment and hides both speed buttons. onResume takes the map from the fragment and,
 * while needsRoute is set and a car id string is present, shows a wait dialog and starts
 * CarHistoryTrackTask. updateRouteOnMap draws the start and end markers and the whole line for a
 * list of points. sendPlaybackMessage steps pointIndex through pointCount and posts coded messages
 * to playbackHandler after delayMillis, which slowDownPlayback and speedUpPlayback move between
 * its bounds while toggling the two buttons at each limit.
 */
package com.caltemex.obdprj.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;
import com.tools.app.AbsUI;
import com.caltemex.obdprj.R;

import java.util.List;

import unnamed.TitleBar;
import unnamed.MapHelper;
import unnamed.WaitRotateDialog;
import unnamed.LogUtil;
import unnamed.UserSessionManager;
import unnamed.CarLocationFragment;
import unnamed.MapDispatchHandler;
import unnamed.MapMessageHandler;
import unnamed.MapCameraChangeListener;
import unnamed.MapFirstActionClickListener;
import unnamed.MapSecondActionClickListener;
import unnamed.MapCloseClickListener;
import unnamed.CarHistoryTrackTask;

/**
 * 行车轨迹 UI
 */
public class DravingRecord_MapUI extends AbsUI {

	private static final String TAG = DravingRecord_MapUI.class.getSimpleName();

	/**
	 * Added to frameLayout_mapcontent in onCreate. onResume asks it for the map only while aMap is
	 * still null.
	 */
	SupportMapFragment mapFragment;

	private String startTime;
	private String endTime;
	// ——地图对象
	public AMap aMap;

	// 等待框
	public WaitRotateDialog loadingDialog = null;

	private ImageButton backButton;
	private ImageButton speedButton;

	private boolean backPressed = false;

	// 最大延迟时间，影响行车轨迹动画线路显示的速度
	private long maxDelayMillis = 2000;
	// 最小延迟时间，影响行车轨迹动画线路显示的速度
	private long minDelayMillis = 200;
	// 延迟时间，影响行车轨迹动画线路显示的速度
	private long delayMillis = 1000;
	// 每次加减 200 毫秒
	private long delayStepMillis = 200;
	// 行车轨迹请求任务
	CarHistoryTrackTask routeTask;

	private String carId = null; // 车辆 Id

	// 初始化地图缩放级别
	private float initialZoom = 13f;
	// 自动缩放级别
	private float zoomLevel = 15f;

	// ——行车轨迹坐标列表
	private List points = null;
	// 行车轨迹坐标个数
	private int pointCount;
	// 索引行车轨迹坐标列表
	private int pointIndex;

	/**
	 * Reused holders that updateRouteOnMap overwrites in place instead of allocating new points.
	 */
	private LatLonPoint startPoint = new LatLonPoint(0, 0);
	private LatLonPoint endPoint = new LatLonPoint(0, 0);

	/**
	 * Set true in onCreate so that onResume starts the route request. clearNeedsRoute lets outside
	 * code stop later resumes from requesting again.
	 */
	private boolean needsRoute = false;

	LatLng startLatLng = null;
	LatLng endLatLng = null;

	private Marker currentMarker;

	/**
	 * Both handlers receive this activity. sendPlaybackMessage posts only to playbackHandler,
	 * using what codes 1, 2 and 3 with the point index in arg1.
	 */
	Handler cameraHandler = new MapDispatchHandler(this);

	protected Handler playbackHandler = new MapMessageHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_history_route);

		this.needsRoute = true;

		Intent intent = getIntent();
		// 获取开始时间参数
		startTime = intent.getStringExtra("starttime");
		// 获取结束时间参数
		endTime = intent.getStringExtra("endtime");

		// The fragment is added through a transaction, and its map is not fetched until onResume.
		mapFragment = SupportMapFragment.newInstance();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.add(R.id.frameLayout_mapcontent, mapFragment);
		fragmentTransaction.commit();

		// 返回按钮
		backButton = (ImageButton) findViewById(R.id.button_car_back);
		// 加速按钮
		speedButton = (ImageButton) findViewById(R.id.button_car_speed);

		// 控制回退按钮显示
		backButton.setVisibility(View.GONE);
		// 控制加速按钮显示
		speedButton.setVisibility(View.GONE);
	}

	protected void onResume() {
		super.onResume();

		if (aMap == null) {
			aMap = mapFragment.getMap();
		}
		if (aMap != null) {
			// 设置相机变化监听
			aMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
		}

		LogUtil.error("aMap", "aMap:" + aMap);
		// Listeners are set again on every resume, and each one replaces the previous listener on
		// the same button.
		backButton.setOnClickListener(new MapFirstActionClickListener(this));
		// 加速按钮点击更新时间
		speedButton.setOnClickListener(new MapSecondActionClickListener(this));

		if (needsRoute) {
			// 请求后台发送行车轨迹坐标列表
			carId = String.valueOf(UserSessionManager.getCurrentObjectIdOrNone());

			String carID = carId;
			LogUtil.error(TAG, "request:carID:" + carID);

			// The wait dialog cannot be closed by touching outside it. The task is started with an
			// empty string as its only argument, so it gets anything else it needs from this
			// activity.
			if (!isEmptyString(carID)) {

				loadingDialog = new WaitRotateDialog(this);
				// 禁止外部消失
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.showLoading(); // 显示加载框

				// 后台线程实现任务
				routeTask = new CarHistoryTrackTask(this);
				routeTask.execute("");
			}
		}
	}

	public static String getLogTag() {
		return TAG;
	}

	public static void showToastMessage(DravingRecord_MapUI activity,
			String message) {
		activity.showToast(message);
	}

	public static FragmentActivity getHostActivity(DravingRecord_MapUI activity) {
		return activity.ui;
	}

	public static String getCarId(DravingRecord_MapUI activity) {
		return activity.carId;
	}

	public static float getInitialZoom(DravingRecord_MapUI activity) {
		return activity.initialZoom;
	}

	public static void setZoomLevel(DravingRecord_MapUI activity, float zoomLevel) {
		activity.zoomLevel = zoomLevel;
	}

	public static float getZoomLevel(DravingRecord_MapUI activity) {
		return activity.zoomLevel;
	}

	public static List getPoints(DravingRecord_MapUI activity) {
		return activity.points;
	}

	public static void setPointCount(DravingRecord_MapUI activity, int pointCount) {
		activity.pointCount = pointCount;
	}

	public static int getPointCount(DravingRecord_MapUI activity) {
		return activity.pointCount;
	}

	public static void resetPointIndex(DravingRecord_MapUI activity) {
		activity.pointIndex = 0;
	}

	public static String getStartTime(DravingRecord_MapUI activity) {
		return activity.startTime;
	}

	public static String getEndTime(DravingRecord_MapUI activity) {
		return activity.endTime;
	}

	public static LatLonPoint getStartPoint(DravingRecord_MapUI activity) {
		return activity.startPoint;
	}

	public static void setCurrentMarker(DravingRecord_MapUI activity,
			Marker currentMarker) {
		activity.currentMarker = currentMarker;
	}

	public static Marker getCurrentMarker(DravingRecord_MapUI activity) {
		return activity.currentMarker;
	}

	public static void clearNeedsRoute(DravingRecord_MapUI activity) {
		activity.needsRoute = false;
	}

	/**
	 * Raises delayMillis by delayStepMillis up to maxDelayMillis. From 1000 it goes 1200, 1400,
	 * 1600, 1800 and 2000, where the back button is hidden; leaving 200 first shows the speed
	 * button again. The equality checks rely on every value staying a multiple of 200 between the
	 * bounds.
	 */
	public static void slowDownPlayback(DravingRecord_MapUI mapUI) {
		// 只有前进按钮隐藏时，才需要显示它
		if (mapUI.delayMillis == mapUI.minDelayMillis) {
			// 显示前进按钮
			setViewShown(mapUI.speedButton, true);
		}

		if (mapUI.delayMillis < mapUI.maxDelayMillis) {
			mapUI.delayMillis += mapUI.delayStepMillis;
		}

		LogUtil.error(TAG, "delayMillis:" + mapUI.delayMillis);

		// 后退到极限速度时，隐藏后退按钮
		if (mapUI.delayMillis == mapUI.maxDelayMillis) {
			setViewShown(mapUI.backButton, false);
		}
	}

	/**
	 * Mirror of slowDownPlayback. From 1000 it goes 800, 600, 400 and 200, where the speed button
	 * is hidden; leaving 2000 first shows the back button again.
	 */
	public static void speedUpPlayback(DravingRecord_MapUI mapUI) {
		// 只有后退按钮隐藏时，才需要显示它
		if (mapUI.delayMillis == mapUI.maxDelayMillis) {
			// 显示后退按钮
			setViewShown(mapUI.backButton, true);
		}

		if (mapUI.delayMillis > mapUI.minDelayMillis) {
			mapUI.delayMillis -= mapUI.delayStepMillis;
		}

		LogUtil.error(TAG, "delayMillis:" + mapUI.delayMillis);

		// 前进到极限速度时，隐藏前进按钮
		if (mapUI.delayMillis == mapUI.minDelayMillis) {
			setViewShown(mapUI.speedButton, false);
		}
	}

	/**
	 * A null view only prints a stack trace and returns; nothing is thrown to the caller.
	 */
	private static void setViewShown(View view, boolean shown) {
		if (view == null) {
			new NullPointerException("view == null").printStackTrace();

			return;
		}

		// GONE 是排除出布局，而 INVISIBLE 只是不可视但仍然占位
		view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);

		// invalidate：刷新这个组件，使前面的设置立即生效（此组件会被重画）
		view.invalidate();
	}

	/**
	 * 画线段
	 * 
	 * @param p1
	 *            起点
	 * @param p2
	 *            终点
	 */
	public final void drawPolylineSegment(LatLng p1, LatLng p2) {
		// Adds one red segment of width 8 on top of whatever is already on the map. It uses the
		// field aMap, which onResume must have set first.
		PolylineOptions polylineOptions = new PolylineOptions();
		// 设置折线的顶点
		polylineOptions.add(p1, p2);
		// 设置折线颜色
		polylineOptions.color(0xFFFF0000);
		// 设置折线宽度
		polylineOptions.width(8);
		aMap.addPolyline(polylineOptions);
	}

	/**
	 * 设置起点、终点 Marker ； 设置折线
	 * 
	 * @param aMap
	 * @param listPoint
	 */
	public final void updateRouteOnMap(AMap aMap, List listPoint) {
		LogUtil.error(TAG, "updateControl()");

		if (aMap == null || listPoint == null || listPoint.isEmpty()) {
			// 没有坐标点时不处理
			return;
		}

		// 清除该地图上的所有覆盖物
		aMap.clear();

		// The first point is copied into both startPoint and endPoint. startPoint is later
		// overwritten with the last point, so zoomToBounds receives the first point as endPoint
		// and the last point as startPoint.
		LatLng lat = (LatLng) listPoint.get(0);

		if (lat != null) {
			// 起始点
			startPoint.setLatitude(lat.latitude);
			startPoint.setLongitude(lat.longitude);
			endPoint.setLatitude(lat.latitude);
			endPoint.setLongitude(lat.longitude);

			Bitmap bicon = CarLocationFragment.decodeBitmapResource(
					getApplicationContext(), R.drawable.carhistory_starting);

			// The start marker is added only while currentMarker is null; otherwise only the end
			// marker is drawn. Both markers are added through createMarker, which uses the field
			// aMap rather than the parameter.
			if (currentMarker == null) {
				// 获取起始坐标
				currentMarker = createMarker(startPoint, bicon, "", "");
				// 设置锚点
				currentMarker.setAnchor(.5f, .5f);
			}
		}

		LatLng lat1 = (LatLng) listPoint.get(listPoint.size() - 1);

		if (lat1 != null) {
			// 结束点
			startPoint.setLatitude(lat1.latitude);
			startPoint.setLongitude(lat1.longitude);

			Bitmap bicon = CarLocationFragment.decodeBitmapResource(
					getApplicationContext(), R.drawable.carhistory_end);

			// The end marker always replaces the reference held in currentMarker. With a one-point
			// list, both markers land on the same spot.
			currentMarker = createMarker(startPoint, bicon, "", "");
			currentMarker.setAnchor(.5f, .5f);
		}

		// 将地图移动到定位点
		// 设置所有maker显示在View中
		MapHelper.zoomToBounds(aMap, endPoint, startPoint);

		if (aMap != null && listPoint != null) {
			// Draws the whole route as one red polyline of width 12 with z-index 30. It then
			// empties the caller's list, so the caller must not expect its points to remain.
			PolylineOptions polylineOptions = new PolylineOptions();
			// 坐标集合
			polylineOptions.addAll(listPoint);
			// 线宽度
			polylineOptions.width(12);
			// 线颜色
			polylineOptions.color(0xFFFF0000);

			// 添加 线
			Polyline polyline = aMap.addPolyline(polylineOptions);
			// 设置 折线的索引
			polyline.setZIndex(30);

			// 清空坐标列表
			listPoint.clear();
		}
	}

	/**
	 * @param point
	 *            坐标
	 * 
	 */
	public static void updateMarker(Marker marker, LatLonPoint point,
			Bitmap bitmap, String title, String content) {
		// Changes an existing marker in place. Any exception raised while updating is swallowed,
		// and the method returns without signalling it.
		if (marker == null || point == null || bitmap == null) {
			return;
		}

		try {
			// 标题
			marker.setTitle(title);
			// 内容
			marker.setSnippet(content);
			// 经纬度
			marker.setPosition(new LatLng(point.getLatitude(), point
					.getLongitude()));
			// 图片
			marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));

			// Hiding and then showing an open info window makes it display the new title and
			// snippet.
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
				marker.showInfoWindow();
			}
		} catch (Exception ex) {
			// 忽略异常
			return;
		}
	}

	/**
	 * @param point
	 *            坐标
	 * 
	 */
	public final Marker createMarker(LatLonPoint point, Bitmap bitmap,
			String title, String content) {
		// Returns null for a null point or bitmap, so a caller that calls setAnchor on the result
		// must pass both. Created markers are draggable.
		if (point == null || bitmap == null) {
			return null;
		}

		MarkerOptions markerOptions = null;

		if (point != null) {
			// 经纬度 坐标
			LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());

			markerOptions = new MarkerOptions();
			// 设置坐标
			markerOptions.position(latLng);
			// 气泡内容
			markerOptions.title(title);
			// 摘要说明
			markerOptions.snippet(content);
			// 可拖动
			markerOptions.draggable(true);
		}

		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

		return this.aMap.addMarker(markerOptions);
	}

	public final void sendPlaybackMessage() {
		LogUtil.error(TAG, "sendMsg()--->sizeListBean:" + pointCount
				+ ",indexListBean:" + pointIndex);

		int count = pointCount;
		// Post-increment: the message carries the old index while pointIndex already moves to the
		// next one. With pointCount 3, index 0 sends code 1 at once, index 1 sends code 2 after
		// delayMillis, and index 2 sends code 2 after delayMillis and code 3 ten milliseconds
		// later. Index 3 or above sends nothing.
		int index = pointIndex++;

		if (count > 0 && index >= 0) {
			if (index >= count) {
				LogUtil.error(TAG, "index > count");
			} else {
				LogUtil.error(TAG, "sendMsg:count:" + count + ",index:" + index);

				if (count > 1) {
					// 回到起点移动
					if (index == 0) {
						Message message = Message.obtain(playbackHandler,
								1, index, 0);

						playbackHandler.sendMessage(message);
					}
					// 中间点移动
					else if (index + 1 < count) {
						Message message = Message.obtain(playbackHandler,
								2, index, 0);

						playbackHandler.sendMessageDelayed(message, delayMillis);
					}
					// 终点移动
					else if (index + 1 >= count) {
						Message messageRoute = Message.obtain(playbackHandler,
								2, index, 0);

						playbackHandler.sendMessageDelayed(messageRoute,
								delayMillis);
						// 移动地图
						Message messageMap = Message.obtain(playbackHandler,
								3, index, 0);

						// The extra 10 ms keeps code 3 queued after the code 2 message for the
						// last point.
						playbackHandler.sendMessageDelayed(messageMap,
								delayMillis + 10);
					}
				} else {
					// A single-point route sends codes 1 and 3 back to back with no delay.
					Message messageMap = Message.obtain(playbackHandler,
							1, index, 0);
					playbackHandler.sendMessage(messageMap);
					Message messageRoute = Message.obtain(playbackHandler,
							3, index, 0);
					playbackHandler.sendMessage(messageRoute);
				}
			}
		}

		LogUtil.error(TAG, "sendMsg()--->sizeListBean:" + pointCount
				+ ",indexListBean:" + pointIndex);
	}

	/**
	 * A null point is ignored. Otherwise the camera animates to the point at the given zoom, using
	 * the field aMap.
	 */
	public final void moveCameraTo(LatLonPoint lp, float zoom) {
		if (lp != null) {
			LogUtil.error(TAG, "setMapPoint()");

			LatLng latLng = new LatLng(lp.getLatitude(), lp.getLongitude());

			// 改变地图的状态
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
		}
	}

	public void onBackPressed() {
		super.onBackPressed();

		if (this.routeTask != null) {
			// Stops the route request if one was started, so it does not keep running after the
			// screen closes.
			this.routeTask.cancel(true);
		}

		this.backPressed = true;
	}

	protected void onDestroy() {
		super.onDestroy();
	}
	
	protected TitleBar titleBarHelper;

	@Override
	protected void initControl() {
		titleBarHelper = new TitleBar();
	}

	@Override
	protected void initControlEvent() {
	}

	@Override
	protected void initMember() {
		super.addFUI(R.id.titleBar, titleBarHelper);
		
		// 禁用滑动关闭页面
		super.setSlideFinishEnabled(false);
	}

	// 设置标题栏内容

	@Override
	public void onAttachedToWindow() {
		// The title bar's back button gets MapCloseClickListener. titleBarHelper must already have
		// been created by initControl.
		titleBarHelper.setTitle("行车轨迹");
		
		super.setViewVisibility(titleBarHelper.getBackButton(), true);
		titleBarHelper.getBackButton().setBackgroundResource(R.drawable.tools_btn_back);
		titleBarHelper.getBackButton().setOnClickListener(new MapCloseClickListener(this));

		super.onAttachedToWindow();
	}
}
