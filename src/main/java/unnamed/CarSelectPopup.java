/*
 * Builds and shows a popup list of the user's cars with a tick beside the current one.
 * initWithContext must be called before showPopup: it stores the context, drops the cached window
 * when the context changes, and sizes the popup to half the screen width. showPopup fills the
 * static popupItems list from the car table and the plate numbers. CarItemClickListener later
 * reads that same list, along with the static listener and popupWindow, when a row is tapped. All
 * state is static, so a single popup is shared across the app.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.R;
import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选车窗口
 */
public class CarSelectPopup {
	public final static String tag = CarSelectPopup.class.getSimpleName();

	private static Context context = null;// 自己的context

	private static List plateNumbers = null;// 车牌集合
	public static View popupView = null;
	private static String cachedText = "";

	/**
	 * Package-private so that CarItemClickListener can dismiss it after a selection.
	 */
	static FilterPopup popupWindow = null;

	/**
	 * Row maps that CarItemClickListener reads by position. showPopup replaces the list on each
	 * call, so the newest adapter and the listener both see the current rows.
	 */
	static List popupItems;
	private static Map itemMap;

	static CarSelectListener listener = null;
	/**
	 * Pixel width used until initWithContext replaces it with half the display width, for example
	 * 540 on a screen 1080 pixels wide.
	 */
	private static int popupWidth = 240;

	public static void setListener(CarSelectListener listener) {
		CarSelectPopup.listener = listener;
	}

	/**
	 * The context is cast to FragmentActivity to reach the window manager, so any other Context
	 * type throws ClassCastException. The identity check discards the cached window so a popup
	 * view is not reused under a different context.
	 */
	public static synchronized void initWithContext(Context context) {
		if (CarSelectPopup.context != context) {
			popupWindow = null;
			popupView = null;
		}
		CarSelectPopup.context = context;
		DisplayMetrics dm = new DisplayMetrics();
		((FragmentActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		popupWidth = dm.widthPixels / 2;
	}

	/**
	 * The popup window and view are built once per context and reused. The list is rebuilt on each
	 * call, so the tick mark follows the current car.
	 */
	public static synchronized FilterPopup showPopup() {
		// The window and the inflated view are created lazily, once per context, and are reused on
		// later calls.
		if (null == popupWindow) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(R.layout.ui_popupwindow_platenum, null);
			popupView.setBackgroundResource(R.drawable.popup_bg);
			popupWindow = new FilterPopup(popupView, popupWidth, LayoutParams.WRAP_CONTENT);
		}

		System.out.println("isHaveCar:" + CarInfoDao.hasCarInfo());
		popupItems = new ArrayList();
		popupItems.clear();

		plateNumbers = CarInfoDao.getVehicleNumbers();
		// Rows are built only when there are plate numbers and car rows; otherwise the list stays
		// empty and the popup shows no items.
		if (plateNumbers.size() != 0 && CarInfoDao.hasCarInfo()) {

			int currentCarId = UserSessionManager.getCurrentCarId();
			int currentObjectId = UserSessionManager.getCurrentObjectId();
			// carInfoList and plateNumbers are matched by position, so row i shows the i-th plate
			// beside the i-th car. This depends on both lists sharing one order, and plateNumbers
			// needs at least as many entries as carInfoList.
			List<CarInfo> carInfoList = SQLiteSingle.getInstance().queryAll(CarInfo.class);
			LogUtil.info(tag, "currentCarId===" + currentCarId);
			LogUtil.info(tag, "currentObjectId===" + currentObjectId);
			if (carInfoList != null && carInfoList.size() != 0) {
				for (int i = 0; i < carInfoList.size(); i++) {
					int carId = carInfoList.get(i).getCarID();
					int objId = carInfoList.get(i).getObjectID();
					LogUtil.info(tag, "carId===" + carId);
					LogUtil.info(tag, "objId===" + objId);
					itemMap = new HashMap();
					// A row is ticked only when both ids match the stored current car. For
					// example, a current car of objectId 7 and carId 3 ticks only the row with
					// objId 7 and carId 3.
					if (currentCarId == carId && currentObjectId == objId) {
						itemMap.put("key_image", R.drawable.popup_choose);
					} else {
						itemMap.put("key_image", R.drawable.popup_no_choose);
					}
					itemMap.put("key_carnum", plateNumbers.get(i));
					itemMap.put("key_car_id", carId);
					itemMap.put("key_obj_id", objId);
					popupItems.add(itemMap);
				}
			}
		}
		Context context2 = context;

		ListView popupLv = (ListView) popupView.findViewById(R.id.listViewFilterPlateNumber);
		// Only key_image and key_carnum are bound to views; the id keys stay in each map for the
		// click listener.
		SimpleAdapter adapter = new SimpleAdapter(context2, popupItems, R.layout.ui_popup_item, new String[] { "key_image", "key_carnum", }, new int[] { R.id.popup_image_choose, R.id.popup_tv_phone});
		popupLv.setAdapter(adapter);
		// A new listener is set on each call; it reads popupItems through the static field, so it
		// always sees the latest list.
		popupLv.setOnItemClickListener(new CarItemClickListener());
		return popupWindow;
	}

}
