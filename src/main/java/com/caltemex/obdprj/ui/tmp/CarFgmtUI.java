/*
 * Map screen showing a car's position next to the user's own. The base initActivity drives setup:
 * initViews attaches the map fragment and finds the buttons, initListeners wires click and camera
 * handlers, and initData hooks the map callbacks, requests the car location for the current
 * session's object id and starts location updates. Car results arrive through the static
 * updateCarLocation, which places or moves a rotated car marker and centres on the car at most
 * once. Location updates fill myLocationPoint, which is also saved to preferences. Static
 * accessors let helper classes reach private state, and onDestroy stops updates, clears map
 * listeners, drops poll messages and the marker, and cancels the request.
 */
package com.caltemex.obdprj.ui.tmp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Route.FromAndTo;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarLocationResponseBean;

import java.util.List;

import unnamed.CameraChangeListener;
import unnamed.CarLocationTask;
import unnamed.CarPositionClick;
import unnamed.CarTitleBarListener;
import unnamed.CarTrackHandler;
import unnamed.DriveRouteClick;
import unnamed.HistoryRouteClick;
import unnamed.LocationQueryClick;
import unnamed.LogUtil;
import unnamed.NetworkAsyncTask;
import unnamed.PrefsHelperHolder;
import unnamed.RouteCalculationTask;
import unnamed.RouteOverlay;
import unnamed.RouteSearchHandler;
import unnamed.UserSessionManager;

