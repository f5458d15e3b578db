/*
 * Map fragment that shows one page of POI search results as numbered markers and centres the
 * camera on the first of them. The page is rebuilt when the map is set up and each time the
 * fragment is shown again, using poiList and pageNumber, which callers assign directly. Tapping a
 * marker opens a go-now dialog from the car's position to that place. onDestroy clears the map
 * listeners and all three lists and nulls them.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.ui.NavigationFUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 用地图显示poi信息
 *
 */
public class PoiMapFragment extends BaseMapFragment implements
		AMapLocationListener, AMap.OnInfoWindowClickListener,
		AMap.OnMarkerClickListener, AMap.OnMyLocationChangeListener,
		LocationSource {

	private static final String TAG10 = PoiMapFragment.class.getSimpleName();
	/**
	 * Zero-based page index read by refreshPoiPage; callers change it and then show the fragment
	 * again to redraw.
	 */
	public int pageNumber = 0;
	/**
	 * Number of full pages of ten, computed in refreshPoiPage by integer division.
	 */
	private int pageCount;
	/**
	 * Full, untyped search result list; elements are cast to Poi, so anything else stored here
	 * fails with ClassCastException.
	 */
	public ArrayList poiList = new ArrayList();
	/**
	 * 当前分页的POI点列表。
	 */
	protected ArrayList pagePoiList = new ArrayList();

	/**
	 * 当前分页poi标记列表。
	 */
	protected List markers = new ArrayList();

	@Override
	protected final void initView() {
		LogUtil.error(TAG10, TAG10 + " initControl  ");

	}

	@Override
	protected final void initData() {
		LogUtil.error(TAG10, TAG10 + " initControlEvent  ");

	}

	@Override
	protected final void bindEvents() {
		LogUtil.error(TAG10, "initMember()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.error(TAG10, TAG10 + " onCreateView  ");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LogUtil.error(TAG10, TAG10 + " onViewCreated  ");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		LogUtil.error(TAG10, TAG10 + " onResume  ");
		super.onResume();
	}

	@Override
	public void onDetach() {
		LogUtil.error(TAG10, TAG10 + " onDetach  ");
		super.onDetach();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		LogUtil.error(TAG10, TAG10 + " onHiddenChanged  " + hidden);
		super.onHiddenChanged(hidden);
		// Becoming visible again redraws the current page, so a new pageNumber or poiList set
		// while hidden takes effect.
		if (!hidden) 
		{
			refreshPoiPage();
		}
	}

	@Override
	public void onStart() {
		LogUtil.error(TAG10, TAG10 + " onStart  ");
		super.onStart();
	}

	@Override
	public void onStop() {
		LogUtil.error(TAG10, TAG10 + " onStop  ");
		super.onStop();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		LogUtil.error(TAG10, TAG10 + " onViewStateRestored  ");
		super.onViewStateRestored(savedInstanceState);
	}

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
	protected final void setupMap()
	{
		LogUtil.error(TAG10, TAG10 + " onAMapCreated  ");

		if (map != null) {
			map.setOnMarkerClickListener(this);
			map.setOnInfoWindowClickListener(this);

			UiSettings settings = map.getUiSettings();
			settings.setMyLocationButtonEnabled(false);
			if (settings.isScaleControlsEnabled()) {
				settings.setScaleControlsEnabled(true);
			}
			settings.setZoomControlsEnabled(false);

		}
		
		// setupMap is the first point where the page can be drawn; later redraws come from
		// onHiddenChanged.
		refreshPoiPage();
	}

	/**
	 * 刷新poi分页
	 */
	private void refreshPoiPage() {

		// Clearing the map first removes the previous page's markers before the new page is added.
		map.clear();
		LogUtil.error(TAG10, "解包()");
		LogUtil.error(TAG10, TAG10 + " pageNumber " + pageNumber);
		if (poiList == null) {
			LogUtil.error(TAG10, "解包():poi list == null");
		}
		else {

			if (poiList != null && poiList.size() > 0) {
				// For example, 25 results give pageCount 2; the last 5 results do not count as a
				// full page.
				pageCount = (int) (poiList.size() / 10);

				// 获取分页要显示的poi list
				MapUtil.pagePois(poiList, pageNumber, pagePoiList);
				LogUtil.error(TAG10, TAG10 + " pagePoiList size "
						+ pagePoiList.size());
				if (pagePoiList != null && pagePoiList.size() > 0) {

					addPoiMarkers(map, pagePoiList, markers);

					// The camera centres on the first POI of the page at zoom level 15; a null POI
					// or point skips the move but keeps the markers.
					Poi poi = (Poi) pagePoiList.get(0);
					if (poi != null) {
						LatLonPoint cenPt = poi.getPoint();
						if (cenPt != null) {
							LogUtil.error(TAG, "setMapPoint()");
							LatLng point = new LatLng(cenPt.getLatitude(),
									cenPt.getLongitude());
							map.animateCamera(CameraUpdateFactory
									.newLatLngZoom(point, 15));
						}
					}
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		// Listeners are removed before the lists are cleared and set to null, so no marker
		// callback can reach the emptied state.
		if (map != null) {
			map.setOnMarkerClickListener(null);
			map.setOnInfoWindowClickListener(null);
			map.clear();
		}

		if (poiList != null) {
			poiList.clear();
			poiList = null;
		}

		if (pagePoiList != null) {
			pagePoiList.clear();
			pagePoiList = null;
		}

		if (markers != null) {
			markers.clear();
			markers = null;
		}


		super.onDestroy();
	}

	/**
	 * 在地图上添加marker
	 */
	private void addPoiMarkers(AMap amap, List poi_list,
			List sub_markers) {
		// A missing map or list leaves the map untouched.
		if (amap == null || poi_list == null) {
			return;
		}

		if (sub_markers == null) {
			sub_markers = new ArrayList();
		}

		// The map and the marker list are both cleared, so exactly one marker per POI of the
		// current page remains.
		amap.clear();
		sub_markers.clear();

		int n = poi_list.size();
		for (int i = 0; i < n; i++) {
			// Each POI must have a non-null point; the title becomes the marker title and the
			// address its snippet, which onMarkerClick later reads back.
			MarkerOptions options = new MarkerOptions().position(
					new LatLng(((Poi) poi_list.get(i)).getPoint()
							.getLatitude(), ((Poi) poi_list.get(i)).getPoint()
							.getLongitude())).title(
					((Poi) poi_list.get(i)).getTitle()).snippet(
					((Poi) poi_list.get(i)).getAddress());

			Resources res = getResources();
			int resourceId = 0;
			// Icons are numbered by position on the page: index 0 gets icon 1 and index 9 gets
			// icon 10; any index above 9, such as 12, reuses icon 1.
			if (i == 0) {
				resourceId = R.drawable.default_generalsearch_poi_1_normal2x;
			} else if (i == 1) {
				resourceId = R.drawable.default_generalsearch_poi_2_normal2x;
			} else if (i == 2) {
				resourceId = R.drawable.default_generalsearch_poi_3_normal2x;
			} else if (i == 3) {
				resourceId = R.drawable.default_generalsearch_poi_4_normal2x;
			} else if (i == 4) {
				resourceId = R.drawable.default_generalsearch_poi_5_normal2x;
			} else if (i == 5) {
				resourceId = R.drawable.default_generalsearch_poi_6_normal2x;
			} else if (i == 6) {
				resourceId = R.drawable.default_generalsearch_poi_7_normal2x;
			} else if (i == 7) {
				resourceId = R.drawable.default_generalsearch_poi_8_normal2x;
			} else if (i == 8) {
				resourceId = R.drawable.default_generalsearch_poi_9_normal2x;
			} else if (i == 9) {
				resourceId = R.drawable.default_generalsearch_poi_10_normal2x;
			} else {
				resourceId = R.drawable.default_generalsearch_poi_1_normal2x;
			}

			// A new bitmap is decoded for every marker, so each page redraw decodes the icons
			// again.
			Bitmap markerImg = BitmapFactory.decodeResource(res, resourceId);
			options.icon(BitmapDescriptorFactory.fromBitmap(markerImg));

			Marker sub_marker = amap.addMarker(options);
			sub_markers.add(sub_marker);
		}
	}

	@Override
	public void activate(OnLocationChangedListener arg0) {

	}

	@Override
	public void deactivate() {

	}

	@Override
	public void onMyLocationChange(Location arg0) {

	}

	@Override
	public void onInfoWindowClick(Marker arg0) {

	}

	@Override
	public boolean onMarkerClick(Marker arg0) 
	{
		LogUtil.error(TAG10, TAG10 + " onMarkerClick ," + arg0.getTitle() + ","
				+ arg0.getPosition().toString());

		if (arg0 == null) {
			return false;
		}
		// A Poi is rebuilt from the marker's position, title and snippet, with an empty first
		// argument, because markers keep no link to the original POI object.
		LatLonPoint lp = new LatLonPoint(arg0.getPosition().latitude, arg0
				.getPosition().longitude);
		Poi poi = new Poi("", lp, arg0.getTitle(), arg0.getSnippet());

		// The dialog is shown only when the car's current position is known; otherwise the tap has
		// no effect beyond AMap's default handling.
		if (NavigationFUI.carPoint != null) {
			GoNowDialog dialog=GoNowDialog.newInstance(NavigationFUI.carPoint, poi);
			dialog.show(activity.getSupportFragmentManager(), "NaviGoNowDialogFUI");
        }
		
		// Returning false leaves the click unconsumed, so AMap still performs its default marker
		// behaviour, such as showing the info window.
		return false;
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {

	}

}
