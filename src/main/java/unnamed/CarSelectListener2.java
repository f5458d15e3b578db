/*
 * Handles a pick in the PushInfoUI car popup. The chosen car's vehicle number and object ID go
 * into the activity's filter parameters, and the number is shown in the car field. The list then
 * reloads with the current sort order, and the popup closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.caltemex.obdprj.sqlite.bean.CarInfo;
import com.caltemex.obdprj.ui.PushInfoUI;

public final class CarSelectListener2 implements AdapterView.OnItemClickListener {

	final PushInfoUI activity;
	public CarSelectListener2(PushInfoUI context) {
		activity = context;
	}

	@Override
	public final void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View view, int position,long id) {
		PushInfoUI.getFilterParams(activity).keyword = ((CarInfo) PushInfoUI.getCarInfoList(activity).get(position)).getVehicleNum();
		PushInfoUI.getFilterParams(activity).plateId = ((CarInfo) PushInfoUI.getCarInfoList(activity).get(position)).getObjectID();
		PushInfoUI.getCarNumberText(activity).setText(PushInfoUI.getFilterParams(activity).keyword);
		// sortOrder is held as an index into SortOrder2.values(), so it must stay within the range
		// of that enum.
		PushInfoUI.setOrderAndReload(activity, SortOrder2.values()[PushInfoUI.getFilterParams(activity).sortOrder]);
		PushInfoUI.getCarPopup(activity).close();
	}
}
