/*
 * Shows nearby points of interest on a map and in a paged list. When the view is created it copies
 * a bundled SQLite database of provinces and cities into app storage. initData then attaches a map
 * fragment, and onResume picks up its AMap instance. Search tasks fill allPois; the results are
 * cut into pages of ten in pagePois, which feeds both the list adapter and up to ten numbered map
 * markers. showListMode and showMapMode switch between the two views. Location fixes arrive in
 * onLocationChanged and update centerPoint, which is saved to preferences in onStop and onDestroy
 * and read back in initData when there is no last location.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.geocoder.Geocoder;
import com.amap.api.search.poisearch.PoiItem;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.bean.CarDateInfo;
import com.caltemex.obdprj.bean.POICommonBean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.ChooseBrandUI;
import com.tools.sqlite.SQLiteSingle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves as the map's location source and as its click and info-window handler, so
 * initAMap6 can register this for every callback and onDestroy can unregister it in one place.
 */
public class NaviMapUI extends BaseFragment
        implements 
        AMapLocationListener, 
        InfoWindowAdapter, 
        OnInfoWindowClickListener, 
        OnMapClickListener, 
        OnMarkerClickListener, 
        LocationSource {

    static final String TAG = NaviMapUI.class.getSimpleName();
    /**
     * Name of the file written under weatherDir; it holds the provinces and citys tables read by
     * loadProvinces and loadCities.
     */
    private static String dbName = "db_weather.db";
    /**
     * Name of the asset read by copyDbFromAssets; it matches dbName, so the copy keeps the same
     * file name.
     */
    private static String assetDbName = "db_weather.db";
    /**
     * Set in onCreateView from the app files directory; copyDbFromAssets needs it, so it is filled
     * in before the copy runs.
     */
    public static String weatherDir = "";

    /**
     * Static, so every instance shares it: showMapMode sets it true, showListMode sets it false,
     * and refreshMapAndList only logs it.
     */
    public static boolean isMapMode = false;

    private ActivityNetworkTask brandTask;
    private ActivityNetworkTask poiSearchTask;
    private SupportMapFragment mapFragment;
    /**
     * Position in markers of the marker that has the highlighted icon; addMarkers resets it to 0,
     * and onMarkerClick moves it to the clicked marker.
     */
    private int selectedMarkerIndex;
    private LayoutInflater inflater;

    // 控件
    Button button4S;
    Button buttonGasStation;
    Button buttonPark;
    private ImageView pointImage;
    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;
    private ImageButton btnZoomIn;
    private ImageButton btnZoomOut;
    private ImageButton btnRouteInfo;
    private ImageButton btnLocate;
    private RelativeLayout pageContainer;
    protected Button prevButton;
    protected Button nextButton;
    protected TextView pageNumberText;
    protected LinearLayout brandButton;
    private LinearLayout provinceButton;
    private LinearLayout cityButton;

    // 条件筛选按钮
    TextView provinceText;
    TextView cityText;
    TextView brandText;
    ListView poiListView;
    ListView popupListView;
    /**
     * Adapter for the shared popupListView; showProvincePopup and showCityPopup each replace it.
     */
    private ArrayAdapter popupAdapter;
    /**
     * Built once in initData over pagePois; the code only clears and refills that list in place,
     * then calls notifyDataSetChanged.
     */
    private BaseAdapter poiAdapter;

    // 不同条件筛选显示的view
    View conditionView;
    View popupView;
    /**
     * At most one dropdown is open at a time: each show*Popup method closes the previous one
     * before it builds a new one over the same popupView.
     */
    FilterPopup popupWindow;
    WaitRotateDialog loadingDialog;
    Dialog dialog = null;

    public TitleBar tabHost;

    private boolean isSearching = false;

    // 1-查询条件
    int viewMode = 0;

    /**
     * Zero-based index of the page shown; setPageNumberText displays it plus one.
     */
    public int currentPage;
    /**
     * Full search result; paginate copies ten items at a time from it into pagePois.
     */
    public List allPois = new ArrayList();
    /**
     * Markers currently on the map, in the same order as the page items; each marker's object
     * holds its index as a string for onMarkerClick.
     */
    private List markers = new ArrayList();

    // 当页数据
    public List pagePois = new ArrayList();
    public List popupItems = new ArrayList();
    public List brandItems = new ArrayList();
    public File dbFile;

    float touchX;
    float touchY;
    /**
     * Tracks the bottom menu state; toggleBottomMenu leaves it as the opposite of its argument.
     */
    boolean menuVisible = true;
    
    boolean isRefreshing = false;

    public int pageCount;
    /**
     * When true, map mode redraws markers from pagePois and list mode shows the page bar; when
     * false, markers are left alone and the page bar is hidden.
     */
    boolean isPoiMode = false;
    /**
     * Static flag set by startLocation4 and cleared by the first fix in onLocationChanged, so only
     * that first fix moves the camera.
     */
    public static boolean isLocating = false;

    /**
     * With this constructor tabHost stays null, so showListMode and showMapMode skip the tab icon
     * update.
     */
    public NaviMapUI() {
    }

    public NaviMapUI(TitleBar tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Computed before copyDbFromAssets, which builds its target directory and file from this
        // path.
        weatherDir = activity.getFilesDir().getAbsolutePath()
                + StoragePaths.getCarlifeDir() + "/weather/";
        // FileOutputStream truncates an existing file, so each view creation overwrites the
        // earlier copy with the bundled asset.
        copyDbFromAssets();
        return inflater.inflate(R.layout.ui_nearby,parent,false);
    }
    
    /**
     * 初始化 View
     */
    @Override
    protected final void initViews() {
        // Only created here; initData adds it to the layout, and onResume asks it for the map.
        mapFragment = SupportMapFragment.newInstance();

        conditionView = activity.findViewById(R.id.include_4s_condition);
        provinceButton = (LinearLayout) conditionView.findViewById(R.id.button_province);
        cityButton = (LinearLayout) conditionView.findViewById(R.id.button_city);
        brandButton = (LinearLayout) conditionView.findViewById(R.id.button_brand);
        
        // Each filter button gets its own listener instance, all bound to this fragment.
        provinceButton.setOnClickListener(new RegionTabClickListener(this));
        cityButton.setOnClickListener(new RegionTabClickListener(this));
        brandButton.setOnClickListener(new RegionTabClickListener(this));

        provinceText = (TextView) conditionView.findViewById(R.id.textView_province);
        cityText = (TextView) conditionView.findViewById(R.id.textView_city);
        brandText = (TextView) conditionView.findViewById(R.id.textView_brand);

        contentLayout = (LinearLayout) activity.findViewById(R.id.linearLayout_content);
        poiListView = (ListView) activity.findViewById(R.id.nearbylistView);
        button4S = (Button) activity.findViewById(R.id.button4S);
        buttonGasStation = (Button) activity.findViewById(R.id.buttonGasStation);
        buttonPark = (Button) activity.findViewById(R.id.buttonPark);
        pointImage = (ImageView) activity.findViewById(R.id.Image_bt_point);
        bottomLayout = (LinearLayout) activity.findViewById(R.id.linearLayoutBottom);
        btnZoomOut = (ImageButton) activity.findViewById(R.id.btn_zoom_out);
        btnZoomIn = (ImageButton) activity.findViewById(R.id.btn_zoom_in);
        btnLocate = (ImageButton) activity.findViewById(R.id.btn_navi_locate);
        btnRouteInfo = (ImageButton) activity.findViewById(R.id.btn_navi_route_info);
        pageContainer = (RelativeLayout) activity.findViewById(R.id.page_container);
        prevButton = (Button) activity.findViewById(R.id.imageview_prev);
        nextButton = (Button) activity.findViewById(R.id.imageview_next);
        pageNumberText = (TextView) activity.findViewById(R.id.tx_pagenumber);

        // 弹出窗口的公用view
        inflater = LayoutInflater.from(activity);
        // Inflated once and reused by every FilterPopup; the three popup methods swap its adapter
        // and item listener before showing it.
        popupView = inflater.inflate(R.layout.common_popupwindow, null);
        popupListView = (ListView) popupView.findViewById(R.id.listViewFilter);

        // Single choice mode keeps one row checked in the filter list.
        popupListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        popupListView.setClickable(true);
        popupListView.setFocusable(true);
    }

    @Override
    protected final void bindListeners() {
        button4S.setOnClickListener(new ConfirmLocationClickListener(this));
        buttonGasStation.setOnClickListener(new GasStationClickListener(this));
        buttonPark.setOnClickListener(new ParkingClickListener(this));

        // The pointer image takes raw touch events, so it can react to slides as well as taps.
        pointImage.setOnTouchListener(new SlideTouchListener(this));
        poiListView.setOnItemClickListener(new LogItemClickListener(this));

        btnZoomOut.setOnClickListener(new MapControlClickListener(this));
        btnZoomIn.setOnClickListener(new MapControlClickListener(this));
        btnRouteInfo.setOnClickListener(new MapControlClickListener(this));
        btnLocate.setOnClickListener(new MapControlClickListener(this));
        prevButton.setOnClickListener(new MapControlClickListener(this));
        nextButton.setOnClickListener(new MapControlClickListener(this));
    }

    @Override
    protected final void initData() {
        // A fragment transaction is committed asynchronously, so getMap can still be null until
        // the fragment is attached; onResume checks for that.
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.add(R.id.nearby_map, mapFragment);
        transaction.commit();
        // Called before aMap exists and while isPoiMode is false, so it only sets the flag,
        // updates the tab icon and hides the list and page bar.
        showMapMode();

        geocoder = new Geocoder(context);

        poiListView.setClickable(true);
        poiListView.setFocusable(true);
        poiListView.setLongClickable(true);
        // The adapter keeps a reference to pagePois, so later page changes need only
        // notifyDataSetChanged.
        poiAdapter = new PoiListAdapter(context, this, pagePois);
        poiListView.setAdapter(poiAdapter);

        // Starts at 0,0 and is overwritten right away, either from the last fix or from the stored
        // preferences.
        centerPoint = new LatLonPoint(0, 0);
        AMapLocation location = LastLocation.getLastLocation();
        if (location != null) {
            province = location.getProvince();
            city = location.getCity();
            centerPoint.setLatitude(location.getLatitude());
            centerPoint.setLongitude(location.getLongitude());
        } else {
            // Falls back to the coordinates that onStop and onDestroy stored as strings; the "0"
            // defaults give 0,0 before anything has been saved.
            centerPoint.setLatitude(Double.parseDouble(PrefsHelperHolder
                    .getInstance().getString("current_gps_lat_2", "0")));
            centerPoint.setLongitude(Double.parseDouble(PrefsHelperHolder
                    .getInstance().getString("current_gps_lng_2", "0")));
        }

        // Real-time traffic starts off, and the button shows the closed icon to match.
        updateTrafficButton(false);

        // ChooseBrandUI 选定品牌后以 "1"="4S"、"2"=品牌 ID 打开本界面：直接查询该品牌的 4S 店
        if ("4S".equals(activity.getIntent().getStringExtra("1"))) {
            // performClick runs the listener that bindListeners attached, so it only starts the 4S
            // search if that listener is already in place.
            button4S.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.error(TAG, "onResume()");
        // The map is looked up once; if getMap returns null, aMap stays null and the next onResume
        // tries again.
        if (aMap == null) {
            try {
                MapsInitializer.initialize(context);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (mapFragment.getMap() == null) {
                LogUtil.error(TAG, "map.getMap() == null");
                return;
            } else {
                aMap = mapFragment.getMap();

                // Sends what=1 to the RefreshHandler bound to this fragment, so that handling runs
                // on a later pass of the main looper, after aMap is set.
                handler.sendEmptyMessage(1);
                
                LogUtil.error(TAG, "map.getMap() != null");
            }
        }
    }

    @Override
    public void onStop() {
        // Saves the current centre as decimal strings under the keys that initData reads back when
        // LastLocation has no fix.
        if (centerPoint != null) {
            PrefsHelperHolder.getInstance().putString("current_gps_lat_2",
                    Double.toString(centerPoint.getLatitude()));
            PrefsHelperHolder.getInstance().putString("current_gps_lng_2",
                    Double.toString(centerPoint.getLongitude()));
        }
        
        super.onStop();
    }

    /**
     * 设置一些amap的属性
     */
    protected final void initAMap6() {
        // Registers this instance for map clicks, marker clicks and info windows only when a map
        // exists.
        LogUtil.error(TAG, "initAMap()");
        if (aMap != null) {
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            aMap.setInfoWindowAdapter(this);
        }
        // Making this the location source and then enabling my-location leads the map to call
        // activate, which starts location updates.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        if (uiSettings.isCompassEnabled()) {
            uiSettings.setCompassEnabled(true);// 显示指南针
        }
        // The built-in locate and zoom controls are turned off because the layout provides
        // btnLocate, btnZoomIn and btnZoomOut.
        uiSettings.setMyLocationButtonEnabled(false);
        if (uiSettings.isScaleControlsEnabled()) {
            uiSettings.setScaleControlsEnabled(true);// 显示比例尺
        }
        uiSettings.setZoomControlsEnabled(false);
    }

    /**
     * 显示省份下拉菜单
     */
    protected final void showProvincePopup() {
        if (popupWindow != null) {
            popupWindow.close();
        }

        // Returns the shared provinceNames list, so popupItems and provinceNames become the same
        // object after this line.
        popupItems = loadProvinces();

        popupAdapter = new ArrayAdapter(activity, R.layout.common_popupwindow_item,
                popupItems);
        popupListView.setAdapter(popupAdapter);
        // Runs after setAdapter, because adjustListHeight measures the rows of the adapter that is
        // currently set.
        adjustListHeight(popupListView);
        // Replaces any city or brand item listener left on the shared list view, so clicks are
        // read as province choices.
        popupListView.setOnItemClickListener(new ProvinceItemClickListener(this));
        
        popupWindow = new FilterPopup(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(provinceButton);
    }

    /**
     * 显示城市下拉菜单
     */
    protected final void showCityPopup() {
        if (popupWindow != null) {
            popupWindow.close();
        }

        // Uses selectedProvinceId as it stands (0 if it was never set) to filter the citys table.
        popupItems = loadCities(selectedProvinceId);

        popupAdapter = new ArrayAdapter(activity, R.layout.common_popupwindow_item,
                popupItems);
        popupListView.setAdapter(popupAdapter);
        adjustListHeight(popupListView);

        // Swapped in so that clicks in the shared list view are read as city choices.
        popupListView.setOnItemClickListener(new CityItemClickListener(this));
        popupWindow = new FilterPopup(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(cityButton);
    }

    /**
     * 获取4S品牌等数据
     */
    protected final void showBrandPopup() {
        if (popupWindow != null) {
            popupWindow.close();
        }

        // The first call with an empty brandItems starts a network fetch with a loading dialog and
        // opens no popup; later calls show the stored list directly.
        if (brandItems != null && brandItems.size() == 0) {
            loadingDialog = new WaitRotateDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogCancelListener(this));
            loadingDialog.showLoading();
            // Disabled during the fetch so it cannot start twice; resetSearch enables it again.
            brandButton.setEnabled(false);

            // GetBrand request with BrandID=0 built on the API base address; CarBrandTask receives
            // it as its only argument.
            String url = ServerAddress.getApiUrl()
                    + "/handler/Personal/UserObject.aspx?type=GetBrand&BrandID=0";
            LogUtil.error(TAG, "url:" + url);
            CarBrandTask task = new CarBrandTask(this);
            task.execute(url);
        }
        else {
            popupListView.setAdapter(new ArrayAdapter(activity,
                    R.layout.common_popupwindow_item, brandItems));
            adjustListHeight(popupListView);
            // Brand rows get their own item listener, replacing the province or city one on the
            // shared view.
            popupListView.setOnItemClickListener(new CarDateItemClickListener(this));
    
            popupWindow = new FilterPopup(popupView,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.showAsDropDown(brandButton);
        }
    }

    /**
     * Fills dateNames only while it is empty, so later calls return the first result and ignore
     * their argument; for example, a first call with 3 entries and a later one with 5 both return
     * the same 3 names.
     */
    public final List collectDateNames(List list) {
        List dateList = dateNames;
        if (dateList.size() <= 0) {
            for (int i = 0; i < list.size(); i++) {
                String s = ((CarDateInfo) list.get(i)).getCarDateName();
                dateList.add(s);
            }
        }

        return dateList;
    }

    /**
     * 获取省份数据
     */
    public final List loadProvinces() {
        // Reuses one list instance, cleared on each call; every caller gets the same object back.
        List provinceList = provinceNames;
        provinceList.clear();

        Cursor cursor = null;
        SQLiteDatabase db = null;
        // Errors inside the try, such as a missing table or a missing name column, are caught, and
        // the method returns whatever rows were read before the failure.
        try {
            // 打开数据库
            db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

            if (db != null) {
                String tableName = "provinces";
                // columns 为 null 时返回全部字段，相当于 select * from table
                String[] columns = null;
                // where ，相当于select语句where关键字后面的部分
                String whereClause = null;
                // 执行查询，游标指向查询结果集之前
                cursor = db.query(tableName, columns, whereClause, null, null, null,
                        null);
            }
            // 数据库或游标为空时返回 null
            if (cursor == null) {
                return null;
            }

            // moveToNext 将游标指向下一条有记录的数据
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when there is no name
                // column; the catch below turns that into a partial result.
                String s = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                provinceList.add(s);
            }

            return provinceList;
        } catch (Exception exc) {
            exc.printStackTrace();
            return provinceList;
        } finally {
            // 关闭游标
            if (cursor != null) {
                cursor.close();
            }
            // 关闭数据库
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 获取城市数据
     */
    public final List loadCities(int provinceIndex) {
        // Same reuse as loadProvinces: cityNames is cleared and returned, so popupItems aliases it
        // after showCityPopup.
        List cityList = cityNames;
        cityList.clear();

        // 打开数据库
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        String tableName = "citys";
        // The id is an int, so concatenating it gives a valid numeric filter such as
        // province_id=12.
        String where = "province_id=" + provinceIndex;
        Cursor cursor = db.query(tableName, null, where, null, null, null, null);

        while (cursor.moveToNext()) {
            String s = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            cityList.add(s);
        }
        // 关闭游标
        cursor.close();
        // 关闭数据库
        db.close();

        return cityList;
    }

    /**
     * 读取当前车辆的品牌信息
     */
    static void loadUserBrand(NaviMapUI fragment) {
        // Copies brand name and id from the current car; when there is no car, the fields keep
        // their old values (an empty name and id 0 at first).
        CarInfo info = UserSessionManager.getCurrentCarInfo();
        if (info != null) {
            fragment.brandName = info.getBrand();
            fragment.brandId = info.getBrandId();
            LogUtil.error(TAG, "getBrandId:" + info.getBrandId());
            LogUtil.error(TAG, "getBrand:" + info.getBrand());
        }
    }

    /**
     * Copies the bundled database into weatherDir in 1 KB chunks so that SQLiteDatabase can open
     * it as a plain file through dbFile.
     */
    private void copyDbFromAssets() {
        InputStream ins;
        try {
            ins = activity.getAssets().open(assetDbName);
            File dir = new File(weatherDir);
            if (!dir.exists()) {
                // Creates the whole directory chain, because the carlife subfolder may not exist
                // yet on first run.
                dir.mkdirs();
            }

            dbFile = new File(weatherDir + dbName);

            FileOutputStream fos = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop; a 0 return would also end it.
            while ((count = ins.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置界面
     */
    protected final void resetSearch() {
        // Empties the current page and redraws the list before it touches the paging buttons, so
        // the list never shows stale rows.
        BaseAdapter adapter = poiAdapter;
        List list = pagePois;
        list.clear();
        adapter.notifyDataSetChanged();

        // A fresh search starts on page 0, so Previous is disabled and Next is left enabled until
        // the new page count is known.
        setPrevEnabled(false);
        setNextEnabled(true);
        brandButton.setEnabled(true);
        
        currentPage = 0;
        pageCount = 0;
        List list2 = markers;
        if (list2 != null) {
            Iterator iterator = list2.iterator();
            while (iterator.hasNext()) {
                // Each marker from the old search is removed from the map before the list of
                // markers is cleared, so no orphaned icons remain.
                MapHelper.removeMarker((Marker) iterator.next());
            }
            list2.clear();
        }

        pageNumberText.setText("");
        allPois.clear();
        currentPage = 0;
        pageCount = 0;
        // Ends in list mode, which also sets the filter row and page bar visibility for the reset
        // state.
        showListMode();
    }

    // 当前中心点
    LatLonPoint centerPoint;
    // 省份
    int selectedProvinceId;
    // 4s 品牌
    int brandId = 0;
    String brandName = "";
    // 检索半径 米
    int searchRadius = 2000;
    
    private List provinceNames = new ArrayList();
    private List cityNames = new ArrayList();
    private List dateNames = new ArrayList();
    /**
     * onDestroy clears and releases this list along with the other result lists.
     */
    List cachedPois = null;
    String filterText = null;// 搜索关键字

    // 地图控制器
    protected AMap aMap = null;

    // 当前搜索条件涉及的省份 city
    String province = "";
    String city = "";

    // 定位得到的省份和城市
    String locProvince = "";
    String locCity = "";

    // 定位系统
    Geocoder geocoder;
    protected LocationManagerProxy locationManager;
    /**
     * Handed over by the map in activate and cleared in stopLocation6; onLocationChanged drops
     * fixes while it is null.
     */
    protected LocationSource.OnLocationChangedListener locationListener;

    /**
     * 开始定位
     */
    protected final void startLocation4() {
        LogUtil.error(TAG, "startLocation()");
        // Moves the camera to the stored centre first, so the map shows the last known spot while
        // it waits for a fix.
        MapHelper.setCenterPoint2(aMap, centerPoint, MapHelper.defaultZoom);
        if (locationManager == null) {
            // The proxy is created once and reused, so repeated activate calls do not create new
            // managers.
            locationManager = LocationManagerProxy.getInstance(context);
        }

        // Requests updates from the "lbs" provider at most every 5000 ms or every 10 m, with this
        // instance receiving them.
        locationManager.requestLocationUpdates("lbs", 5000, 10, this);
        isLocating = true;
    }

    private void stopLocation6() {
        LogUtil.error(TAG, "stopLocation()");
        // Cleared before removeUpdates, so a fix that arrives during removal is ignored by
        // onLocationChanged.
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    // 切换到列表模式
    public final void showListMode() {
        isMapMode = false;
        List list = markers;
        // In POI mode, markers are taken off the map when it switches to the list, and showMapMode
        // redraws them from the current page.
        if (isPoiMode && list != null && list.size() > 0) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Marker marker = (Marker) iterator.next();
                LogUtil.error(TAG, "删除图标");
                MapHelper.removeMarker(marker);
            }
            list.clear();
        }

        if (tabHost != null) {
            // The tab's second right-hand button shows the map icon while the list is visible, so
            // it reads as the way back to the map.
            View tabView = tabHost.getRightButton(1);
            tabView.setBackgroundResource(R.drawable.nearby_title_map_selector);
        }

        if (viewMode == 1) {
            conditionView.setVisibility(View.VISIBLE);
        } else {
            conditionView.setVisibility(View.GONE);
        }

        // The list is always shown here; the page bar appears only in POI mode.
        setVisible(poiListView, true);
        if (isPoiMode) {
            setVisible(pageContainer, true);
        } else {
            BaseFragment.hideView(pageContainer);
        }

        LogUtil.error(TAG, "显示列表数据结束");
    }

    // 切换到地图模式
    public final void showMapMode() {
        LogUtil.error(TAG, "displayMap()");
        List list = markers;
        // Old markers are removed before addMarkers runs, so switching to the map repeatedly does
        // not stack duplicates.
        if (isPoiMode) {
            if (list != null && list.size() > 0) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Marker marker = (Marker) iterator.next();
                    LogUtil.error(TAG, "删除图标");
                    MapHelper.removeMarker(marker);
                }
                list.clear();
            }
            // Draws the current page only (up to ten items), not the full allPois list.
            addMarkers(aMap, pagePois);
        }


        isMapMode = true;

        if (tabHost != null) {
            View tabView = tabHost.getRightButton(1);
            tabView.setBackgroundResource(R.drawable.nearby_list_icon_selector);
        }
        // The filter row belongs to list mode and is always hidden while the map is visible.
        conditionView.setVisibility(View.GONE);

        BaseFragment.hideView(poiListView);
        BaseFragment.hideView(pageContainer);
    }

    /**
     * 根据品牌请求4S店
     * 
     * @param brand
     *            4S店品牌
     */
    protected final void request4SByBrand(String brand) {
        LogUtil.error(TAG, "request4S:brandID:" + brand);
        // An empty brand starts nothing and leaves brandTask as it was.
        if (!isEmpty(brand)) {
            brandTask = new PoiListTask(this, this.activity, brand);
            // The task takes its brand from the constructor, so the execute argument is just an
            // empty placeholder.
            brandTask.execute("");
        }
    }

    protected final void setPoiList(List list) {
        // A null argument leaves the current page untouched; otherwise pagePois is refilled in
        // place so the adapter keeps the same list.
        if (list != null) {
            List brandList = pagePois;
            if (brandList != null && brandList.size() > 0) {
                brandList.clear();
            }
            brandList.addAll(list);
        }
    }

    /**
     * Sets each item's distance from centerPoint, then centres the map on the first item.
     */
    protected final void updateDistances(List list) {
        // The iterator is obtained before the null check below, so this method expects a non-null
        // list.
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            POICommonBean poi = (POICommonBean)iterator.next();

            poi.setDistance(MapHelper.calculateDistance(centerPoint, new LatLonPoint(
                    poi.getLat(), poi.getLon())));
        }

        if (list != null && list.size() > 0) {
            try {
                // Centres on the first item at the default zoom; any error while doing so is
                // printed and the distances stay set.
                POICommonBean poi = (POICommonBean) list.get(0);
                if (aMap != null) {
                    MapHelper.setCenterPoint2(aMap, new LatLonPoint(poi.getLat(),
                            poi.getLon()), MapHelper.defaultZoom);
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * 4S 店查询开始：品牌恢复为当前车辆的品牌（由 ChooseBrandUI 打开时为其选定的品牌），
     * 4S 按键在查询结束（PoiListTask）前不可用。
     */
    protected final void resetLocateButton() {
        Intent intent = activity.getIntent();
        if ("4S".equals(intent.getStringExtra("1"))) {
            // Takes the brand id passed in the intent extra "2", defaulting to 0, instead of the
            // current car's brand.
            brandId = intent.getIntExtra("2", 0);
            // Scans every name in the brand table and maps each back to an id; the last name that
            // matches brandId wins, and if none matches brandName keeps its old value.
            for (Object name : SQLiteSingle.getInstance().queryColumn("select name from brand;", "name")) {
                if (ChooseBrandUI.findBrandId(String.valueOf(name)) == brandId) {
                    brandName = String.valueOf(name);
                }
            }
        } else {
            loadUserBrand(this);
        }
        setButtonEnabled(button4S, false);
    }

    /**
     * Accepts a null button, so callers can use it before the views are bound.
     */
    protected static void setButtonEnabled(Button button, boolean z) {
        if (button != null) {
            button.setEnabled(z);
        }
    }

    protected final void refreshMapAndList(AMap map, ListView listView, List list) {
        LogUtil.debug(TAG, "updateControl()");
        LogUtil.debug(TAG, "updateControl():isMap:" + isMapMode);

        if (listView != null && list != null) {
            // The adapter reads pagePois, so the list argument only gates this refresh; its
            // contents do not reach the list view.
            poiAdapter.notifyDataSetChanged();
        } else {
            LogUtil.error(TAG, "数据为空");
        }

        // Runs even when the adapter refresh was skipped; addMarkers itself ignores a null map or
        // an empty list.
        addMarkers(map, list);
    }

    /**
     * 显示或隐藏底部菜单
     */
    protected final void toggleBottomMenu(boolean visible) {
        LogUtil.debug(TAG, "隐藏菜单");
        
        menuVisible = visible;
        if (menuVisible) {
            bottomLayout.setVisibility(View.GONE);
            // A weight of 1 keeps the pointer strip thin once the bottom layout is gone.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            pointImage.setLayoutParams(params);
            pointImage.setBackgroundResource(R.drawable.nearby_bottom_menu_show);
            menuVisible = false;
        } else {
            // A weight of 17 gives the pointer row more of the parent's space while the bottom
            // layout is visible.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
            pointImage.setLayoutParams(params);
            pointImage.setBackgroundResource(R.drawable.nearby_bottom_menu_hide);
            bottomLayout.setVisibility(View.VISIBLE);
            menuVisible = true;
        }
    }

    /**
     * 根据POI名称搜索
     * 
     * @param keyword
     *            普通搜索的关键字
     */
    protected final void requestPoi(String keyword) {
        LogUtil.error(TAG, "requestPOI:poiName:" + keyword);
        // A blank keyword starts no task and keeps any previous poiSearchTask.
        if (!isEmpty(keyword)) {
            poiSearchTask = new PoiSearchTask2(this, activity, keyword);
            poiSearchTask.execute("");
        }
    }

    // 将系统POIItem 转化为 自己定义的POI 封装类
    private static POICommonBean toPoiBean(PoiItem item) {
        // A null item gives a null bean, which collectPoiItems filters out.
        POICommonBean bean = null;
        if (item == null) {
            return bean;
        }

        bean = new POICommonBean();
        bean.setPointName(item.getTitle());
        bean.setContactTel(item.getTel());
        bean.setRemark(item.getSnippet());
        bean.setDistance(item.getDistance());
        // Coordinates are narrowed to float, which keeps about 7 significant digits.
        bean.setLat((float) item.getPoint().getLatitude());
        bean.setLon((float) item.getPoint().getLongitude());

        return bean;
    }

    // 高德返回数据放入到内部列表，最多取10页、100条
    protected static int collectPoiItems(List list, PoiPagedResult result) {
        // Refills list in place with the SDK's paged results and returns the item count, or 0 if
        // either argument is null.
        if (list != null && result != null) {
            list.clear();
            int pageCount = result.getPageCount();
            // Reads at most 10 pages, numbered from 1.
            if (pageCount > 10) {
                pageCount = 10;
            }
            LogUtil.error(TAG, "PoiPagedResult page count:" + pageCount);
            for (int n = 1; n <= pageCount; n++) {
                LogUtil.error(TAG, "n:" + n);
                try {
                    List page = result.getPage(n);
                    // The limit is checked after the page is fetched and before it is added, so
                    // the total can pass 100 by up to one page; with 15 items per page, 7 pages
                    // give 105 items and the eighth is skipped.
                    if (list.size() >= 100) {
                        break;
                    }
                    if (page != null) {
                        int size = page.size();
                        LogUtil.error(TAG, "PoiPagedResult item count:" + size);
                        for (int i = 0; i < size; i++) {
                            LogUtil.error(TAG, "i:" + i);
                            PoiItem item = (PoiItem) page.get(i);
                            if (item != null
                                    && toPoiBean(item) != null) {
                                list.add(toPoiBean(item));
                            }
                        }
                    } else {
                        LogUtil.error(TAG, "item == null____n:" + n);
                    }
                } catch (AMapException ex) {
                    ex.printStackTrace();
                }
            }

            return list.size();
        }
        return 0;
    }

    /**
     * 更新交通切换按钮样式
     */
    private void updateTrafficButton(boolean open) {
        // The button is made visible on every call, whatever state it was in before.
        btnRouteInfo.setVisibility(View.VISIBLE);
        if (open) {
            btnRouteInfo.setBackgroundResource(R.drawable.btn_tmcopen_selector);
        } else {
            btnRouteInfo.setBackgroundResource(R.drawable.btn_tmclose_selector);
        }
    }

    /**
     * 显示或关闭实时路况
     */
    static void showTrafficInfo(NaviMapUI fragment, boolean open) {
        LogUtil.error(TAG, TAG + " showTrafficInfo");
        // Expects aMap to be non-null; the button state is updated only after the map call
        // succeeds.
        fragment.aMap.setTrafficEnabled(open);
        fragment.updateTrafficButton(open);
    }

    static void zoomOut(NaviMapUI fragment) {
        if (fragment.aMap != null) {
            CameraUpdate update = CameraUpdateFactory.zoomOut();
            // moveCamera zooms out one level at once, with no animation; the call does nothing
            // before the map is ready.
            fragment.aMap.moveCamera(update);
        }
    }

    static void zoomIn(NaviMapUI fragment) {
        if (fragment.aMap != null) {
            CameraUpdate update = CameraUpdateFactory.zoomIn();
            fragment.aMap.moveCamera(update);
        }
    }

    protected final void showPage(ListView listView, List list) {
        LogUtil.error(TAG, TAG + " pageNumber " + currentPage);

        if (list != null) {
            if (list != null && list.size() > 0) {
                LogUtil.error(TAG, "更新当前页码" + currentPage);
                // The page label is updated before the page is cut, using the current currentPage
                // and pageCount.
                setPageNumberText(pageNumberText, currentPage, pageCount);

                // Copies items currentPage*10 up to currentPage*10+9 from list into pagePois.
                paginate(list, currentPage, pagePois);
                LogUtil.error(TAG, TAG + " pagePoiList size " + pagePois.size());

                // Notifying the adapter also switches to list mode, through refreshAdapter.
                refreshAdapter(listView, pagePois);

                // 地图回到当前位置
                MapHelper.setCenterPoint2(aMap, centerPoint, MapHelper.defaultZoom);
            }
        } else {
            LogUtil.error(TAG, "解包():poi list == null");
        }
    }

    /**
     * Switches to list mode whenever both arguments are non-null, so paging always brings the list
     * forward.
     */
    private void refreshAdapter(ListView listView, List list) {
        if (listView != null && list != null) {
            poiAdapter.notifyDataSetChanged();
            showListMode();
        }
    }

    private void addMarkers(AMap aMap2, List list) {
        if (aMap2 != null && list != null && list.size() != 0) {
            // markers can be null after onDestroy, so it is recreated here when needed.
            if (markers == null) {
                markers = new ArrayList();
            }
            markers.clear();
            selectedMarkerIndex = 0;

            int count = list.size();
            // There are only ten numbered icons, so at most the first ten items get markers.
            if (count > 10) {
                count = 10;
            }
            for (int i = 0; i < count; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        getMarkerIcon(i));
                if (bitmap != null) {
                    Marker marker = aMap2.addMarker(new MarkerOptions()
                            .position(
                                    new LatLng(((POICommonBean) list.get(i))
                                            .getLat(),
                                            ((POICommonBean) list.get(i))
                                                    .getLon()))
                            .title((((POICommonBean) list.get(i)).getPointName()))
                            .snippet((((POICommonBean) list.get(i)).getRemark()))
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
                    if (marker != null) {
                        // Stores the index as a string so onMarkerClick can find this marker's
                        // slot in markers and its numbered icon.
                        marker.setObject(String.valueOf(i));
                        markers.add(marker);
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

            // Moves the camera to the first marker and keeps the current zoom level.
            if (markers.size() > 0 && markers.get(0) != null) {
                LatLng latLng = ((Marker) markers.get(0)).getPosition();
                if (latLng != null) {
                    LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,
                            latLng.longitude);
                    float zoom = aMap2.getCameraPosition().zoom;
                    MapHelper.setCenterPoint2(aMap2, latLonPoint, zoom);
                }
            }

            System.gc();
        }
    }

    /**
     * The four callbacks from android.location.LocationListener are left empty; fixes arrive
     * through the AMapLocation overload below.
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
    public void onLocationChanged(AMapLocation amapLocation) {

        // Fixes that arrive when no map listener is registered (before activate or after
        // deactivate) are dropped.
        if (locationListener == null)
            return;

        // Passes the fix to the map first so its location dot moves, then updates the shared
        // centre.
        locationListener.onLocationChanged(amapLocation);
        if (amapLocation != null) {
            centerPoint.setLatitude(amapLocation.getLatitude());
            centerPoint.setLongitude(amapLocation.getLongitude());
            // Only the first fix after startLocation4 moves the camera; later fixes update
            // centerPoint without moving the view.
            if (isLocating) {
                isLocating = false;
                MapHelper.setCenterPoint2(aMap, centerPoint, MapHelper.defaultZoom);
            }

            locProvince = amapLocation.getProvince();
            locCity = amapLocation.getCity();
            // If the fix has no province or city name, a background thread does a reverse geocode,
            // so the network call stays off the main thread.
            if (locProvince == null || locProvince.equals("") || locCity == null || locCity.equals("")) {
                new Thread(new ReverseGeocodeRunnable(this)).start();
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        LogUtil.error(TAG, "activate()");
        // Keeps the map's listener so onLocationChanged can forward fixes to it, then starts
        // updates.
        this.locationListener = listener;
        startLocation4();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        LogUtil.error(TAG, "deactivate()");
        stopLocation6();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Joins title, snippet and coordinates with commas into the single string that
        // MapUtil.createPoiBubble takes, for example "Shop,Remark,31.2,121.4", and adds a navigate
        // button handled by NaviGoNowClickListener.
        String name = marker.getTitle();
        String snippet = marker.getSnippet();
        double lat = marker.getPosition().latitude;
        double lon = marker.getPosition().longitude;
        String bubbleText = name + "," + snippet + "," + lat + "," + lon;
        LogUtil.error(TAG, TAG + " getInfoContents " + bubbleText);
        
        return MapUtil.createPoiBubble(activity, bubbleText,
                new NaviGoNowClickListener(this), "导航");
    }

    @Override
    public View getInfoWindow(Marker marker) {
        LogUtil.error(TAG, TAG + " getInfoWindow ");
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        LogUtil.error(TAG, TAG + " onInfoWindowClick ");
    }

    @Override
    public void onMapClick(LatLng arg0) {
        LogUtil.error(TAG, TAG + " onMapClick ");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LogUtil.error(TAG, TAG + " onMarkerClick");

        // Only markers created by addMarkers carry an index string; a marker without one keeps its
        // icon.
        String objectStr = (String) marker.getObject();
        if (objectStr != null) {
            // 重新设置上一个图标大图标为小图标
            ((Marker) markers.get(selectedMarkerIndex))
                    .setIcon(
                            BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(
                                            getResources(),
                                            getMarkerIcon(selectedMarkerIndex))));

            // For example, clicking marker "3" after marker "0" gives marker 0 its normal icon 1
            // and marker 3 its highlighted icon 4.
            selectedMarkerIndex = Integer.parseInt(objectStr);
            Resources res = getResources();
            int resId = 0;
            switch (selectedMarkerIndex) {
            case 0:
                resId = R.drawable.default_generalsearch_poi_1_highlight2x;
                break;
            case 1:
                resId = R.drawable.default_generalsearch_poi_2_highlight2x;
                break;
            case 2:
                resId = R.drawable.default_generalsearch_poi_3_highlight2x;
                break;
            case 3:
                resId = R.drawable.default_generalsearch_poi_4_highlight2x;
                break;
            case 4:
                resId = R.drawable.default_generalsearch_poi_5_highlight2x;
                break;
            case 5:
                resId = R.drawable.default_generalsearch_poi_6_highlight2x;
                break;
            case 6:
                resId = R.drawable.default_generalsearch_poi_7_highlight2x;
                break;
            case 7:
                resId = R.drawable.default_generalsearch_poi_8_highlight2x;
                break;
            case 8:
                resId = R.drawable.default_generalsearch_poi_9_highlight2x;
                break;
            case 9:
                resId = R.drawable.default_generalsearch_poi_10_highlight2x;
                break;
            
            // Indexes outside 0–9 fall back to the first highlighted icon, the same fallback that
            // getMarkerIcon uses.
            default:
                resId = R.drawable.default_generalsearch_poi_1_highlight2x;
                break;
            }

            // 设置大图标
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(res, resId)));
        }
        // Returning false leaves the map's default marker handling in place, which shows the info
        // window.
        return false;
    }

    /**
     * Built with a reference to this fragment; onResume sends it message 1 once the map has been
     * obtained.
     */
    private Handler handler = new RefreshHandler(this);

    @Override
    public void onDestroyView() {
        LogUtil.error(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Saves the centre once more and then sets it to null, so later fixes and recentring calls
        // see no centre.
        if (centerPoint != null) {
            PrefsHelperHolder.getInstance().putString("current_gps_lat_2",
                    Double.toString(centerPoint.getLatitude()));
            PrefsHelperHolder.getInstance().putString("current_gps_lng_2",
                    Double.toString(centerPoint.getLongitude()));
            centerPoint = null;
        }

        // Location updates stop before the map listeners are removed and the map is cleared, so no
        // fix arrives for a cleared map.
        stopLocation6();

        if (aMap != null) {
            aMap.setOnMapClickListener(null);
            aMap.setOnMarkerClickListener(null);
            aMap.setOnInfoWindowClickListener(null);
            aMap.setInfoWindowAdapter(null);
            aMap.clear();
            aMap = null;
        }

        // Must run before the lists below are set to null, because it clears pagePois, markers and
        // allPois through those fields.
        resetSearch();
        if (allPois != null) {
            allPois.clear();
            allPois = null;
        }
        if (markers != null) {
            markers.clear();
            markers = null;
        }
        if (pagePois != null) {
            pagePois.clear();
            pagePois = null;
        }
        if (popupItems != null) {
            popupItems.clear();
            popupItems = null;
        }
        if (provinceNames != null) {
            provinceNames.clear();
            provinceNames = null;
        }
        if (cityNames != null) {
            cityNames.clear();
            cityNames = null;
        }
        if (dateNames != null) {
            dateNames.clear();
            dateNames = null;
        }
        if (cachedPois != null) {
            cachedPois.clear();
            cachedPois = null;
        }
        if (dbFile != null) {
            dbFile = null;
        }

        // Cancels any brand or POI task still running, so none of them delivers results to this
        // destroyed fragment.
        if (brandTask != null) {
            brandTask.cancelTask();
        }

        if (poiSearchTask != null) {
            poiSearchTask.cancelTask();
        }

        super.onDestroy();
    }

    /**
     * Measures every row with unspecified size constraints and sets the list height from the
     * total: if it is over half the screen height it is capped at half; otherwise it is set to one
     * third.
     */
    public final void adjustListHeight(ListView ListView) {
        ListAdapter listAdapter = ListView.getAdapter();
        if (null == listAdapter) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, ListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        metrics = context.getApplicationContext().getResources()
                .getDisplayMetrics();
        // For example, on a 1920 px tall screen, rows totalling 1200 px give 960 px, and rows
        // totalling 300 px give 640 px.
        int height = metrics.heightPixels;
        if (totalHeight > height / 2) {
            ViewGroup.LayoutParams params = ListView.getLayoutParams();
            params.height = height / 2;
            ListView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = ListView.getLayoutParams();
            params.height = height / 3;
            ListView.setLayoutParams(params);
        }
    }

    private static void paginate(List list, int i, List pagePoiList) {
        // An empty or null source leaves pagePoiList untouched.
        if (list != null && list.size() > 0) {
            int total = list.size();
            // Page i starts at item i*10; with 23 items, page 2 copies items 20–22 and stops at
            // the end of the list.
            int start = i * 10;

            if (pagePoiList == null) {
                pagePoiList = new ArrayList();
            }
            pagePoiList.clear();
            int count = 0;
            for (int index = start; index < total && count < 10; ++index, ++count) {
                pagePoiList.add((POICommonBean) list.get(index));
            }
        }
    }

    /**
     * 显示上一页的数据
     */
    public final void prevPage() {
        // Does nothing on page 0; otherwise it steps back, shows that page, and disables Previous
        // once page 0 is reached.
        if (currentPage > 0) {
            currentPage--;
            LogUtil.error(TAG, "上一页当前页码" + currentPage);
            showPageOf(allPois, currentPage);
            if (currentPage > 0) {
                setPrevEnabled(true);
            } else {
                setPrevEnabled(false);
            }
        }
        
        // After a step back there is always a later page, so Next is enabled again.
        if (currentPage < pageCount) {
            setNextEnabled(true);
        }
    }

    /**
     * 显示下一页的数据
     */
    public final void nextPage() {
        // Advances only while a later page exists; with pageCount 3, going from page 0 to page 1
        // keeps Next enabled, and going from page 1 to page 2 disables it.
        if (currentPage < pageCount - 1) {
            currentPage++;
            LogUtil.error(TAG, "下一页当前页码" + currentPage);
            if (currentPage < pageCount - 1) {
                setNextEnabled(true);
            } else if (currentPage == pageCount - 1) {
                setNextEnabled(false);
            }
            // 显示当页数据
            showPageOf(allPois, currentPage);
        }
        // Previous is enabled once the current page is past the first.
        if (currentPage > 0) {
            setPrevEnabled(true);
        } else {
            setPrevEnabled(false);
        }
    }

    private void showPageOf(List list, int pageNumber) {
        LogUtil.error(TAG, TAG + " pagenum  " + pageNumber);
        if (list != null && list.size() > 0) {

            // pagePois is cleared here and again inside paginate, so the adapter never shows rows
            // from two pages at once.
            List brandList = pagePois;
            if (brandList != null) {
                brandList.clear();
            }

            ListView listView = poiListView;
            TextView textView = pageNumberText;
            setPageNumberText(textView, pageNumber, pageCount);

            paginate(list, pageNumber, brandList);

            refreshAdapter(listView, brandList);
        }
    }

    /**
     * Maps indexes 0–9 to the normal icons numbered 1–10; any other index gets icon 1.
     */
    private static int getMarkerIcon(int i) {
        int markerIcon = R.drawable.default_generalsearch_poi_1_normal2x;
        switch (i) {
        case 0:
            markerIcon = R.drawable.default_generalsearch_poi_1_normal2x;
            break;
        case 1:
            markerIcon = R.drawable.default_generalsearch_poi_2_normal2x;
            break;
        case 2:
            markerIcon = R.drawable.default_generalsearch_poi_3_normal2x;
            break;
        case 3:
            markerIcon = R.drawable.default_generalsearch_poi_4_normal2x;
            break;
        case 4:
            markerIcon = R.drawable.default_generalsearch_poi_5_normal2x;
            break;
        case 5:
            markerIcon = R.drawable.default_generalsearch_poi_6_normal2x;
            break;
        case 6:
            markerIcon = R.drawable.default_generalsearch_poi_7_normal2x;
            break;
        case 7:
            markerIcon = R.drawable.default_generalsearch_poi_8_normal2x;
            break;
        case 8:
            markerIcon = R.drawable.default_generalsearch_poi_9_normal2x;
            break;
        case 9:
            markerIcon = R.drawable.default_generalsearch_poi_10_normal2x;
            break;
        }

        return markerIcon;
    }

    private static void setPageNumberText(TextView textView, int pageNumber, int pageCount) {
        if (textView != null) {
            // Shows the page as one-based over the total; for example, currentPage 0 with
            // pageCount 5 gives "1/5".
            textView.setText(String.format("%d/%d", pageNumber + 1, pageCount));
        }
    }

    /**
     * Sets the enabled state and the matching background together, so the button never looks
     * enabled while disabled.
     */
    private void setPrevEnabled(boolean enabled) {
        if (prevButton != null) {
            if (enabled) {
                prevButton.setEnabled(true);
                prevButton.setBackgroundResource(R.drawable.btn_map_prev_selector);
            } else {
                prevButton.setEnabled(false);
                prevButton.setBackgroundResource(R.drawable.btn_pre_disable);
            }
        }
    }

    public final void setNextEnabled(boolean enabled) {
        if (nextButton != null) {
            if (enabled) {
                nextButton.setEnabled(true);
                nextButton.setBackgroundResource(R.drawable.btn_map_next_selector);
            } else {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.btn_next_disable);
            }
        }
    }
}
