/*
 * Map helpers around the shared SQLiteSingle database and Android views: two de-duplicated history
 * tables capped at 20 rows, text for distances in metres and durations in seconds, punctuation
 * stripping, ten-per-page Poi slicing, and building and tearing down a POI bubble whose button
 * carries a Poi tag for its click listener. The public static location field is not written by any
 * method in this class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.search.core.LatLonPoint;
import com.tools.map.Poi;
import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.NaviHistoryInfo;
import com.caltemex.obdprj.sqlite.bean.SearchKeyWdInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 地图相关操作集合
 * 
 */
public final class MapUtil {

	/**
	 * 设备当前位置
	 */
	public static AMapLocation location = null;

	private static boolean isEmptyString(String string) {
		if (null == string || string.length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 保存搜索关键字
	 * 
	 * @param info
	 */
	public static void saveSearchKeyword(SearchKeyWdInfo info) {
		if (null == info || isEmptyString(info.getKeyWord())) {
			return;
		}

		// 单引号转义,避免破坏SQL语句.
		String where = String.format("KeyWord = '%s'", info.getKeyWord().replace("'", "''"));

		// 如果没存在于数据库中,则添加.
		if (true == SQLiteSingle.getInstance().isEmpty(
				SearchKeyWdInfo.class, where)) {
			// A keyword already stored writes nothing. Otherwise, once the table holds 20 or more
			// rows, one row is deleted before the insert; e.g. at 20 rows a new keyword deletes
			// one and the insert restores 20.
			int max = 20;
			// 如果数据记录达到max条,则删除最前面那条记录.
			if (max <= SQLiteSingle.getInstance().getRowCount(
					SearchKeyWdInfo.class)) {

				// The row removed is the one whose _id queryRowLong returns.
				Long _id = SQLiteSingle.getInstance().queryRowLong(
						SearchKeyWdInfo.class.getSimpleName(), "_id");
				String sql = String.format("_id = %d", _id.intValue());
				SQLiteSingle.getInstance().delete(SearchKeyWdInfo.class, sql);
			}
			// 添加新关键字.
			SQLiteSingle.getInstance().insert(new SearchKeyWdInfo[] { info });

			SQLiteSingle.getInstance().printTable(SearchKeyWdInfo.class);
		}
	}

	/**
	 * Below 1000 the raw double is printed, e.g. 850 gives "850.0米"; from 1000 up it is floored to
	 * a tenth of a kilometre, e.g. 1567 → 15.67 → 15 → "1.5公里", and 2000 gives "2公里" since "#.#"
	 * drops a zero fraction.
	 */
	public static String formatDistance(double distance) {
		// 保留一位小数.
		double _distance = (Math.floor(distance / 1000 * 10)) / 10;

		DecimalFormat decimalFormat = null;
		String str = distance + "米";
		if (distance >= 1000) {
			decimalFormat = new DecimalFormat("#.#");
			str = decimalFormat.format(_distance) + "公里";
		}
		return str;
	}

	/**
	 * 
	 * @param duration
	 *            the time by seconds.
	 * @return
	 */
	public static String formatDuration(double duration) {
		// 保留一位小数.
		double _duration = (Math.floor(duration / 60 * 10)) / 10;

		DecimalFormat decimalFormat = null;
		// Under 60 seconds the raw double is printed, e.g. 45 gives "45.0秒".
		String str = duration + "秒";
		if (duration >= 60) {
			decimalFormat = new DecimalFormat("#.#");
			str = decimalFormat.format(_duration) + "分钟";
			// Re-parsing makes the hour check use the displayed minutes; e.g. 5430 s → "90.5分钟",
			// then 90.5 ≥ 60 gives round(15.08)/10 = 1.5, so "1.5小时". Minutes are floored, hours
			// rounded.
			_duration = Double.parseDouble(decimalFormat.format(_duration));
			if (_duration >= 60) {
				float hours = Math.round(_duration / 60 * 10) / 10f;
				str = decimalFormat.format(hours) + "小时";
			}
		}
		return str;
	}

	/**
	 * 去除字符串的标点符号
	 * 
	 * @param source
	 * @return
	 */
	public static String stripPunctuation(String source) {
		// 匹配英文、中文标点符号.
		Pattern pattern = Pattern
				.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
		// Every ASCII or full-width mark in the class is removed and the ends trimmed; inner
		// spaces stay, e.g. "Hi, there!" → "Hi there".
		Matcher matcher = pattern.matcher(source);
		return matcher.replaceAll("").trim();
	}

	/**
	 * Poi分页。
	 * 
	 * @param poiList
	 * @param page
	 * @param pageList
	 */
	public static void pagePois(List poiList, int page, List pageList) {
		// A null or empty source returns at once, leaving pageList's old contents untouched.
		if (null == poiList || poiList.size() <= 0) {
			return;
		}

		int size = poiList.size();
		if (null == pageList) {
			pageList = new ArrayList();
		}
		pageList.clear();

		int pageSize = 10;
		// Pages are zero-based, ten each: with 25 items page 2 copies indices 20–24, and a page
		// past the end leaves pageList empty. Elements must be Poi for the cast.
		int start = pageSize * page;
		for (int i = start, count = 0; i < size && count < pageSize; i++, count++) {
			pageList.add((Poi) poiList.get(i));
		}
	}

	/**
	 * 创建地图中Poi对象的气泡.
	 * 
	 * @param context
	 * @param infoWindow
	 *            poi的默认气泡内容
	 * @param principle
	 *            poi的事件回调
	 * @return
	 */
	public static View createPoiBubble(Context context, String infoWindow,
			View.OnClickListener principle, String actionStr) {

		String latitude = "0";
		String longitude = "0";

		if (null == infoWindow) {
			infoWindow = "";
		}

		// Fields are comma-separated: 0 title, 2 latitude, 3 longitude; under four fields keeps
		// title "" at 0,0. E.g. "Station,x,31.2,121.5" gives Station at 31.2, 121.5.
		String[] attrs = infoWindow.split(",");
		String title = "";
		if (null != attrs && attrs.length >= 4) {
			if (null != attrs[0]) {
				title = attrs[0];
			}
			if (null != attrs[2] && !attrs[2].equals("")) {
				latitude = attrs[2];
			}
			if (null != attrs[3] && !attrs[3].equals("")) {
				longitude = attrs[3];
			}
		}
		// A vertical bubble holding one horizontal row: title, vertical divider image, action
		// button.
		LinearLayout bubbleLayout = new LinearLayout(context);
		bubbleLayout.setOrientation(LinearLayout.VERTICAL);
		bubbleLayout.setBackgroundResource(R.drawable.tools_custom_info_bubble);

		LinearLayout statusLayout = new LinearLayout(context);
		statusLayout.setOrientation(LinearLayout.HORIZONTAL);
		statusLayout.setGravity(2);

		// 显示目的地名称.
		TextView txtTitle = new TextView(context);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setPadding(3, 0, 3, 3);
		txtTitle.setText(title + "");
		statusLayout.addView(txtTitle, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// 显示竖线.
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundResource(R.drawable.bg_map_travel_info_line_vertical);
		statusLayout.addView(imageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// 前往或取消.
		Button btn = new Button(context);
		// Non-numeric coordinate text makes parseDouble throw NumberFormatException.
		btn.setTag(new Poi("", new LatLonPoint(Double.parseDouble(latitude),
				Double.parseDouble(longitude)), title, title));
		btn.setPadding(3, 0, 0, 3);
		btn.setText(actionStr);
		btn.setBackgroundResource(R.color.transparent);

		btn.setOnClickListener(principle);
		statusLayout.addView(btn, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		bubbleLayout.addView(statusLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		return bubbleLayout;
	}

	/**
	 * Children are recycled before removeAllViews, because getChildCount drops to 0 once they are
	 * removed; leaf views only lose their background callback.
	 */
	public static void recycleView(View v) {
		if (null != v) {
			// 回收View的Background.
			if (null != v.getBackground()) {
				v.getBackground().setCallback(null);
			}
			// 回收View的变动.
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					recycleView(((ViewGroup) v).getChildAt(i));
				}
				((ViewGroup) v).removeAllViews();
				return;
			}
		}
	}

	/**
	 * 保存导航历史到表中
	 * 
	 * @param poi
	 */
	public static void saveNaviHistory(Poi poi) {
		if (null == poi) {
			return;
		}
		// 保存前往过的距离和位置.
		NaviHistoryInfo naviHistoryInfo = new NaviHistoryInfo();
		naviHistoryInfo.setRemark(poi.getAddress());
		naviHistoryInfo.setDistance(poi.getDistance());
		naviHistoryInfo.setLat(poi.getPoint().getLatitude());
		naviHistoryInfo.setLon(poi.getPoint().getLongitude());
		naviHistoryInfo.setPointName(poi.getTitle());
		String Remark = naviHistoryInfo.getRemark();
		// An empty address falls back to the trimmed title, which also serves as the duplicate key
		// below.
		if (isEmptyString(Remark)) {
			Remark = naviHistoryInfo.getPointName().trim();
			naviHistoryInfo.setRemark(Remark);
		}

		// 单引号转义,避免破坏SQL语句.
		String where = String.format("Remark = '%s'", Remark.replace("'", "''"));
		LogUtil.error("", "append sql " + where);

		// 如果没存在于数据库中,则添加.
		if (true == SQLiteSingle.getInstance().isEmpty(
				NaviHistoryInfo.class, where)) {
			// Same rule as the keyword table: an existing Remark skips the insert, and at 20 or
			// more rows one row is deleted first.
			int max = 20;
			// 如果数据记录达到max条,则删除最前面那条记录.
			if (max <= SQLiteSingle.getInstance().getRowCount(
					NaviHistoryInfo.class)) {

				Long _id = SQLiteSingle.getInstance().queryRowLong(
						NaviHistoryInfo.class.getSimpleName(), "_id");
				String sql = String.format("_id = %d", _id.intValue());
				SQLiteSingle.getInstance().delete(NaviHistoryInfo.class, sql);
			}
			// 添加新记录.
			SQLiteSingle.getInstance().insert(new NaviHistoryInfo[] { naviHistoryInfo });
		}
	}
}
