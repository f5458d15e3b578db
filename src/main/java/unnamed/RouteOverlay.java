/*
 * Draws a route search result on an AMap map: a start marker, a marker at the first point of each
 * later step, one polyline per step and an end marker. Each marker's title is its step index as
 * text, and markerMap keys markers by the same index, so the click and info-window code parse the
 * title back into a step. The constructor registers the object as the map's marker-click listener
 * and info-window adapter, so the overlay created last receives those events. getInfoContents
 * builds a bubble whose first text line becomes the title and the rest the details.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.BusSegment;
import com.amap.api.search.route.DriveSegment;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Segment;
import com.amap.api.search.route.WalkSegment;
import com.caltemex.obdprj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用于显示一条驾车，步行或者公交路线
 */
@Deprecated
public class RouteOverlay implements InfoWindowAdapter, OnMarkerClickListener {
	private static final String TAG = RouteOverlay.class.getSimpleName();
	private AMap map;
	private Route route;
	/**
	 * Step index of the last clicked marker, parsed from its title by onMarkerClick.
	 */
	private int selectedStep = 0;
	private LatLng startPoint;
	private LatLng endPoint;
	/**
	 * Holds only the polyline added last in addToMap; earlier ones are not kept.
	 */
	private Polyline routeLine;
	private PolylineOptions routeLineOptions;

	/**
	 * Shared zoom used when the camera is centred on the start point.
	 */
	private static int zoomLevel = 15;
	private Context context;
	/**
	 * Maps step index to Marker: index 0 is the start marker and getStepCount() is the end marker.
	 */
	private Map markerMap;

	public RouteOverlay(Context context, AMap amap, Route route) {
		this.context = context;
		this.map = amap;
		this.route = route;
		// Registering here replaces any listener or adapter the map had before.
		map.setOnMarkerClickListener(this);
		map.setInfoWindowAdapter(this);
		startPoint = toLatLng(route.getStartPos());
		endPoint = toLatLng(route.getTargetPos());
		markerMap = new HashMap();
	}

