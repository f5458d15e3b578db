/*
 * Shows the car's latest polled position and the phone's own location on an AMap map, and can draw
 * a driving route between them. initViews creates the map fragment and finds the views,
 * bindListeners attaches click listeners, and initData attaches the map and seeds myPoint;
 * initData needs initViews to have run first, because it adds mapFragment. Each onResume calls
 * refreshMap, which clears old overlays, obtains the map (posting message 1 so InitMapHandler runs
 * initAMap5), and starts the car poll that CarPollHandler repeats through CarLocationTask2. Helper
 * classes read and write this fragment's package-private fields directly: carPoint, myPoint,
 * zoomLevel, carMarker, routeList and the refreshPending, boundsSet, carCentered and pollStopped
 * flags. onDestroy stops location updates, ends the poll and cancels the pending task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Route.FromAndTo;
import com.tools.task.AbsTaskHttp;
import com.caltemex.obdprj.R;

import java.util.List;

public class CarLocationFragment extends BaseFragment implements
        AMapLocationListener, InfoWindowAdapter, OnInfoWindowClickListener,
        OnMapClickListener, OnMarkerClickListener, LocationSource {
    
    /**
     * Log tag shared by all the helper classes.
     */
    static final String TAG =  CarLocationFragment.class.getSimpleName();
    /**
     * Preference keys under which onStop saves the car's last position, apart from the phone's.
     */
    private final static String LAST_CAR_LAT = "last_car_lat";
    private final static String LAST_CAR_LNG = "last_car_lng";
    
    /**
     * Static, so it is shared by every instance and outlives the fragment; activate sets it to
     * true.
     */
    public static boolean locationActivated = false;
    
    /**
     * Created in initViews but only attached to the R.id.car_map container in initData; refreshMap
     * reads its map.
     */
    private SupportMapFragment mapFragment;
    
    private TextView infoText; 
    private View historyTrackButton;
    private View findCarButton;
    private ImageButton locateCarButton;
    private ImageButton locateMyButton;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    
    /**
     * Callback handed over by the map in activate; while it is null, onLocationChanged ignores
     * every fix, and stopLocation5 clears it.
     */
    protected OnLocationChangedListener locationListener;
    /**
     * The first entry of routeList, drawn by RouteHandler through routeOverlay.
     */
    Route route;
    /**
     * Written by RouteRunnable on its own thread and read by RouteHandler after message 2002.
     */
    List routeList;
    RouteOverlay routeOverlay;
    
    // 车辆标志;
    Marker carMarker;
    
    /**
     * Created on the first activate and reused on later ones.
     */
    protected LocationManagerProxy locationManager;
    
    private double lastValue = -1;
    
    private int pendingCount = 0;
    
    /**
     * Overwritten on each poll by CarPollHandler with the session's current object id.
     */
    String carId = null;
    /**
     * A 0 in either coordinate means no car fix yet; see hasCarLocation.
     */
    LatLonPoint carPoint = new LatLonPoint(0.0, 0.0);
    LatLonPoint myPoint = new LatLonPoint(0.0, 0.0);
    /**
     * Set by refreshMap; while it stays true, every poll clears carCentered and boundsSet, so each
     * poll may recenter on the car. The find-car and history buttons clear it.
     */
    boolean refreshPending = false;
    /**
     * Set once both fixes are known; while true, CarLocationTask2 does not center on the car.
     */
    boolean boundsSet = false;
    /**
     * Makes the task center on the car at most once until a poll resets it.
     */
    boolean carCentered = false;
    /**
     * Read by CarPollHandler when message 2 arrives; when true, no further poll is scheduled.
     * refreshMap clears it.
     */
    boolean pollStopped = false;
    /**
     * Reset to the default by initData and refreshMap, and updated on every camera change by
     * CameraChangeListener2.
     */
    float zoomLevel = MapHelper.defaultZoom;
    
    /**
     * Null until refreshMap finds the map fragment's map ready.
     */
    protected  AMap aMap = null;
    
    /**
     * The no-argument Handler constructor binds each handler to the looper of the thread that
     * builds the fragment.
     */
    protected Handler initHandler = new InitMapHandler(this);
    protected Handler carPollHandler = new CarPollHandler(this);
    protected Handler routeHandler = new RouteHandler(this);
    /**
     * The most recent poll task, which onDestroy cancels.
     */
    public AbsTaskHttp carLocationTask;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; initViews later finds the views through the
        // activity.
        View contentView = inflater.inflate(R.layout.ui_car, container, false);
        return contentView;
    }
    
    /**
     * Views are looked up through activity.findViewById, so they must already be in the activity's
     * view hierarchy by the time this runs.
     */
    @Override
    protected final void initViews() {
        mapFragment = SupportMapFragment.newInstance();
        infoText = (TextView) activity.findViewById(R.id.textViewInfo);
        historyTrackButton = activity.findViewById(R.id.buttonHistoryTrack);
        findCarButton = activity.findViewById(R.id.buttonFindCar);
        locateCarButton = (ImageButton) activity.findViewById(R.id.location_car);
        locateMyButton = (ImageButton) activity.findViewById(R.id.location_my);
        zoomInButton = (ImageButton) activity.findViewById(R.id.zoom_in);
        zoomOutButton = (ImageButton) activity.findViewById(R.id.zoom_out);
    }
    
    /**
     * Must run after initViews, because the button fields are null before that.
     */
    @Override
    protected final void bindListeners() {
        findCarButton.setOnClickListener(new FindCarClickListener(this));
        historyTrackButton.setOnClickListener(new HistoryTrackClickListener(this));
        locateCarButton.setOnClickListener(new LocateCarClickListener(this));
        locateMyButton.setOnClickListener(new LocateMyClickListener(this));
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
    }
    
    /**
     * The transaction commits asynchronously, so the map may not be ready at the first refreshMap;
     * refreshMap's null branch covers that case.
     */
    @Override
    protected final void initData() {
        zoomLevel = MapHelper.defaultZoom;
        FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
        fragTransaction.add(R.id.car_map, mapFragment);
        fragTransaction.commit();
        
        // Without a last fix, the stored strings are parsed instead; the "0" default gives 0.0,
        // which hasCurrentLocation treats as unknown, and non-numeric stored text would make
        // parseDouble throw.
        AMapLocation location = LastLocation.getLastLocation();
        if (location != null) {
            myPoint.setLatitude(location.getLatitude());
            myPoint.setLongitude(location.getLongitude());
        } else {
            myPoint.setLatitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString("current_gps_lat_2", "0")));
            myPoint.setLongitude(Double.parseDouble(PrefsHelperHolder.getInstance().getString("current_gps_lng_2", "0")));
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.error(TAG, "onResume()");
        // Runs on every resume, so returning from another screen rebuilds the map state and
        // restarts the poll.
        refreshMap();
    }
    
    public final void refreshMap() {
        zoomLevel = MapHelper.defaultZoom;
        if (routeOverlay != null) {
            // The old route and car marker are dropped so that the poll and FindCar start from an
            // empty map.
            routeOverlay.removeFromMap();
        }
        if (carMarker != null) {
            carMarker.destroy();
            carMarker = null;
        }
        // Once aMap is known it is only cleared, so initHandler gets message 1 just once, when the
        // map is first obtained. If the map is still null here, nothing is wired until a later
        // refreshMap.
        if (aMap != null) {
            aMap.clear();
        } else {
            if (mapFragment.getMap() == null) {
                LogUtil.error(TAG, "map.getMap() == null");
            } else {
                aMap = mapFragment.getMap();
                initHandler.sendEmptyMessage(1);
                LogUtil.error(TAG, "map.getMap() != null");
            }
        }
        
        // A zero delay makes the first poll fire at once; CarPollHandler then raises the delay to
        // 5000 ms for the following polls.
        AppUtils.socketTimeoutMs = 0;
        pollStopped = false;
        refreshPending = true;
        startCarLocationPoll3();
    }
    
    public final void setCarId(String id) {
        carId = id;
    }
    
    /**
     * Turning on the my-location layer makes the map call activate, which starts the location
     * updates.
     */
    protected final void initAMap5() {
        LogUtil.error(TAG, "initAMap()");
        if (aMap != null) {
            // The camera listener keeps zoomLevel current so the locate buttons recenter without
            // changing the user's zoom.
            aMap.setOnCameraChangeListener(new CameraChangeListener2(this));
            if (aMap != null) {
                aMap.setOnMapClickListener(this);
                aMap.setInfoWindowAdapter(this);
            }
            aMap.setLocationSource(this);// 设置定位资源
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            UiSettings settings = aMap.getUiSettings();
            if (settings.isCompassEnabled()) {
                settings.setCompassEnabled(true);
            }
            // The built-in location and zoom controls are hidden; the fragment's own locate and
            // zoom buttons take their place.
            settings.setMyLocationButtonEnabled(false);
            if (settings.isScaleControlsEnabled()) {
                settings.setScaleControlsEnabled(true);
            }
            settings.setZoomControlsEnabled(false);
        }
        
    }
    
    /**
     * A 0 in either coordinate counts as no fix; for example (0.0, 116.4) is unknown. That matches
     * the initial LatLonPoint and the "0" preference default.
     */
    final boolean hasCurrentLocation() {
        return !(myPoint.getLatitude() == 0 || myPoint.getLongitude() == 0);
    }
    
    final boolean hasCarLocation() {
        return !(carPoint.getLatitude() == 0 || carPoint.getLongitude() == 0);
    }
    
    /**
     * The listener is cleared before unregistering, so any fix that still arrives is dropped by
     * onLocationChanged.
     */
    private void stopLocation5() {
        LogUtil.error(TAG, "stopLocation()");
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
    
    /**
     * Route.calculateRoute returns its result directly, so it runs on a new thread, and the result
     * comes back through routeHandler.
     */
    public final void drawRoute(LatLonPoint start, LatLonPoint end) {
        LogUtil.error(TAG, "startDrawRouteTask()");
        FromAndTo fromAndTo = new FromAndTo(start, end);
        new Thread(new RouteRunnable(this, fromAndTo)).start();
    }
    
    /**
     * Message 1 makes CarPollHandler schedule the actual poll after AppUtils.socketTimeoutMs.
     */
    protected final void startCarLocationPoll3() {
        LogUtil.error(TAG, "startCarLocationPoll()");
        if (carPollHandler != null) {
            carPollHandler.sendEmptyMessage(1);
        }
    }
    
    /**
     * Only sets the flag; a poll message already queued is still delivered but returns without
     * scheduling another, which ends the loop.
     */
    protected final void stopCarLocationPoll2() {
        LogUtil.error(TAG, "stopCarLocationPoll()");
        pollStopped = true;
    }
    
    final void showInfo(String info) {
        infoText.setText(info);
    }
    
    /**
     * Returns null when decoding runs out of memory or cannot decode the resource.
     */
    public static Bitmap decodeBitmapResource(Context context, int drawableId) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        } catch (OutOfMemoryError e) {
            // decoding failed, null is returned
        }
        return bitmap;
    }
    
    /**
     * createBitmap with a rotation matrix sizes the result to the rotated bounds, so a 40x20 icon
     * turned 90 degrees becomes 20x40; on OutOfMemoryError the input is returned unrotated.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
        Matrix m = new Matrix();
        m.setRotate(orientationDegree);
        Bitmap target = bitmap;
        try {
            target = Bitmap
                    .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError e) {
            // keep the unrotated bitmap
        }
        return target;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.error(TAG, "onActivityResult():requestCode:" + requestCode);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
            }
        }
    }
    
    /**
     * The plain Android location callbacks do nothing; fixes are handled by the AMapLocation
     * overload.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
    
    @Override
    public void onProviderDisabled(String provider) {
    }
    
    @Override
    public void onProviderEnabled(String provider) {
    }
    
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
    
    /**
     * Acts only between activate and deactivate. It first forwards the fix so the map moves its
     * location dot, then copies the coordinates into myPoint for the buttons and route drawing.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationListener != null) {
            locationListener.onLocationChanged(location);
            
            if (location != null) {
                LogUtil.error(TAG, "onLocationChanged(AMapLocation)->location:" + location.getLatitude());
                LogUtil.error(TAG, "onLocationChanged(AMapLocation)->location:" + location.getLongitude());
                myPoint.setLatitude(location.getLatitude());
                myPoint.setLongitude(location.getLongitude());
                
                // boundsSet turns true once both fixes are known and stays true until a poll
                // resets it while refreshPending is set.
                if (!boundsSet) {
                    // 所有数据位置
                    if (hasCarLocation() && hasCurrentLocation()) {
                        boundsSet = true;
                        LogUtil.error(TAG, "isSet bounds");
                    }
                }
                
                // The style is rebuilt and applied again on every fix.
                MyLocationStyle locationStyle = new MyLocationStyle();
                // 自定义精度范围的圆形边框宽度
                locationStyle.strokeWidth(2);
                // 设置定位的图标
                locationStyle.myLocationIcon(BitmapDescriptorFactory
                        .fromResource(R.drawable.location_marker));
                if (aMap != null) {
                    aMap.setMyLocationStyle(locationStyle);
                }
                LogUtil.error(TAG, "-----城市" + location.getProvince() + location.getCity());
            }
        }
    }
    
    // 首次激活地图的定位功能.
    @Override
    public void activate(OnLocationChangedListener listener) {
        LogUtil.error(TAG, "activate()");
        locationListener = listener;
        LogUtil.error(TAG, "startLocation()");
        MapHelper.setCenterPoint2(aMap, myPoint, MapHelper.defaultZoom);
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
        }
        locationManager.requestLocationUpdates(
                "lbs", 5000, 10, this);
        locationActivated = true;
        
    }
    
    /**
     * Called by the map when it turns its location layer off.
     */
    @Override
    public void deactivate() {
        LogUtil.error(TAG, "deactivate()");
        stopLocation5();
    }
    
    /**
     * Returning null from both adapter methods leaves the map's default info window in use.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
    
    @Override
    public View getInfoWindow(Marker from) {
        return null;
    }
    
    @Override
    public void onInfoWindowClick(Marker marker) {
    }
    
    @Override
    public void onMapClick(LatLng point) {
    }
    
    /**
     * Returning false leaves the map's default marker-click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
    
    @Override
    public void onDestroyView() {
        LogUtil.error(TAG, "onDestroyView()");
        super.onDestroyView();
    }
    
    /**
     * The position is saved as text, so a car that was never located is stored as "0.0".
     */
    @Override
    public void onStop() {
        if (carPoint != null) {
            PrefsHelperHolder.getInstance().putString(LAST_CAR_LAT, Double.toString(carPoint.getLatitude()));
            PrefsHelperHolder.getInstance().putString(LAST_CAR_LNG, Double.toString(carPoint.getLongitude()));
        }
        super.onStop();
    }
    
    /**
     * Location updates and map listeners are released before the poll is stopped and the in-flight
     * request is cancelled.
     */
    @Override
    public void onDestroy() {
        LogUtil.error(TAG, "onDestroy()");
        stopLocation5();
        if (aMap != null) {
            aMap.setOnMapClickListener(null);
            aMap.setOnMarkerClickListener(null);
            aMap.setOnInfoWindowClickListener(null);
            aMap.setInfoWindowAdapter(null);
        }
        stopCarLocationPoll2();
        MapHelper.removeMarker(carMarker);
        if (carLocationTask != null) {
            carLocationTask.cancel(true);
        }
        super.onDestroy();
    }
    
}
