/*
 * Static helpers over the AMap map and search APIs: moving the camera, adding, refreshing and
 * removing markers, distance between points, a keyword POI search around a point, and logging a
 * location fix. Search-side LatLonPoint values become map-side LatLng by copying latitude and
 * longitude. Null handling differs per method: setCenterPoint2 throws, setCenterLatLng and
 * zoomToBounds return quietly, and addMarker and calculateDistance expect non-null arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.poisearch.PoiItem;
import com.amap.api.search.poisearch.PoiPagedResult;
import com.amap.api.search.poisearch.PoiSearch;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: 地图辅助类。基于高德地图API。
 */
public class MapHelper
{
	/**
	 * 标记
	 */
	private final static String TAG = MapHelper.class.getSimpleName();

	/**
	 * 默认地图缩放层级
	 */
	public static float defaultZoom = 15;

	/**
	 * 设置中心点2
	 *
	 * @param aMap 地图实例
	 * @param point 经纬度Point
	 * @param zoom 地图缩放层级
	 */
	public static void setCenterPoint2(AMap aMap, LatLonPoint point, float zoom)
	{
		// Unlike setCenterLatLng, null inputs throw NullPointerException here; the camera then
		// moves to the point and to the given zoom in one step.
		if (aMap == null)
		{
			throw new NullPointerException(" aMap is null");
		}

		if (point == null)
		{
			throw new NullPointerException(" point  is null");
		}

		LogUtil.error(TAG, "setCenterPoint()");

		//并且设置地图缩放层级
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), zoom));
	}

	/**
	 * 设置地图中心点
	 *
	 * @param aMap 地图实例
	 * @param latLng 中心点
	 */
	public static void setCenterLatLng(AMap aMap, LatLng latLng)
	{
		if (aMap == null)
		{
			return;
		}
		if (latLng == null)
		{
			return;
		}

		LogUtil.error(TAG, "setCenterPoint()");

		// changeLatLng moves only the center, so the current zoom level is kept.
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
	}

	/**
	 * 添加标记
	 */
	public static Marker addMarker(AMap aMap, LatLonPoint point, String title, String info)
	{
		// point and aMap must not be null. The marker is draggable and shows title and info in its
		// info window.
		final LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
		final MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.title(title);
		markerOptions.snippet(info);
		markerOptions.draggable(true);
		markerOptions.icon(BitmapDescriptorFactory.defaultMarker(-65536.0F));
		final Marker marker = aMap.addMarker(markerOptions);
		return marker;
	}

	public static void updateMarker(Marker marker, LatLonPoint point, Bitmap bmp)
	{
		// Does nothing unless all three arguments are non-null; any exception from the marker
		// calls is swallowed, which can leave the marker partly updated.
		if ((marker != null) && (point != null) && (bmp != null))
		{
			try
			{
				marker.setPosition(toLatLng(point));
				marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));

				boolean isInfoWindowShown = marker.isInfoWindowShown();
				// Hiding then showing a visible info window redraws it with the new state; a
				// hidden window stays hidden.
				if (isInfoWindowShown)
				{
					//重新显示信息窗口，使其显示最新内容
					marker.hideInfoWindow();
					marker.showInfoWindow();
				}
			} catch (Exception e)
			{
			}
		}
	}

	public static void removeMarker(Marker marker)
	{
		if (marker != null)
		{
			// The marker must not be used after this.
			marker.hideInfoWindow();
			marker.remove();
			marker.destroy();
		}
	}

	private static LatLng toLatLng(LatLonPoint point)
	{
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	public static float calculateDistance(LatLonPoint from, LatLonPoint to)
	{
		// Straight-line distance in meters; both points must be non-null. Two points one degree of
		// latitude apart give roughly 111,000.
		return AMapUtils.calculateLineDistance(toLatLng(from), toLatLng(to));
	}

	/**
	 * POI搜索
	 *
	 * @param context
	 * @param keyword
	 * @param center
	 */
	public static PoiPagedResult searchPoi(Context context, String keyword, LatLonPoint center, int radiusMeter)
	{
		//关键字查询
		PoiSearch.Query query = new PoiSearch.Query(keyword, "");

		PoiSearch poiSearch = new PoiSearch(context, query);
		poiSearch.setPageSize(50);// 设置每页最多返回多少条poiitem

		//中心点的范围
		PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(center, radiusMeter);
		poiSearch.setBound(searchBound);

		PoiPagedResult result = null;
		try
		{
			// The result is returned directly; an AMapException is printed and leaves null, so
			// callers must handle null.
			result = poiSearch.searchPOI();
			if (result != null)
			{
				// This logs the page count, not the item count.
				int count = result.getPageCount();
				LogUtil.error(TAG, "PoiPagedResult count:" + count);
			}
		}
		catch (AMapException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 日志输出
	 */
	public static void logLocation(AMapLocation aMapLocation)
	{
		// A null location is ignored; the text goes only to the error log and nothing is returned.
		if (aMapLocation != null)
		{
			final Double geoLat = aMapLocation.getLatitude();
			final Double geoLng = aMapLocation.getLongitude();
			String cityCode = "";
			String desc = "";
			final Bundle bundle = aMapLocation.getExtras();
			if (bundle != null)
			{
				// citycode and desc stay empty when the fix has no extras bundle.
				cityCode = bundle.getString("citycode");
				desc = bundle.getString("desc");
			}

			final String str_geoLng = String.valueOf(geoLng);
			final String str_geoLat = String.valueOf(geoLat);

			final float accuracy = aMapLocation.getAccuracy();//获取精度信息
			final String provider = aMapLocation.getProvider();//获取定位方式
			final long libLocationTime = aMapLocation.getTime();
			// Formatted in the device's default time zone and locale.
			final String date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(libLocationTime));//定位时间

			final StringBuilder sb_info = new StringBuilder();
			sb_info.append("定位成功:(").append(str_geoLng).append(",").append(str_geoLat).append(")\n");
			sb_info.append("精").append("    ").append("度").append("    :").append(accuracy).append("米\n");
			sb_info.append("定位方式:").append(provider).append("\n");
			sb_info.append("定位时间:").append(date_time).append("\n");
			sb_info.append("城市编码:").append(cityCode).append("\n");
			sb_info.append("位置描述:").append(desc).append("\n");

			sb_info.append("省:").append(aMapLocation.getProvince()).append("\n");
			sb_info.append("市：").append(aMapLocation.getCity()).append("\n");
			sb_info.append("区(县)：").append(aMapLocation.getDistrict()).append("\n");
			sb_info.append("城市编码：").append(aMapLocation.getCityCode()).append("\n");
			sb_info.append("区域编码：").append(aMapLocation.getAdCode());

			String info = sb_info.toString();
			LogUtil.error(TAG, "AMapLocation String:" + info);
		}
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static PoiItem asPoiItem(PoiItem poiItem)
	{
		return poiItem;
	}

	/**
	 * 根据两个点所包含的范围修改地图
	 */
	public static void zoomToBounds(AMap aMap, LatLonPoint min, LatLonPoint max)
	{
		if (aMap == null)
		{
			return;
		}

		if ((min == null) || (max == null))
		{
			return;
		}

		// The bounds are the smallest box holding both points, so the order of min and max does
		// not matter.
		final LatLngBounds latLngBounds = new LatLngBounds.Builder()
				.include(new LatLng(min.getLatitude(), min.getLongitude()))
				.include(new LatLng(max.getLatitude(), max.getLongitude()))
				.build();
		// 10 is the padding in pixels kept between the bounds and the map edges.
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
	}
}
