/*
 * Shows every vehicle as a marker on a map and looks up a street address when a marker is tapped.
 * initViews creates the map fragment and looks up the zoom buttons, so it must run before
 * bindListeners and initData, which use them. initData adds the map fragment, counts stored cars
 * and, if a map is available, registers this fragment as its listener and location source.
 * displayMap swaps the old markers for new ones built from vehicle beans. A marker click starts an
 * asynchronous reverse geocode whose result is written into the remembered openMarker. Location
 * updates run between activate and deactivate or onDestroy, and the map-loaded callback posts a
 * message to handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.http.bean.ShowAllCarInfo2Bean;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllCarMapFragment extends BaseFragment
implements AMapLocationListener,InfoWindowAdapter,OnInfoWindowClickListener,
OnMapClickListener ,OnMapLoadedListener,
OnMarkerClickListener,LocationSource, OnGeocodeSearchListener{
	
	static final String TAG = AllCarMapFragment.class.getSimpleName();
	
	LinearLayout mapContainer;
	ImageButton zoomInButton;
	ImageButton zoomOutButton;

	/**
	 * Number of stored cars whose object ID is above zero, set once in initData.
	 */
	int carCount = 0;
	protected AMap aMap = null;
	
	/**
	 * Markers now on the map; displayMap rebuilds this list and showAllMarkers reads it.
	 */
	List<Marker> markers = new ArrayList<Marker>();
	List<CarInfo> carList= new ArrayList<CarInfo>();
	/**
	 * Stays null until initLoaderCallbacks runs, and initLoader2 passes it to the loader manager.
	 */
	private LoaderCallbacks loaderCallbacks;
	//Loader的ID
	private int loaderId = 0;
	
	/**
	 * Gets a message with what 1 once the map has loaded; it holds a reference to this fragment.
	 */
	Handler handler = new MapLoadHandler(this); 
	
	private SupportMapFragment mapFragment;//地图Fragment
	/**
	 * Created lazily in activate and set to null by stopLocation7, so an activate after a
	 * deactivate builds a new instance.
	 */
	protected LocationManagerProxy locationManager;
	
	public AllCarMapFragment() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Passing false keeps the inflated layout out of container, because the fragment manager
		// attaches the returned view itself.
		return inflater.inflate(R.layout.ui_show_all_car, container,false);
	}
	

	@Override
	protected final void initViews() {
		//创建地图Fragment
		mapFragment = SupportMapFragment.newInstance();
		// Views are found through the activity rather than this fragment's view, so the layout
		// must already be in the activity's hierarchy.
		mapContainer = (LinearLayout) activity.findViewById(R.id.show_allcar_map);
		zoomInButton = (ImageButton) activity.findViewById(R.id.btn_zoom_big);;
		zoomOutButton = (ImageButton) activity.findViewById(R.id.btn_zoom_small);;
	}

	@Override
	protected final void bindListeners() {
		// Each listener gets this fragment so it can reach the map.
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
	}
	
	
	@Override
	protected final void initData() {
		LogUtil.info(TAG, "---initMember---");
		
		//创建Fragment管理相关
		FragmentManager fragmentManager = getFragmentManager();
		//创建事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		//将地图Fragment添加到Activity
		transaction.add(R.id.show_allcar_map, mapFragment);
		//提交事务
		transaction.commit();
		// Only positive object IDs are counted: IDs 5, 0 and 3 give 2. A null or empty result
		// gives 0.
		List<CarInfo> cars = CarInfoDao.queryAllCars();
		int num = 0;
		if (cars!=null && cars.size()!=0) {
			int size = cars.size();
			for(int i=0; i<size; i++){
				if(cars.get(i).getObjectID()>0){
					num++;
				}
			}
		}
		LogUtil.info(TAG, "num--->"+num);
		carCount = num;
	
		
		//初始化地图控制器对象
		if (aMap == null) {
			
			// If initialization throws RemoteException, the error is printed and the code goes on,
			// so aMap can stay null.
			try {
				MapsInitializer.initialize(context);
			} catch (
					RemoteException e) {
				e.printStackTrace();
			}
			// commit() schedules the transaction instead of running it at once, so getMap can
			// still be null here. In that case aMap stays null and none of the listeners below are
			// set.
			if(mapFragment.getMap()!=null){
				LogUtil.info(TAG, "map.getMap() != null");
				aMap = mapFragment.getMap();
			}
		}
		
		if (aMap != null) {
			aMap.setOnMapClickListener(this);
			aMap.setOnMarkerClickListener(this);
			aMap.setOnInfoWindowClickListener(this);
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMapLoadedListener(this);
		}
		
		// These calls only run once a map was obtained.
		if (aMap != null) {
			// Once set as the location source, the map calls activate and deactivate on this
			// fragment as the location layer turns on and off.
			aMap.setLocationSource(this);//设置定位监听
			aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.info(TAG, "--- onResume()---");
		
		// Assumes initData already set aMap; a null map fails here.
		UiSettings uiset = aMap.getUiSettings();
		
		LogUtil.info(TAG, "uiset.isCompassEnabled()-->" + uiset.isCompassEnabled());
		if(uiset.isCompassEnabled()){
			uiset.setCompassEnabled(true);
		}
		// The built-in zoom controls are hidden; zooming goes through zoomInButton and
		// zoomOutButton instead.
		uiset.setZoomControlsEnabled(false);
		uiset.setScaleControlsEnabled(true);
	}
	
	//缩小地图
		final void zoomOut(){
			// Moves the camera out one zoom level, and does nothing while there is no map.
			if(aMap!=null){
				CameraUpdate update = CameraUpdateFactory.zoomOut();
				aMap.moveCamera(update);
			}
		}

	//放大地图
		static void zoomIn(AllCarMapFragment fragment){
			// Moves the camera in one zoom level, and does nothing while the fragment has no map.
			if(fragment.aMap!=null){
				CameraUpdate update = CameraUpdateFactory.zoomIn();
				fragment.aMap.moveCamera(update);
			}
		}

	/**
	 * 显示车辆位置
	 * @param aMap 
	 * @param list 数据
	 */
	public final void displayMap(final AMap aMap, final List list) {
		LogUtil.info(TAG, "---displayMap---");
		LogUtil.info(TAG, "size---"+(list == null ? null : list.size()));
		LogUtil.info(TAG, "---aMap---" + aMap);
		// Returns before touching anything, so markers from an earlier call stay on the map when
		// the new list is null or empty.
		if (aMap == null || list == null || list.size() == 0) {
			return;
		}
		
		// Every old marker is removed from the map before the list is cleared, so repeated calls
		// don't stack markers.
		if(markers!=null && markers.size()>0){
			Iterator it3 = markers.iterator();
			while(it3.hasNext()){
				LogUtil.error(TAG, "删除图标");
				MapHelper.removeMarker((Marker)it3.next());
			}
			markers.clear();
		}
		
		if (markers == null) {
			markers = new ArrayList<Marker>();
		}

		markers.clear();
		// Each element is cast to ShowAllCarInfo2Bean; an element of any other type throws
		// ClassCastException.
		for (int i = 0; i < list.size(); i++) {
			Bitmap bmp = null;
			String status = ((ShowAllCarInfo2Bean) list.get(i)).getMDTStatus();
			LogUtil.info(TAG, "status: " + status);
			// A status outside "1" to "5" leaves bmp null, so that vehicle gets no marker at all.
			if (status.equals("1")) {//离线
				bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.show_map_car_1);
			} 
			else if (status.equals("2")) {//行驶
				bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.show_map_car_2);
			} 
			else if (status.equals("3")) {//报警
				bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.show_map_car_3);
			} 
			else if (status.equals("4")) {//怠速
				bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.show_map_car_2);
			} 
			else if (status.equals("5")) {//熄火
				bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.show_map_car_5);
			}
			LogUtil.info(TAG, "---for---");
			if (bmp != null) {
				//经纬度都为0时不添加标记
				if(((ShowAllCarInfo2Bean) list.get(i)).getLat()==0 && ((ShowAllCarInfo2Bean) list.get(i)).getLon()==0){
				// Only a point where both latitude and longitude are exactly 0 is skipped; a point
				// with just one zero coordinate is still placed.
				LogUtil.debug(TAG, ((ShowAllCarInfo2Bean) list.get(i)).getVehicleNum()+"  经纬度坐标为0");
				}
				else{
					String gpsTime = String.format(((ShowAllCarInfo2Bean) list.get(i)).getGPSTime());
					
						// For vehicle "A1" at 60 with status "2", the title is "A1  60km/h   (行驶)
						// \n" followed by the GPS time. The snippet is a placeholder until
						// onRegeocodeSearched replaces it.
						Marker marker = aMap.addMarker(new MarkerOptions()
						.position(new LatLng(((ShowAllCarInfo2Bean) list.get(i)).getLat(), ((ShowAllCarInfo2Bean) list.get(i)).getLon()))
						.title(((ShowAllCarInfo2Bean) list.get(i)).getVehicleNum()+"  "+((ShowAllCarInfo2Bean) list.get(i)).getSpeed()+"km/h   ("+ (status.equals("1") ? "离线" : (status.equals("2") ? "行驶" : (status.equals("3") ? "报警" : (status.equals("4") ? "怠速" : (status.equals("5") ? "熄火" : "") ))))+") \n" + gpsTime)
						.snippet("正在查询详细地址")
						.icon(BitmapDescriptorFactory.fromBitmap(bmp)));
						if (marker != null) {
							// Stores the list index as a string, for example "2" for the third
							// bean. Skipped beans leave gaps, so a marker's place in markers can
							// differ from its tag.
							marker.setObject(String.valueOf(i));
							markers.add(marker);
						}
						// The bitmap is recycled once the marker has its icon descriptor.
						if (bmp != null && !bmp.isRecycled()) {
							bmp.recycle(); // 回收bmp空间
						}
					}
				}
			}
		
		LogUtil.info(TAG, "---listMap.size()---" + markers.size());
		// Centres on the first added marker and keeps the current zoom. Fitting all markers into
		// view is left to showAllMarkers.
		if(markers.size()>0){
			if(markers.get(0)!=null){
				LatLng latlng = markers.get(0).getPosition();
				if (latlng != null) {
					LogUtil.info(TAG, "---latlng!=null---");
					LogUtil.info(TAG, "---latlng.latitude, latlng.longitude---" + latlng.latitude+ "," + latlng.longitude);
					MapHelper.setCenterPoint2(aMap, 
							new LatLonPoint(latlng.latitude,latlng.longitude),
							aMap.getCameraPosition().zoom);
				}
			}
			
		}
		// Asks for a garbage collection after decoding one bitmap per vehicle.
		System.gc();
}
	
	//首先定义一个回掉函数
		public final void initLoaderCallbacks(){
			// The callbacks object is made once; later calls keep the existing one.
			if(loaderCallbacks == null){
				loaderCallbacks = new CarLoaderCallbacks(this);
			}
		}
		
	//初始化Loader
		public final void initLoader2(){
			// initLoaderCallbacks must be called first so that a callbacks object is passed rather
			// than null.
			getLoaderManager().initLoader(loaderId, null, loaderCallbacks);
		}
	@Override
	public void onLocationChanged(Location arg0) {
		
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
	public void onMapClick(LatLng arg0) {
		
	}
	
	/**
	 * The marker whose address lookup ran last; onRegeocodeSearched writes its result here.
	 */
	private Marker openMarker = null; 
	
	//点击图标时查询详细地址，信息窗已显示时则隐藏
	@Override
	public boolean onMarkerClick(Marker marker) {
		LogUtil.info(TAG, "--onMarkerClick--");
		// Tapping a marker whose window is open hides the window. Otherwise a lookup starts and
		// the window is shown when the result arrives. Returning false leaves the map's default
		// marker-click handling in place.
		if(marker.isInfoWindowShown()){
			marker.hideInfoWindow();
		}else{
			openMarker = marker;
			GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
			geocoderSearch.setOnGeocodeSearchListener(this);		
			// Converts the map LatLng into the search API's point type and searches within 200
			// metres in the AMAP coordinate system.
			geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(new com.amap.api.services.core.LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude), 200, GeocodeSearch.AMAP));
		}
		return false;
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
		
	}

	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		LogUtil.error(TAG, "startLocation()");
        if (locationManager == null) {
        	locationManager = LocationManagerProxy.getInstance(context);
        }
        // Asks the "lbs" provider for updates every 1000 ms or every 1 metre of movement,
        // delivered to this fragment's listener methods.
        locationManager.requestLocationUpdates("lbs", 1000, 1, this);
	}

	@Override
	public void deactivate() {
		stopLocation7();
	}
	

	@Override
	public View getInfoContents(Marker arg0) {
		// Returning null from both info-window methods keeps the map's default window, which shows
		// the title and snippet.
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		LogUtil.info(TAG, "--getInfoWindow--");
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		LogUtil.info(TAG, "--onInfoWindowClick--");
	}
	
	@Override
	public void onDestroy() {
		LogUtil.error(TAG, "onDestroy(end)");
		// The loader is destroyed with the same loaderId that initLoader2 used, and location
		// updates are stopped before the superclass teardown.
		getLoaderManager().destroyLoader(loaderId);
		stopLocation7();
		super.onDestroy();
	}

	
	/**
	 * 停止定位
	 */
	private void stopLocation7() {
		LogUtil.error(TAG, "stopLocation()");
		// Updates are removed before the proxy is destroyed. With no manager, the call only resets
		// the field to null.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
			
		}
		locationManager = null;
	}

	//移动地图使所有车辆标记可见，再缩小一级
	static void showAllMarkers(AllCarMapFragment fragment){
		// An empty list does nothing. Otherwise the bounds of every marker are fitted with 10 px
		// of padding, then zoomOut steps back one level so the edge markers aren't flush with the
		// border.
		if(fragment.markers!=null && fragment.markers.size()!=0){
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for(int i=0; i<fragment.markers.size(); i++){
				builder.include(fragment.markers.get(i).getPosition());
			}
			LatLngBounds bounds = builder.build();
			fragment.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
			fragment.zoomOut();
		}
	}
	
	@Override
	public void onMapLoaded() {
		LogUtil.info(TAG,"onMapLoaded()");
		// The callback does not touch the map itself; it posts a message with what set to 1 for
		// handler to process.
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
		
	}
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only rCode 0 counts as success; any other code is just logged.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				RegeocodeAddress regeocRegeocodeAddress = result.getRegeocodeAddress();
				// Builds two lines: province, city, district and township, then neighbourhood,
				// building and street.
				String addressName = regeocRegeocodeAddress.getProvince()//省
				+ regeocRegeocodeAddress.getCity()//市
				+ regeocRegeocodeAddress.getDistrict()//区或县
				+ regeocRegeocodeAddress.getTownship()//乡镇
				+ "\n"
				+ regeocRegeocodeAddress.getNeighborhood()
				+ regeocRegeocodeAddress.getBuilding()
				+ regeocRegeocodeAddress.getStreetNumber().getStreet();

				LogUtil.error(TAG, "search result addressName: " + addressName);
				
				// A null openMarker means no marker is waiting for this result, so the address is
				// only logged.
				if(openMarker!=null){
					openMarker.setSnippet(addressName);
					try
					{
						// A NullPointerException from showing the window is caught and logged, so
						// a failed display doesn't escape the search callback.
						openMarker.showInfoWindow();
					}
					catch (NullPointerException e)
					{
						LogUtil.error(TAG, "open marker null.");
					}
				} else { // 若 是空表示可能已经关闭了
					LogUtil.error(TAG, "currOpenMarker is null");
				}
			} else {
				LogUtil.error(TAG, "search result is null");
			}
		} else {
			LogUtil.error(TAG, "search rCode: " + rCode);
		}
	}

}
