/*
 * Receives choices from the car-selection popup: a selection only logs the object and car ids and
 * prints the stored car table, and a change notice is ignored.
 */
package unnamed;

import com.tools.sqlite.SQLiteSingle;
import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.MainUI;

/**
 * 车辆选择菜单监听器。
 * */
final class CarInfoPopupListener implements CarSelectListener {
	final CarInfoClickListener listener;

	/**
	 * 构造函数。
	 * @param l 车辆信息选择点击监听器。
	 */
	CarInfoPopupListener(CarInfoClickListener l) {
		listener = l;
	}

	@Override
	public final void onCarSelected(int objectID, int carID) {
		LogUtil.error(MainUI.getLogTag(), "objectID:" + objectID + ",carID:" + carID);
		SQLiteSingle.getInstance().printTable(CarInfo.class);
	}

	@Override
	public final void onCarInfoChanged() {
	}
}