	/**
	 * 为这条公交、驾车，步行线路画出整条路线以及每一步的路线
	 */
	public final void addToMap() {
		Marker startMarker = map.addMarker(new MarkerOptions()
				.position(startPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.tools_start))
				.title("0"));
		// The start bubble opens at once and the camera jumps to the start point at zoomLevel.
		startMarker.showInfoWindow();
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint, zoomLevel));
		markerMap.put(0, startMarker);

		for (int i = 0; i < route.getStepCount(); i++) {
			BitmapDescriptor icon = null;
			// 获取路径规划的每一段用到的是Route的getStep(int)方法，参数为路径中每段的的顺序号
			if (i != 0) {// 起点之后的每一段显示marker。

				Segment step = route.getStep(i);
				if (step instanceof BusSegment) {
					icon = BitmapDescriptorFactory
							.fromResource(R.drawable.tools_bus);
				} else if (step instanceof WalkSegment) {
					icon = BitmapDescriptorFactory
							.fromResource(R.drawable.tools_man);
				} else if (step instanceof DriveSegment) {
					icon = BitmapDescriptorFactory
							.fromResource(R.drawable.tools_car);
				}

				Marker marker = map.addMarker(new MarkerOptions()
						.position(toLatLng(route.getStep(i).getFirstPoint()))
						.icon(icon).anchor(0.5f, 0.5f)
						.title(i + ""));
				markerMap.put(i, marker);
			}

			// 绘制路线
			routeLineOptions = new PolylineOptions()
					.addAll(toLatLngList(route.getStep(i).getShapes()))
					.color(Color.argb(180, 54, 114, 227))
					.width(20.9f);
			routeLine = map.addPolyline(routeLineOptions);
		}

		// 显示终点marker。
		Marker endMarker = map.addMarker(new MarkerOptions()
				.position(endPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.tools_end))
				.title(route.getStepCount() + ""));
		markerMap.put(route.getStepCount(), endMarker);
	}

	/**
	 * 隐藏路线选项并去掉所有marker
	 */
	public final void removeFromMap() {
		// routeLineOptions is set only when addToMap drew at least one step, so a route with no
		// steps removes no markers here.
		if (routeLineOptions != null && markerMap != null) {
			routeLineOptions.visible(false);
			LogUtil.error(TAG, "polyline size:" + routeLine.getPoints().size());
			Iterator it = markerMap.entrySet().iterator();
			
			while(it.hasNext()) {
				Marker marker = null;
				Map.Entry me = (Map.Entry) it.next();
				marker = (Marker)me.getValue();
				if (marker != null) {
					marker.hideInfoWindow();
					// Each bubble is hidden before its marker is removed from the map; the entries
					// stay in markerMap.
					marker.remove();
				}
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		// Returning false leaves the click unconsumed, so the map's default handling also runs.
		selectedStep = Integer.parseInt(marker.getTitle());
		return false;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// The title is parsed back into a step index; indices outside 0 to getStepCount() give a
		// null view.
		int i = Integer.parseInt(marker.getTitle());
		Context context = this.context;
		LinearLayout infoContent = null;
		if (i >= 0 && i <= route.getStepCount()) {
			infoContent = new LinearLayout(context);
			infoContent.setOrientation(1);
			infoContent.setBackgroundResource(R.drawable.tools_custom_info_bubble);
			LinearLayout titleLayout = new LinearLayout(context);
			titleLayout.setOrientation(0);
			titleLayout.setGravity(2);

			TextView titleTextView = new TextView(context);
			Spanned resultStr = null;
			// The end marker's index shows arrival at the target place.
			if (i == route.getStepCount()) {
				resultStr = DisplayUtils.toSpanned(new StringBuffer()
						.append("到达").append(route.getTargetPlace()).toString());

			} else if (route.getStep(i) instanceof DriveSegment) {
				DriveSegment driveSegment = (DriveSegment) route.getStep(i);
				// Action and road are joined with an arrow only when both are non-blank; otherwise
				// they are concatenated directly.
				String roadAndAction = !DisplayUtils.isBlank(driveSegment.getRoadName())
						&& !DisplayUtils.isBlank(driveSegment.getActionDescription()) 
						? driveSegment.getActionDescription()
						+ " --> " + driveSegment.getRoadName() 
						: driveSegment.getActionDescription() + driveSegment.getRoadName();
				String coloredAction = DisplayUtils.wrapWithColor(roadAndAction, "#808080");
				// The "<br />" separates the title line from the distance detail.
				resultStr = DisplayUtils.toSpanned(coloredAction + "<br />" + String.format("%s%s", "大约", 
						DisplayUtils.formatDistance(driveSegment.getLength())));
			} 
			else if (route.getStep(i) instanceof BusSegment) {
				BusSegment busSegment = (BusSegment) route.getStep(i);
				StringBuffer infoBuffer = new StringBuffer();
				infoBuffer.append(DisplayUtils.wrapWithColor(busSegment
						.getLineName(), "#000000"));
				infoBuffer.append(DisplayUtils.indent());
				infoBuffer.append(DisplayUtils.wrapWithColor(busSegment
						.getLastStationName(), "#000000"));
				infoBuffer.append("方向").append("<br />");
				infoBuffer.append("上车 : ");
				infoBuffer.append(DisplayUtils.wrapWithColor(busSegment
						.getOnStationName(), "#000000"));
				infoBuffer.append(DisplayUtils.indent()).append("<br />");
				infoBuffer.append("下车 : ");
				infoBuffer.append(DisplayUtils.wrapWithColor(busSegment
						.getOffStationName(), "#000000"));
				infoBuffer.append("<br />");
				// The stop count shown is getStopNumber() minus 1; for example 5 gives 4.
				infoBuffer.append(String.format("%s%d%s , ", "公交", busSegment.getStopNumber() - 1, "站"));
				infoBuffer.append("大约" + DisplayUtils.formatDistance(busSegment
						.getLength()));
				resultStr = DisplayUtils.toSpanned(infoBuffer.toString());
			} else if (route.getMode() == 23) {
				WalkSegment walkSegment = (WalkSegment) route.getStep(i);
				String roadAndAction = !DisplayUtils.isBlank(walkSegment.getRoadName())
						&& !DisplayUtils.isBlank(walkSegment.getActionDescription()) 
						? walkSegment.getActionDescription()
						+ " --> " + walkSegment.getRoadName() 
						: walkSegment.getActionDescription() + walkSegment.getRoadName();
				String coloredAction = DisplayUtils.wrapWithColor(roadAndAction, "#808080");
				resultStr = DisplayUtils.toSpanned(coloredAction + "<br />" + String.format("%s%s", "大约", 
						DisplayUtils.formatDistance(walkSegment.getLength())));
			} else {
				StringBuffer infoBuffer = new StringBuffer();
				infoBuffer.append("步行去往");
				if (i == route.getStepCount() - 1) {
					infoBuffer.append(DisplayUtils.wrapWithColor("目的地", "#808080"));
				} 
				else {
					BusSegment busSegment = (BusSegment) route.getStep(i + 1);
					infoBuffer.append(DisplayUtils.wrapWithColor(
							busSegment.getLineName() + "车站", "#808080"));
				}
				infoBuffer.append("<br />");
				infoBuffer.append("大约" + DisplayUtils.formatDistance(route.getStep(i)
						.getLength()));
				resultStr = DisplayUtils.toSpanned(infoBuffer.toString());
			}
			// Splits at the first newline only: the text before it becomes the title, and the
			// rest, if any, becomes the detail body below a 1-pixel divider.
			String[] ss = resultStr.toString().split("\\n", 2);
			titleTextView.setTextColor(Color.BLACK);
			titleTextView.setText(DisplayUtils.toSpanned(ss[0]));
			titleTextView.setPadding(3, 0, 0, 3);
			titleLayout.addView(titleTextView, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			TextView divTextView = new TextView(context);
			divTextView.setBackgroundColor(Color.rgb(165, 166, 165));
			divTextView.setLayoutParams(new LayoutParams(-1, 1));
			LinearLayout detailLayout = new LinearLayout(context);
			detailLayout.setOrientation(LinearLayout.VERTICAL);
			TextView infoBody = new TextView(context);
			// Without a second part the divider and body are left out, so the bubble shows the
			// title alone.
			if (ss.length == 2) {
				detailLayout.addView(divTextView, new LayoutParams(
						LayoutParams.FILL_PARENT, 1));
				infoBody.setText(DisplayUtils.toSpanned(ss[1]));
				infoBody.setTextColor(Color.rgb(82, 85, 82));
				detailLayout.addView(infoBody, new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
			// operateLayout is added to the bubble with no children.
			LinearLayout operateLayout = new LinearLayout(context);
			operateLayout.setOrientation(LinearLayout.HORIZONTAL);
			operateLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			
			infoContent.addView(titleLayout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			infoContent.addView(detailLayout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			infoContent.addView(operateLayout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
		return infoContent;
	}

	/**
	 * Returning null lets the map draw its default frame around the view from getInfoContents.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	/**
	 * Converts search points to map LatLng objects, keeping their order.
	 */
	private static ArrayList toLatLngList(LatLonPoint[] points) {
		ArrayList llList = new ArrayList();
		for (LatLonPoint ll : points) {
			llList.add(toLatLng(ll));
		}
		return llList;
	}
	private static LatLng toLatLng(LatLonPoint ll) {
		return new LatLng(ll.getLatitude(), ll.getLongitude());
	}
}