public class CarFgmtUI extends AbsAMapTitleFgmtApp implements AMapLocationListener,
        InfoWindowAdapter, OnInfoWindowClickListener,
        OnMapClickListener, OnMarkerClickListener, LocationSource {

    private final static String TAG5 = CarFgmtUI.class.getSimpleName();
    private ImageButton myLocationButton;
    private ImageButton carLocationButton;
    // 历史轨迹
    private Button historyTrackButton;
    // 查询车辆位置
    private Button findCarButton;
    private NetworkAsyncTask requestTask;
    private List locationList;
    private Marker carMarker;
    private RouteOverlay routeResult;
    private double lastValue = -1;
    private int pollCount = 0;
    private String carId = null;
    /**
     * (0, 0) stands for an unknown position: hasCarLocation2 and hasMyLocation2 treat a zero
     * latitude or longitude as not yet known.
     */
    private LatLonPoint carLocationPoint = new LatLonPoint(0, 0);
    private LatLonPoint myLocationPoint = new LatLonPoint(0, 0);
    /**
     * boundsSet becomes true once both the car and the user positions are known. carPositionSet
     * becomes true once the camera has been centred on the car. Neither flag is ever reset.
     */
    private boolean boundsSet = false;
    private boolean carPositionSet = false;
    private Route route;
    private long pollInterval = 5000;
    private float initialZoom = 13f;
    private float zoomLevel = 15f;

    /**
     * startCarLocationPoll2 sends message 1 to pollHandler, and onDestroy removes messages 1 and 2
     * from it.
     */
    public Handler pollHandler = new CarTrackHandler(this);
    public Handler routeHandler = new RouteSearchHandler(this);


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.error(TAG5, "onActivityResult():requestCode:" + requestCode);

        if (data == null || data.getExtras() != null) {
        }

    }

    public static String getTag() {
        return CarFgmtUI.TAG5;
    }

    public static String getCarId(CarFgmtUI carFgmtUI) {
        return carFgmtUI.carId;
    }

    public static LatLonPoint getCarLocationPoint(CarFgmtUI carFgmtUI) {
        return carFgmtUI.carLocationPoint;
    }

    public static LatLonPoint getMyLocationPoint(CarFgmtUI carFgmtUI) {
        return carFgmtUI.myLocationPoint;
    }

    public static void setLocationList(CarFgmtUI carFgmtUI, List locationList) {
        carFgmtUI.locationList = locationList;
    }

    public static List getLocationList(CarFgmtUI carFgmtUI) {
        return carFgmtUI.locationList;
    }

    public static void setRouteResult(CarFgmtUI carFgmtUI, RouteOverlay routeOverlay) {
        carFgmtUI.routeResult = routeOverlay;
    }

    public static RouteOverlay getRouteResult(CarFgmtUI carFgmtUI) {
        return carFgmtUI.routeResult;
    }

    public static void setRoute(CarFgmtUI carFgmtUI, Route route) {
        carFgmtUI.route = route;
    }

    public static Route getRoute(CarFgmtUI carFgmtUI) {
        return carFgmtUI.route;
    }

    public static long getPollInterval(CarFgmtUI carFgmtUI) {
        return carFgmtUI.pollInterval;
    }

    public static void setZoomLevel(CarFgmtUI carFgmtUI, float zoomLevel) {
        carFgmtUI.zoomLevel = zoomLevel;
    }

    public static float getZoomLevel(CarFgmtUI carFgmtUI) {
        return carFgmtUI.zoomLevel;
    }

    /**
     * Required by the listener interface; this screen acts on the AMapLocation overload further
     * down.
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

    @Override
    protected void onCreate(Bundle arg0) {

        super.onCreate(arg0);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_car);

        // The application context becomes the static context in the base class, and loadCarIcon
        // later reads its resources through that field.
        super.initActivity(getApplicationContext());
    }

    @Override
    protected final void initViews() {

        // The map must be set here because initListeners and initData call it without a null
        // check.
        // The map fragment goes into its container here: support-v4 r7 can't inflate a <fragment> tag.
        if (getSupportFragmentManager().findFragmentById(R.id.map) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.map, SupportMapFragment.newInstance()).commit();
        }
        // commit only queues the transaction, so pending transactions are run now to make
        // findFragmentById return the fragment just added.
        getSupportFragmentManager().executePendingTransactions();
        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMap();
        findCarButton = ((Button) findViewById(R.id.buttonFindCar));
        historyTrackButton = ((Button) findViewById(R.id.buttonHistoryTrack));
        carLocationButton = ((ImageButton) findViewById(R.id.location_car));
        myLocationButton = ((ImageButton) findViewById(R.id.location_my));
    }

    @Override
    protected final void initListeners() {

        // titleBarHelper belongs to the title base class, and getTitleBarHelper returns null until
        // this line runs.
        titleBarHelper = new CarTitleBarListener(CarFgmtUI.this);

        findCarButton.setOnClickListener(new LocationQueryClick(CarFgmtUI.this));
        historyTrackButton.setOnClickListener(new HistoryRouteClick(CarFgmtUI.this));
        map.setOnCameraChangeListener(new CameraChangeListener(CarFgmtUI.this));
        carLocationButton.setOnClickListener(new CarPositionClick(CarFgmtUI.this));
        myLocationButton.setOnClickListener(new DriveRouteClick(CarFgmtUI.this));
    }

    @Override
    protected final void initData() {

        super.showPositioningTitle();
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);
        locationManager = LocationManagerProxy.getInstance(this);
        // The car id is the current session object id as text, and fetchCarLocation skips the
        // request when that text is empty.
        carId = String.valueOf(UserSessionManager.getCurrentObjectId());
        fetchCarLocation(carId);
        // Setting this class as location source lets the map call activate with its listener.
        // onLocationChanged only forwards fixes while that listener is set.
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);

        LogUtil.error(TAG5, "startLocation()");
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
        }
        // Requests updates from the "lbs" provider with a minimum of 5000 ms and 10 m between
        // updates. Results come back to onLocationChanged(AMapLocation).
        locationManager.requestLocationUpdates("lbs", 5000, 10, this);
        showToast("\u6b63\u5728\u83b7\u53d6\u5f53\u524d\u4f4d\u7f6e......");
        UiSettings uiSettings = map.getUiSettings();
        if (uiSettings.isCompassEnabled()) {
            uiSettings.setCompassEnabled(true);
        }
        // The map's own my-location button is turned off; this screen uses its own car and
        // my-location buttons instead.
        uiSettings.setMyLocationButtonEnabled(false);
        if (uiSettings.isScaleControlsEnabled()) {
            uiSettings.setScaleControlsEnabled(true);
        }
    }

    // 是否存在当前的位置
    public static boolean hasMyLocation(CarFgmtUI carFgmtUI) {
        return carFgmtUI.hasMyLocation2();
    }

    /**
     * Both coordinates must be non-zero. For example, latitude 0 with longitude 116 still counts
     * as no location.
     */
    private boolean hasMyLocation2() {
        return !(myLocationPoint.getLatitude() == 0 || myLocationPoint.getLongitude() == 0);
    }

    // 是否存在车辆的位置
    public static boolean hasCarLocation(CarFgmtUI carFgmtUI) {
        return carFgmtUI.hasCarLocation2();
    }

    private boolean hasCarLocation2() {
        return !(carLocationPoint.getLatitude() == 0 || carLocationPoint.getLongitude() == 0);
    }

    /**
     * The listener is cleared first, so a fix that arrives during shutdown is no longer forwarded
     * to the map. This method runs from both deactivate and onDestroy.
     */
    private void stopLocation4() {
        LogUtil.error(TAG5, "stopLocation()");

        locationChangedListener = null;

        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Each call starts a new thread for the route task, so the route work runs off the UI thread.
     */
    public final void drawRoute(LatLonPoint fromLatLonPoint, LatLonPoint toLatLonPoint) {

        LogUtil.error(TAG5, "startDrawRouteTask()");

        FromAndTo fromAndTo = new FromAndTo(fromLatLonPoint, toLatLonPoint);
        Thread queryRouteThread = new Thread(new RouteCalculationTask(CarFgmtUI.this, fromAndTo));
        queryRouteThread.start();

    }

    public static void startCarLocationPoll2(CarFgmtUI carFgmtUI) {

        LogUtil.error(TAG5, "startCarLocationPoll()");

        if (carFgmtUI.pollHandler != null) {
            carFgmtUI.pollHandler.sendEmptyMessage(1);
        }
    }

    public static void requestCarLocation(CarFgmtUI carFgmtUI, String carId) {
        carFgmtUI.fetchCarLocation(carId);
    }

    private void fetchCarLocation(String carId) {

        LogUtil.error(TAG5, "requestCarLocationt:carID:" + carId);

        // A null or empty id sends no request. Otherwise requestTask is replaced, so onDestroy
        // cancels only the most recent task.
        if (!isEmpty(carId)) {
            requestTask = new CarLocationTask(CarFgmtUI.this, this, carId);
            requestTask.execute("");
        }
    }

    public static void showErrorCode(CarFgmtUI carFgmtUI, int retCode) {
        // A return code of 1 counts as success and shows nothing. Any other code, for example 3,
        // is formatted into the toast text.
        if (retCode != 1) {
            String content = "\u9519\u8bef\u7801\uff1a%d\uff0c\u5185\u5bb9\uff1a\u5931\u8d25\u3002";
            carFgmtUI.showToast(String.format(content, retCode));
        }
    }

    public static void updateCarLocation(CarFgmtUI carFgmtUI,
                                         AMap map,
                                         CarLocationResponseBean bean) {

        LogUtil.error(TAG5, "updateControlCarLocation()");

        // Nothing is updated unless both the map and the response are present; otherwise only a
        // log line is written.
        if (map != null && bean != null) {

            LogUtil.error(TAG5, "Direct:" + bean.getDirect());

            // The coordinates are written into the existing carLocationPoint object, so anyone
            // holding it from getCarLocationPoint sees the new values.
            carFgmtUI.carLocationPoint.setLatitude(bean.getLat());
            carFgmtUI.carLocationPoint.setLongitude(bean.getLon());

            Bitmap carBitmap = loadCarIcon(context);
            // The icon is reloaded and rotated by the reported direction on every response, not
            // cached.
            carBitmap = rotateBitmap(carBitmap, bean.getDirect());

            String title = String.format("\u8f66\u724c\uff1a%s", bean.getVehicleNum());

            StringBuilder content = new StringBuilder();
            content.append(String.format("\u65f6\u95f4\uff1a%s", bean.getGPSTime()));
            content.append("\n");
            content.append(String.format("\u7ecf\u5ea6\uff1a%f\uff0c\u7eac\u5ea6\uff1a%f", bean.getLon(),
                    bean.getLat()));

            if (carFgmtUI.carMarker == null) {

                carFgmtUI.carMarker = carFgmtUI.addMarker(carFgmtUI.carLocationPoint,
                        carBitmap,
                        title,
                        content.toString());
                // Anchoring at the centre puts the icon's middle on the car's position, so a
                // rotated icon still sits over the point.
                carFgmtUI.carMarker.setAnchor(0.5f, 0.5f);

            } else {

                AbsAMapTitleFgmtApp.updateMarker(carFgmtUI.carMarker,
                        carFgmtUI.carLocationPoint, carBitmap, title,
                        content.toString());
            }

            // The camera centres on the car only once, and only if the user's own position has not
            // already set boundsSet. For example, a first response at (0, 0) does not centre and
            // leaves the flag false, so the next response with a real position centres.
            if (!carFgmtUI.carPositionSet) {

                if (!carFgmtUI.boundsSet) { // 若boundsSet不存在，则跳到"定位车辆"位置

                    if (carFgmtUI.hasCarLocation2()) { // "若此刻存在车辆的位置"

                        carFgmtUI.carPositionSet = true;
                        LogUtil.error(TAG5, "isSet car");
                        carFgmtUI.setMapPoint2(carFgmtUI.carLocationPoint, carFgmtUI.zoomLevel);

                    } // if

                } // if

            } // if

        } else {
            LogUtil.error(TAG5, "updateControlCarLocation() == null");
        } // if

    }

    public static Bitmap loadCarIcon(Context context) {

        Bitmap carBitmap = null;
        Resources resources = context.getResources();

        try {
            // An OutOfMemoryError while decoding is caught, and null is returned.
            carBitmap = BitmapFactory.decodeResource(resources, R.drawable.map_car_location);
        } catch (OutOfMemoryError error) {
        }

        return carBitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {

        Matrix matrix = new Matrix();

        // setRotate takes degrees. createBitmap with this matrix returns a bitmap sized to the
        // rotated bounds, so a rotation of 90 swaps width and height.
        matrix.setRotate(orientation);

        try {
            return Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        } catch (OutOfMemoryError error) {
        }

        // If the rotated copy cannot be allocated, the unrotated bitmap is returned.
        return bitmap;
    }

    // 定位服务

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Fixes are used only between activate and deactivate, while the map's listener is set.
        // They are forwarded to it first so the map's own location display updates.
        if (locationChangedListener != null) {

            locationChangedListener.onLocationChanged(amapLocation);
            if (amapLocation != null) {

                LogUtil.error(TAG5, "onLocationChanged(AMapLocation)->location:" + amapLocation.getLatitude());
                LogUtil.error(TAG5, "onLocationChanged(AMapLocation)->location:" + amapLocation.getLongitude());

                myLocationPoint.setLatitude(amapLocation.getLatitude()); // 设置当前Latitude的位置
                myLocationPoint.setLongitude(amapLocation.getLongitude());

                // Once both positions are known, boundsSet turns true, and after that
                // updateCarLocation no longer centres on the car.
                if (!boundsSet) {

                    // 若车辆的位置存在且我的位置存在,则设置boundsSet
                    if (hasCarLocation2() && hasMyLocation2()) {

                        boundsSet = true;
                        LogUtil.error(TAG5, "isSet bounds");

                    }// if

                }// if

                // Saved as floats, so each coordinate keeps only about seven significant digits.
                PrefsHelperHolder.getInstance().putFloat("current_gps_lat_2", (float) myLocationPoint.getLatitude());
                PrefsHelperHolder.getInstance().putFloat("current_gps_lng_2", (float) myLocationPoint.getLongitude());

            } // if

        } // if
    }

    @Override
    public void activate(OnLocationChangedListener listener) {

        LogUtil.error(TAG5, "activate()");

        // The map passes its listener here when the location layer is turned on, and
        // onLocationChanged forwards fixes to it.
        locationChangedListener = listener;
    }

    @Override
    public void deactivate() {

        LogUtil.error(TAG5, "deactivate()");
        stopLocation4();
    }

    // 生命周期

    @Override
    protected void onResume() {

        super.onResume();

        LogUtil.error(TAG5, "onResume()");
    }

    @Override
    protected void onPause() {

        super.onPause();

        LogUtil.error(TAG5, "onPause()");
    }

    @Override
    protected void onDestroy() {

        LogUtil.error(TAG5, "destoryLocation()");
        stopLocation4();

        // The proxy is destroyed only after its updates have been removed in stopLocation4, and it
        // is then set to null so no later call uses it.
        if (locationManager != null) {

            locationManager.destory();
            locationManager = null;
        }

        // The map listeners are cleared so the map keeps no callbacks into this destroyed
        // activity.
        map.setOnMapClickListener(null);
        map.setOnMarkerClickListener(null);
        map.setOnInfoWindowClickListener(null);
        map.setInfoWindowAdapter(null);

        LogUtil.error(TAG5, "stopCarLocationPoll()");

        if (pollHandler != null) {

            // Queued poll messages are removed so the handler does not run poll work after the
            // screen is gone.
            pollHandler.removeMessages(2);
            pollHandler.removeMessages(1);
        }

        if (carMarker != null) {

            carMarker.hideInfoWindow();
            carMarker.remove();
            carMarker.destroy();
        }

        if (requestTask != null) {
            requestTask.cancelTask();
        }

        super.onDestroy();
    }

    /**
     * With both adapter methods returning null, the map draws its default info window with the
     * marker's title and snippet.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    @Override
    public void onMapClick(LatLng latng) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map's default marker-click behaviour
        // still runs.
        return false;
    }


} // class
