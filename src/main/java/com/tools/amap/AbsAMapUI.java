/*
 * Gives deprecated map screens helpers on the AMap held in the protected map field. A subclass
 * must set map before calling the camera, marker-adding or line methods, because each of them
 * dereferences it. The helpers convert search LatLonPoint values to map LatLng, move the camera,
 * add or refresh bitmap markers, and draw a route as a chain of green two-point polylines.
 */
package com.tools.amap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;
import com.tools.app.AbsUI;

import unnamed.LogUtil;

@Deprecated
public abstract class AbsAMapUI extends AbsUI
{
	private static final String TAG = AbsAMapUI.class.getSimpleName();
	public static float DEFAULT_ZOOM = 15;
	protected AMap map;
	
	public final void animateToPoint(LatLonPoint point, float zoom)
	{
		if(point != null){
			LogUtil.error(TAG, "setMapPoint()");
			LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
		    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
		}
	}
	
	public final Marker addPointMarker(LatLonPoint point, Bitmap bitmap, String title, String snippet) {
		Marker marker = null;
		// When either point or bitmap is null, this returns null and leaves the map untouched.
		// Otherwise the inner check passes, so markerOptions is non-null when the icon is set.
		if(point != null && bitmap != null){	
			MarkerOptions markerOptions = null;
			if(point != null){	
				LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
				markerOptions = new MarkerOptions();
				markerOptions.position(latLng);
				markerOptions.title(title);
				markerOptions.snippet(snippet);
				markerOptions.draggable(true);
			}
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			marker = map.addMarker(markerOptions);
		}
		return marker;
	}
	
	public final void updateMarker(Marker marker, LatLonPoint point, Bitmap bitmap, String title,String snippet){
		// If marker, point or bitmap is null, nothing happens. Exceptions are caught and ignored,
		// so setters that ran before the throw stay applied.
		if(marker != null && point != null && bitmap != null){
			try {
				marker.setTitle(title);
				marker.setSnippet(snippet);	
				marker.setPosition(toLatLng(point));
				marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
				// re-show an open info window so it picks up the new title and snippet
				if(marker.isInfoWindowShown()){
					marker.hideInfoWindow(); 
					marker.showInfoWindow();
				}
			} catch (Exception Ex) {
			}
		}
	}
	
	public final void drawPolyline(Iterable<LatLng> arrPoints) {
		if(arrPoints != null){
			// Each point is joined to the one before it: for A, B, C this draws A–B and then B–C,
			// and zero or one point draws nothing.
			boolean start = false;
			LatLng startPoint = null;
			for (LatLng point : arrPoints) {
				if(!start){
					startPoint = point;
					start = true;
					continue;
				}
				else{
					LatLng stopPoint = point;
					addLine(startPoint, stopPoint, Color.GREEN);
					startPoint = stopPoint;
				}
			}
		}
	}
	
	public final void addLine(LatLng start, LatLng stop, int color){
		PolylineOptions polyLineOpt = new PolylineOptions();
		polyLineOpt.add(start, stop);
		polyLineOpt.color(color);
		// The width is fixed at 10, and only the colour changes per call.
		polyLineOpt.width(10);
		map.addPolyline(polyLineOpt);
	}

	public LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
