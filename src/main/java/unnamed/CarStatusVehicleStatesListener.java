/*
 * Click handler on the car-status screen that opens VehicleStatesUI through AbsUI.startUI, passing
 * the activity returned by CarStatusUI.getActivity.
 */
package unnamed;

import android.view.View;

import com.tools.app.AbsUI;
import com.caltemex.obdprj.ui.CarStatusUI;
import com.caltemex.obdprj.ui.VehicleStatesUI;

public final class CarStatusVehicleStatesListener implements View.OnClickListener {
	
	final CarStatusUI activity;
	
	public CarStatusVehicleStatesListener(CarStatusUI activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) 
	{    
      AbsUI.startUI(CarStatusUI.getActivity(this.activity), VehicleStatesUI.class);
	}

}
