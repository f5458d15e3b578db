/*
 * Handles a tap in the car-selection list. It reads the car and object ids from the tapped row's
 * map in CarSelectPopup.popupItems and stores them as the current car. It then notifies the
 * popup's listener and closes the popup if it is showing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.CarInfo;

import java.util.Map;

final class CarItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView adapterView, View v,
			final int index, long t) {
		// Only the two ids are set, and setCurrentCarInfo2 copies just those into the user record.
		CarInfo carInfo = new CarInfo();

		// The map values are Integers put there by showPopup; toString followed by parsing turns
		// them back into ints.
		final int carId = Integer.valueOf(
				((Map) CarSelectPopup.popupItems.get(index)).get("key_car_id")
						.toString()).intValue();

		final int objId = Integer.valueOf(
				((Map) CarSelectPopup.popupItems.get(index)).get("key_obj_id")
						.toString()).intValue();

		carInfo.setCarID(carId);
		carInfo.setObjectID(objId);
		UserSessionManager.setCurrentCarInfo2(carInfo);
		if (CarSelectPopup.listener != null) {

			// onCarInfoChanged runs before onCarSelected, and the ids passed to onCarSelected are
			// read back from the stored user record rather than taken from this row.
			CarSelectPopup.listener.onCarInfoChanged();

			CarSelectPopup.listener.onCarSelected(UserSessionManager.getCurrentObjectId(), UserSessionManager.getCurrentCarId());
		}
		if ((CarSelectPopup.popupWindow != null)
				&& (CarSelectPopup.popupWindow.isShowing())) {
			CarSelectPopup.popupWindow.dismiss();
		}
	}
}
