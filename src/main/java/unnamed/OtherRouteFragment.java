/*
 * Fragment that shows the alternative routes from a start point to a destination POI on an AMap
 * map, with up to three selectable rows. onCreateView records the start time and inflates the
 * layout. The base-class hooks initViews, bindListeners and initData find the views, attach click
 * listeners, read the "poiBean" and "startPoint" intent extras, and attach the map fragment.
 * initData needs the mapFragment created in initViews, and bindListeners needs the views found
 * there. onResume takes the map once it exists and posts message 257, which OtherRouteHandler
 * turns into initMap; initMap configures the map, adds markers and starts RouteFetchTask. That
 * task, the click listener and onDestroy all share the package-private route fields.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.tools.task.AbsTaskHttpWait;
import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.List;

/** 选择路线界面 */
public class OtherRouteFragment extends BaseFragment
        implements AMap.OnMapLoadedListener {

    public OtherRouteFragment() {
        super();
    }

    /**
     * Null until onResume obtains it from mapFragment; onDestroy sets it back to null after
     * clearing overlays.
     */
    protected AMap map = null;

    /**
     * Log tag shared by this fragment and its helper classes.
     */
    static final String tag = OtherRouteFragment.class.getSimpleName();
    TextView routeOneDistance;
    TextView routeOneTime;
    TextView routeTwoDistance;

    TextView routeTwoTime;
    TextView routeThreeDistance;
    TextView routeThreeTime;
    /**
     * These rows are both the click targets and the visual selection, shown through their
     * background drawable.
     */
    RelativeLayout routeOneLayout, routeTwoLayout, routeThreeLayout;
    TextView routeDetail;
    Button goButton;
    // 开始时间
    long startTime;
    // 终点信息
    Poi poi;
    /**
     * Row index 0 to 2 chosen by OtherRouteClickListener and read by the go button; it starts at 0
     * as an int field.
     */
    int selectedIndex;
    /**
     * Scratch buffer holding one segment's alternating longitude/latitude values while
     * RouteFetchTask converts them.
     */
    double[] segCoords;
    /**
     * One RouteBean per route, in the order returned by getAllRouteID; the raw list is cast at
     * each use.
     */
    List routes;
    /**
     * Drawn Polyline objects, indexed the same way as routes.
     */
    List polylines;
    /**
     * PolylineOptions built in the background and turned into polylines in onPostExecute, which
     * then sets this field to null.
     */
    List lineOptionsList;
    /**
     * Per-route point buffer; RouteFetchTask and onDestroy set it to null, and the task recreates
     * it when needed.
     */
    List<LatLng> routePoints = new ArrayList<LatLng>();
    protected AbsTaskHttpWait routeTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The baseline for the elapsed-time logs in initData and RouteFetchTask.onPostExecute.
        startTime = DateUtil.nowMillis();
        return inflater.inflate(R.layout.ui_navi_other_route, container, false);
    }

    // 在MapView创建完毕以后，初始化Map
    protected final void initMap() {
        // Expects map to be non-null; it is reached through message 257, which onResume sends only
        // after assigning map.
        LogUtil.error(tag, "initAMap()");
        /***********************************************
         * 初始化AMap对象
         ***********************************************/
        if (map != null) {
            // 监听地图加载完成回调函数
            map.setOnMapLoadedListener(this);
        }
        // 地图样式
        map.setMapType(1);

        /***********************************************
         * 配置AMap对象
         ***********************************************/
        UiSettings settings = map.getUiSettings(); // 地图UI操作
        // 指南针
        if (settings.isCompassEnabled()) { // 允许指南针
            settings.setCompassEnabled(true);
        }
        // 定位按钮
        settings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示，非必需设置。
        // 比例尺
        if (settings.isScaleControlsEnabled()) { // 允许比例尺
            settings.setScaleControlsEnabled(true);
        }
        // 缩放图标
        settings.setZoomControlsEnabled(false); // 设置缩放按钮是否显示，非必需设置。

        /***********************************************
         * 显示地图中心
         ***********************************************/
        // 设置自己的位置点，并显示到地图中心
        MapHelper.setCenterPoint2(map, startPoint,
                map.getCameraPosition().zoom);

        /***********************************************
         * 路线上标记起点和终点
         ***********************************************/
        if (map != null) {
            // startPoint starts as (0, 0) and is replaced only by the "startPoint" extra, so
            // without that extra the start marker sits at (0, 0).
            if (startPoint != null) {
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
                        .title("起点")
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_starting))));
            }
            // endPoint is never null here; its coordinates stay (0, 0) when no poi was passed.
            if (endPoint != null) {
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
                        .title("终点")
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.nav_route_result_end_point))));
            }
        }

        /***********************************************
         * 加载路线并显示
         ***********************************************/
        loading = true;
        // loading is set before the task is created because RouteFetchTask.onPreExecute shows its
        // wait dialog only when loading is true; onPostExecute clears it.
        routeTask = new RouteFetchTask(this, activity);
        if (routeTask != null) {
            routeTask.execute(new String[0]);
        }
    }

    // 初始化地图的Handler
    private Handler handler = new OtherRouteHandler(this);

    // 地圖碎片
    private SupportMapFragment mapFragment;

    // 地图容器
    private LinearLayout mapRoot;
    // 起点
    private LatLonPoint startPoint = new LatLonPoint(0, 0);
    // 終點
    private LatLonPoint endPoint = new LatLonPoint(0, 0);

    /***********************************************
     * 加载地图碎片
     ***********************************************/
    @Override
    protected final void initViews() {

        // Created here but attached only in initData's transaction, which is why initData must run
        // after this method.
        mapFragment = SupportMapFragment.newInstance();

        /***********************************************
         * 加载地图需要的容器View
         ***********************************************/
        mapRoot = (LinearLayout) activity.findViewById(R.id.other_map_root);

        /***********************************************
         * 加载需要的其他View
         ***********************************************/
        routeOneLayout = (RelativeLayout) activity
                .findViewById(R.id.route_one);
        routeTwoLayout = (RelativeLayout) activity
                .findViewById(R.id.route_two);
        routeThreeLayout = (RelativeLayout) activity
                .findViewById(R.id.route_three);
        routeOneDistance = (TextView) activity
                .findViewById(R.id.route_one_tx_distance);
        routeOneTime = (TextView) activity
                .findViewById(R.id.route_one_tx_time);

        routeTwoDistance = (TextView) activity
                .findViewById(R.id.route_two_tx_distance);
        routeTwoTime = (TextView) activity.findViewById(R.id.route_two_tx_time);

        routeThreeDistance = (TextView) activity
                .findViewById(R.id.route_three_tx_distance);
        routeThreeTime = (TextView) activity
                .findViewById(R.id.route_three_tx_time);

        goButton = (Button) activity.findViewById(R.id.route_go);
        routeDetail = (TextView) activity.findViewById(R.id.route_detail);
    }

    /***********************************************
     * 绑定监听事件
     ***********************************************/
    @Override
    protected final void bindListeners() {
        // Four separate listener instances; they share state only through this fragment's fields.
        goButton.setOnClickListener(new OtherRouteClickListener(this));
        routeOneLayout.setOnClickListener(new OtherRouteClickListener(this));
        routeTwoLayout.setOnClickListener(new OtherRouteClickListener(this));
        routeThreeLayout.setOnClickListener(new OtherRouteClickListener(this));
    }

    /***********************************************
     * 界面UI以外的初始化，同步执行
     ***********************************************/
    @Override
    protected final void initData() {
        LogUtil.error(tag, "initMember()");
        // Without extras, poi stays null and both points keep their (0, 0) defaults.
        if (activity.getIntent().getExtras() != null) {
            // 获取数据
            poi = activity.getIntent().getExtras().getParcelable("poiBean");
            // 终点
            if (poi != null) {
                LogUtil.error(tag, tag + " poiBean " + poi.getPoint().toString());
                // The destination's coordinates are copied into the existing endPoint object
                // rather than replacing it.
                endPoint.setLatitude(poi.getPoint().getLatitude());
                endPoint.setLongitude(poi.getPoint().getLongitude());
            }
            // 自己的位置点
            if (activity.getIntent().getExtras().getParcelable("startPoint") != null) {
                // Unlike endPoint, startPoint is replaced by the parcelable object itself.
                startPoint = (LatLonPoint) activity.getIntent().getExtras().getParcelable("startPoint");
                LogUtil.error(tag, tag + " myPoint  " + startPoint.toString());
            }
        }

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // FragmentTransaction.commit is asynchronous, so the map fragment may not have its map yet
        // at the first onResume.
        transaction.add(R.id.other_route_map, mapFragment);
        transaction.commit();
        LogUtil.error(tag, tag + " initMember over time " + (DateUtil.nowMillis() - startTime));
    }

    /** 处理Fragment再次进入界面监听事件 */
    @Override
    public void onResume() {
        LogUtil.error(tag, "onResume()");
        // The map is fetched only once; while getMap returns null, this check runs again on each
        // later onResume.
        if (map == null) {
            if (mapFragment.getMap() == null) {
                LogUtil.error(tag, "map.getMap() == null");
            } else {
                map = mapFragment.getMap();
                // initMap is deferred to the handler instead of being called inside onResume.
                handler.sendEmptyMessage(257);
                LogUtil.error(tag, "map.getMap() != null");
            }
        }
        super.onResume();
    }

    /************************************************************
     * OnMapLoadedListener实现
     ************************************************************/

    @Override
    public void onMapLoaded() {
        LogUtil.error(tag, tag + " onMapLoaded ");
        // Called through the listener registered in initMap; it fits the view to the start and end
        // points.
        MapHelper.zoomToBounds(map, startPoint, endPoint);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        long current = DateUtil.nowMillis();

        // MAP
        if (map != null) {
            // The load listener is removed before the overlays are cleared and the map reference
            // is dropped, so a late callback cannot reach a destroyed fragment.
            map.setOnMapLoadedListener(null); // 清除地图加载完成监听
            map.clear(); // 清除地图上所有overlay
            map = null;
        }

        // loading is reset and any running fetch task is cancelled before the lists it writes are
        // cleared.
        loading = false;
        if (routeTask != null) {
            routeTask.cancel();
        }

        // 清除点折线割线
        if (routePoints != null) {
            routePoints.clear();
            routePoints = null;
        }

        // 清除点折线割线容器
        if (lineOptionsList != null) {
            lineOptionsList.clear();
            lineOptionsList = null;
        }

        if (polylines != null) {
            polylines.clear();
            polylines = null;
        }

        if (routes != null) {
            routes.clear();
            routes = null;
        }

        super.onDestroy();
        // The map container is recycled after the base onDestroy, then its reference is dropped.
        MapUtil.recycleView(mapRoot);
        mapRoot = null;
        LogUtil.error(tag, tag + " onDestroy time " + (DateUtil.nowMillis() - current));
    }

    // 把经度、纬度交替排列的坐标加入点列表
    static void addPoints(double[] segCoord, List routePoints) {
        // A null array or list makes this a no-op.
        if (routePoints == null || segCoord == null)
            return;
        // Values come in longitude, latitude pairs, and an odd trailing value is ignored. For
        // example, {116.1, 39.9, 116.2, 40.0} adds LatLng(39.9, 116.1) and LatLng(40.0, 116.2),
        // with latitude first as LatLng expects.
        int length = segCoord.length / 2;
        for (int i = 0; i < length; i++) {
            double lng = segCoord[i * 2];
            double lat = segCoord[i * 2 + 1];
            routePoints.add(new LatLng(lat, lng));
        }
    }

    // 说明：是否正在加载中
    public boolean loading = false;
}
