/*
 * On click, opens VehicleHistoryUI, using the activity that CarTravelUI.getActivity returns for
 * the held travel screen as the starting point.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarTravelUI;
import com.caltemex.obdprj.ui.VehicleHistoryUI;

public final class CarTravelHistoryClickListener implements View.OnClickListener {
    final CarTravelUI activity;

    public CarTravelHistoryClickListener(CarTravelUI ui) {
        this.activity = ui;
    }

	@Override
	public final void onClick(View view) {
		AbsUI.startUI(CarTravelUI.getActivity(this.activity), VehicleHistoryUI.class);
	}
}
